/*
 * Fragment that shows SortItem entries as clickable single-line text rows split across two
 * columns. onCreateView inflates the layout, binds the views and calls loadData, which subclasses
 * override to fill items from their own source before calling renderItems. renderItems builds the
 * rows, hides the progress bar and hands the list to the optional data listener. A tap on a row
 * sends its item to the optional selection listener.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.framework.utils.Dimension;
import com.privetix.paidashi.domain.SortItem;
import com.privetix.smartpixel.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class GameFragmentBase extends InjectingFragment {
	/**
	 * Receives the SortItem behind a tapped row; it is registered through setSltListener and may
	 * stay unset.
	 */
	public interface OnSltListener {
		public void onSelect(SortItem item);
	}

	public interface OnGotDataListener {
		public void onGotData(ArrayList<SortItem> items);
	}

	/**
	 * Filled with the application-qualified Context by the injection adapter; used for string
	 * lookup here and as the history source in a subclass.
	 */
	@Inject
	Context context;

	private OnSltListener sltListener;
	private OnGotDataListener gotDataListener;

	private LinearLayout leftColumn;
	private LinearLayout rightColumn;
	private LinearLayout listContainer;
	private ProgressBar loadingBar;
	protected ArrayList<SortItem> items;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_game_history, container, false);
		bindViews(v);
		loadData();
		return v;
	}

	/**
	 * Does not call super, so nothing is written to outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void bindViews(View mFragment) {
		leftColumn = (LinearLayout) mFragment.findViewById(com.facebook.R.id.left);
		rightColumn = (LinearLayout) mFragment.findViewById(com.facebook.R.id.right);
		loadingBar = (ProgressBar) mFragment.findViewById(R.id.loading);
		listContainer = (LinearLayout) mFragment.findViewById(R.id.linear);
	}

	/**
	 * Default source of six fixed items with ids 11 to 16; subclasses replace it with their own
	 * loading.
	 */
	protected void loadData() {
		SortItem item1 = new SortItem(11, "second11");
		SortItem item2 = new SortItem(12, "second12");
		SortItem item3 = new SortItem(13, "second13");
		SortItem item4 = new SortItem(14, "second14");
		SortItem item5 = new SortItem(15, "second15");
		SortItem item6 = new SortItem(16, "second16");
		ArrayList<SortItem> items = new ArrayList<SortItem>();
		items.add(item1);
		items.add(item2);
		items.add(item3);
		items.add(item4);
		items.add(item5);
		items.add(item6);
		this.items = items;
		renderItems();
	}

	/**
	 * Needs items to be non-null and the views to be bound. Rows are 40dp high with 5dp side
	 * padding, converted to pixels for the current activity. Existing rows are not removed first,
	 * so a second call adds rows after the earlier ones.
	 */
	protected void renderItems() {
		int itemCount = items.size();
		LayoutParams lp = null;
		int itemHeight = Dimension.dpToPx(40, getActivity());
		int hPadding = Dimension.dpToPx(5, getActivity());
		// An empty list gets a single "no data" row in listContainer instead of the columns, and
		// the loop below then adds nothing.
		if (itemCount == 0) {
			TextView tv = new TextView(getActivity());
			tv.setText(context.getString(R.string.no_data));
			tv.setTextColor(getResources().getColor(R.color.game_txt_color));
			tv.setTextSize(16);
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
			tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			tv.setBackgroundResource(R.drawable.aipaipublisher_item_game);
			tv.setPadding(hPadding, 0, hPadding, 0);
			listContainer.addView(tv, lp);
		}
		for (int i = 0; i < items.size(); i++) {
			// Declared final so the click listener can capture this row's own item.
			final SortItem sortItem = items.get(i);

			TextView tv = new TextView(getActivity());
			tv.setText(sortItem.sortName);
			tv.setSingleLine(true);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setTextColor(getResources().getColorStateList(R.color.textcolor_white_gray));
			tv.setTextSize(14);
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
			tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			tv.setPadding(hPadding, 0, hPadding, 0);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sltListener != null) {
						sltListener.onSelect(sortItem);
					}
				}
			});
			// Even indices go left and odd ones right, so with six items the left column holds 0,
			// 2, 4 and the right one holds 1, 3, 5.
			if ((i % 2) == 0) {
				leftColumn.addView(tv, lp);
			}
			else {
				rightColumn.addView(tv, lp);
			}
		}
		// The progress bar is hidden only here, so it stays visible until some loadData path
		// reaches renderItems.
		loadingBar.setVisibility(View.GONE);
		// The listener receives the same list object that items refers to.
		if (gotDataListener != null) {
			gotDataListener.onGotData(items);
		}
	}

	public void setSltListener(OnSltListener listener) {
		this.sltListener = listener;
	}

	public void setGotDataListener(OnGotDataListener gotDataListener) {
		this.gotDataListener = gotDataListener;
	}

}
