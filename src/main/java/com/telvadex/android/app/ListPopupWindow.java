/*
 * Shows a list of strings in a popup that fills the screen, dropped down from an anchor view, with
 * a mark icon on one chosen row. setData or setAdapter stores an adapter, and setCurrentPosition
 * marks a row in it. show then binds that adapter to the list and opens the popup. Tapping a row
 * passes the tap to the caller's listener and closes the popup.
 */
package com.telvadex.android.app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvadex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的ListView 弹出框
 *
 */
public class ListPopupWindow extends PopupWindow {

	private ListView mListView;

	private ListPopupAdapter mAdapter;

	private AdapterView.OnItemClickListener mItemClickListener;

	private View mAnchor;

	private Context mContext;

	public ListPopupWindow(Context context) {
		super(context);
		// The popup is MATCH_PARENT both ways, so it covers the screen; taps on the root that the
		// list does not consume fall through to the root's click listener.
		View view = View.inflate(context, R.layout.shove_list_popup, null);
		mListView = (ListView) view.findViewById(R.id.listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(view);
		// 点击列表以外的区域时关闭弹出框
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setBackgroundDrawable(new ColorDrawable());
		setFocusable(true);
		// Style 0 turns off the show and dismiss animation.
		setAnimationStyle(0);

		mContext = context;
	}

	public void setAdapter(final ListPopupAdapter adapter) {
		mAdapter = adapter;
	}

	public void setData(final List<String> data) {
		// The new adapter's marked position starts at 0, so call setCurrentPosition after setData,
		// not before.
		mAdapter = new ListPopupAdapter(mContext, data);
	}

	/**
	 * 设置标识当前选中位置的图标显示
	 *
	 * @param pos
	 */
	public void setCurrentPosition(final int pos) {
		// With no adapter yet, the position is dropped, not kept for later.
		if (mAdapter != null) {
			mAdapter.setCurrentPosition(pos);
		}
	}

	public void setAnchorView(final View anchor) {
		mAnchor = anchor;
	}

	public void show() {
		// Without an adapter, show does nothing and no popup appears.
		if (mAdapter != null) {
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The popup closes only when a listener is set; with none, tapping a row
					// leaves it open.
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(parent, view, position, id);
						dismiss();
					}
				}
			});
			showAsDropDown(mAnchor);
		}
	}

	public void setOnItemClickListener(final AdapterView.OnItemClickListener l) {
		mItemClickListener = l;
	}

	private static class ListPopupAdapter extends BaseAdapter {

		/**
		 * Holds its own copy of the items, so later changes to the caller's list are not shown; a
		 * null list gives zero rows.
		 */
		private final List<String> mData = new ArrayList<String>();

		private Context mContext;

		/**
		 * Defaults to 0, so the first row is marked until set; a position outside the rows, such
		 * as 5 with 3 items, marks none.
		 */
		private int mCurrentPos;

		public ListPopupAdapter(Context context, List<String> items) {
			mContext = context;
			if (items != null) {
				mData.addAll(items);
			}
		}

		public void setCurrentPosition(final int pos) {
			mCurrentPos = pos;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			if (convertView == null) {
				view = View.inflate(mContext, R.layout.shove_list_popup_item, null);
			}

			TextView text = (TextView) view.findViewById(R.id.title);
			text.setText(mData.get(position));

			View mark = view.findViewById(R.id.markIcon);

			// Both branches set visibility because a reused row may still show the mark from the
			// row it drew before.
			if (position == mCurrentPos) {
				mark.setVisibility(View.VISIBLE);
			} else {
				mark.setVisibility(View.GONE);
			}

			return view;
		}
	}
}
