// Stand-in for andview XRefreshView: pull down to refresh (over SwipeRefreshLayout) and load more when the list inside is scrolled to its end.
package com.andview.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class XRefreshView extends SwipeRefreshLayout {

    private SimpleXRefreshListener listener;
    private boolean pullLoadEnable;
    private boolean loading;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 第一个子View是下拉的圆圈, 列表在最后
        View target = getChildAt(getChildCount() - 1);
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore(recyclerView);
                }
            });
        } else if (target instanceof AbsListView) {
            ((AbsListView) target).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    checkLoadMore(view);
                }
            });
        }
    }

    private void checkLoadMore(View target) {
        if (pullLoadEnable && !loading && !isRefreshing() && listener != null && !target.canScrollVertically(1)) {
            loading = true;
            listener.onLoadMore(false);
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void stopLoadMore() {
        // Only the flag that blocks a second onLoadMore is cleared, because this stub shows no
        // footer view to hide; XRefreshView itself also resets its load-more footer.
        loading = false;
    }

    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }
}
