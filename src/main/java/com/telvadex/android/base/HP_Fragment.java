/*
 * Wraps a subclass's content view under a shared title bar and a loading overlay, and drives the
 * page's network request. onCreateView inflates the shell, inserts getContentView() and binds
 * views. onActivityCreated calls initViewOrData() and then performRefresh(), which asks
 * getRequestParams() for a path and parameters and sends them through DataHandler. Each reply is
 * parsed as JSON and routed by its status field to onNetSuccess, onNetIllegal or onNetFailed.
 * LoadingView mirrors the request state and turns a failed load into a tap-to-retry area.
 */
package com.telvadex.android.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvadex.android.R;
import com.telvadex.android.entity.Method;
import com.torvedor.manager.DataHandler;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import okhttp3.Call;

/**
 * 带标题栏的Fragment基类.
 * 顺序: onCreateView 建标题栏 -> getContentView() -> 绑定ButterKnife;
 * onActivityCreated (子类的onCreateView返回之后) -> initViewOrData() -> getRequestParams() 的首次请求.
 * 返回 status==1 交给 onNetSuccess, 其他 status 交给 onNetIllegal, 网络出错交给 onNetFailed.
 */
public abstract class HP_Fragment extends Fragment {
    protected FragmentActivity mActivity;
    protected LoadingView mLoadingView;

    protected TextView top_left_tv;
    protected TextView top_title_tv;
    protected TextView top_right_tv;
    protected ImageView btn_top_right_msg;
    private TextView top_msg_nub_tv;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be a FragmentActivity. mActivity is later the context for
        // requests, toasts, drawables and finishing.
        mActivity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hp_fragment, container, false);
        top_left_tv = (TextView) root.findViewById(R.id.top_left_tv);
        top_title_tv = (TextView) root.findViewById(R.id.top_title_tv);
        top_right_tv = (TextView) root.findViewById(R.id.top_right_tv);
        btn_top_right_msg = (ImageView) root.findViewById(R.id.btn_top_right_msg);
        top_msg_nub_tv = (TextView) root.findViewById(R.id.top_msg_nub_tv);
        mLoadingView = new LoadingView(root.findViewById(R.id.hp_loading));
        Bundle args = getArguments();
        // The title bar shows by default. It is hidden only by an explicit has_title=false
        // argument, so a missing Bundle or a missing key keeps it visible.
        if (args != null && !args.getBoolean("has_title", true)) {
            root.findViewById(R.id.hp_title_bar).setVisibility(View.GONE);
        }
        // 左侧默认为返回
        top_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // A null content view leaves the content area empty. Otherwise the view is inserted at
        // index 0 and fills the container.
        View content = getContentView();
        if (content != null) {
            ((ViewGroup) root.findViewById(R.id.hp_content)).addView(content, 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Binding runs on the whole root after the content is inserted, so a subclass's bound
        // fields can point at views inside getContentView() as well as the title bar.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViewOrData runs before the first request, so a subclass can prepare fields that
        // getRequestParams or the callbacks read.
        initViewOrData();
        performRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**页面内容, 放在标题栏下面**/
    protected abstract View getContentView();

    /**视图建好之后, 首次请求之前调用**/
    protected void initViewOrData() {
    }

    /**页面的请求, null 为不请求**/
    public Method getRequestParams() {
        return null;
    }

    public void onNetSuccess(String response, String tag) {
    }

    public void onNetFailed(Exception e, String tag) {
    }

    /**status 不为1: 提示message; 3 为异地登录, 回到登录页**/
    public void onNetIllegal(JSONObject response) {
        String message = response.optString("message");
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }
        // Status 3 opens the login screen through an implicit action limited to this app's
        // package, then closes the host activity. The isFinishing check avoids launching login
        // again from an activity that is already closing.
        if (response.optInt("status") == 3 && !mActivity.isFinishing()) {
            Intent login = new Intent("com.shovesoft.intent.LOGIN");
            login.setPackage(mActivity.getPackageName());
            startActivity(login);
            mActivity.finish();
        }
    }

    /**按 getRequestParams() 重新请求**/
    public void performRefresh() {
        // performRefresh is also the retry action of a failed LoadingView. getRequestParams is
        // called again on every attempt, so it may return new parameters.
        Method m = getRequestParams();
        if (m != null) {
            // A null Method sends nothing and leaves the overlay as it is.
            request(m.method, m.paramet);
        }
    }

    public void requestForRefresh(String path, HashMap<String, String> params) {
        // Sends any path directly. The reply still goes through the same callbacks, tagged with
        // that path.
        request(path, params);
    }

    private void request(final String path, Map<String, String> params) {
        // Showing the loading state also removes any retry listener left by an earlier failure.
        mLoadingView.loading();
        DataHandler.setRequest(path, params, mActivity, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A null view means the view was destroyed while the request was in flight.
                // Returning here avoids touching views whose ButterKnife bindings were cleared in
                // onDestroyView.
                if (getView() == null) {
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    // A body that is not JSON is handled like a network error: the overlay offers
                    // retry and onNetFailed receives the JSONException, with the path as tag.
                    mLoadingView.failed();
                    onNetFailed(e, path);
                    return;
                }
                // Any parseable reply hides the overlay, whatever its status. For example,
                // {"status":0,"message":"x"} hides it and goes to onNetIllegal, which toasts "x".
                // A missing status reads as 0 and is handled the same way.
                mLoadingView.success();
                if (json.optInt("status") == 1) {
                    onNetSuccess(response, path);
                } else {
                    onNetIllegal(json);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() == null) {
                    return;
                }
                mLoadingView.failed();
                onNetFailed(e, path);
            }
        });
    }

    public void setTitle(String title) {
        top_title_tv.setText(title);
    }

    public void setLeftImage(int res, int width, int height, View.OnClickListener listener) {
        Drawable drawable = ContextCompat.getDrawable(mActivity, res);
        // setCompoundDrawables draws with the bounds as given, so width and height are raw pixel
        // sizes. Clearing the text leaves only the icon, and the given listener replaces the
        // default finish action.
        drawable.setBounds(0, 0, width, height);
        top_left_tv.setText(null);
        top_left_tv.setCompoundDrawables(drawable, null, null, null);
        top_left_tv.setOnClickListener(listener);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        top_right_tv.setText(text);
        // The right-hand text stays hidden until a caller sets it.
        top_right_tv.setVisibility(View.VISIBLE);
        top_right_tv.setOnClickListener(listener);
    }

    public void setRightTextColor(int colorRes) {
        top_right_tv.setTextColor(ContextCompat.getColor(mActivity, colorRes));
    }

    public void setRightBtnImg(int res, View.OnClickListener listener) {
        btn_top_right_msg.setImageResource(res);
        btn_top_right_msg.setVisibility(View.VISIBLE);
        btn_top_right_msg.setOnClickListener(listener);
    }

    /**消息按钮上的未读数**/
    public TextView getMsgNubView() {
        return top_msg_nub_tv;
    }

    /**内容上方的加载层: 请求中显示, 成功后隐藏, 失败时点击重试**/
    public class LoadingView {
        private final View layout;
        private final View progress;
        private final TextView text;

        LoadingView(View layout) {
            this.layout = layout;
            progress = layout.findViewById(R.id.hp_loading_bar);
            text = (TextView) layout.findViewById(R.id.hp_loading_tv);
        }

        void loading() {
            layout.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            text.setText(R.string.base_loading);
            // Removing the click listener while loading stops taps from starting a second request.
            layout.setOnClickListener(null);
        }

        public void success() {
            // Success only hides the layout. The next loading() call makes it visible again and
            // restores the progress bar.
            layout.setVisibility(View.GONE);
        }

        void failed() {
            // On failure the overlay stays visible, its progress bar is hidden, and the whole
            // overlay becomes a retry button.
            progress.setVisibility(View.GONE);
            text.setText(R.string.base_load_failed);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performRefresh();
                }
            });
        }
    }
}
