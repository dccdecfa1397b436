/*
 * Draws a list of TrackItem objects kept sorted by x and answers position queries against it:
 * which item covers a pixel, its neighbours and the free gap around it. Each mutator is
 * synchronized, re-sorts the list and posts invalidate through ThreadHelper.runOnUiThread, while
 * onDraw, also synchronized, walks the same list.
 */
package com.privetix.paidashi.presentation.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.paidashi.presentation.timeline.vo.TrackItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrackItemsContainer extends View {
	private List<TrackItem> trackItems = new ArrayList<>();

	public TrackItemsContainer(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public synchronized void setTrackItems(List<TrackItem> trackItems) {
		this.trackItems.clear();
		this.trackItems.addAll(trackItems);
		sortTrackItems();
		invalidateOnUi();
	}
	
	public synchronized void clearTrackItems() {
		trackItems.clear();
		invalidateOnUi();
	}
	
	/**
	 * Returns the live internal list rather than a copy, so changes made through it are neither
	 * sorted nor redrawn.
	 */
	public List<TrackItem> getTrackItems() {
		return trackItems;
	}
	
	public synchronized void addTrackItem(TrackItem item) {
		trackItems.add(item);
		sortTrackItems();
		invalidateOnUi();
	}

	public synchronized boolean removeTrackItem(TrackItem item) {
		boolean isRemoved = trackItems.remove(item);

		if (isRemoved) {
			sortTrackItems();
			invalidateOnUi();
		}

		return isRemoved;
	}

	public void invalidateOnUi() { 
		ThreadHelper.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}

	/**
	 * Returns the first item whose span holds x, edges included; an item at 10 with width 20
	 * matches 10 through 30.
	 */
	public TrackItem findItemAt(float x) {
		for (TrackItem item : trackItems) {
			if (item.x <= x && item.x + item.width >= x) {
				return item;
			}
		}
		return null;
	}

	public TrackItem nextItem(TrackItem item) {
		int idx = trackItems.indexOf(item);

		if (idx == -1) {
			return null;
		}

		idx++;

		if (idx < trackItems.size()) {
			return trackItems.get(idx);
		}

		return null;
	}

	/**
	 * Gap from x to the next item's left edge, or to the view's right edge when none follows; x 50
	 * with the next item at 80 gives 30.
	 */
	public float distanceToNext(float x) {
		TrackItem item = findNextItemAfter(x);
		if (item == null) {
			return getWidth() - x;
		}

		return item.x - x;
	}

	/**
	 * Because the list is sorted by x, the first item starting right of x is the nearest one.
	 */
	public TrackItem findNextItemAfter(float x) {
		for (int i = 0, size = trackItems.size(); i < size; i++) {
			TrackItem item = trackItems.get(i);
			if (item.x > x) {
				return item;
			}
		}
		return null;
	}

	public TrackItem previousItem(TrackItem item) {
		int idx = trackItems.indexOf(item);

		if (idx == -1) {
			return null;
		}

		idx--;

		if (idx > -1) {
			return trackItems.get(idx);
		}

		return null;
	}

	public TrackItem findPreviousItemBefore(float x) {
		for (int i = trackItems.size() - 1; i >= 0; i--) {
			TrackItem item = trackItems.get(i);
			if (item.x + item.width < x) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Writes the free space around item into out[0] and out[1], so out needs two slots: the
	 * previous right edge or 0, then the next left edge or the view width. Example: previous at 10
	 * with width 20 and next at 80 give 30 and 80.
	 */
	public void getItemBounds(TrackItem item, float[] out) {
		TrackItem prev = previousItem(item);
		TrackItem next = nextItem(item);

		out[0] = prev == null ? 0 : prev.x + prev.width;
		out[1] = next == null ? (float) getWidth() : (float) next.x;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		for (TrackItem item : trackItems) {
			item.draw(canvas);
		}
	}

	public synchronized void sortTrackItems() {
		Collections.sort(trackItems, new ComparatorTrackItem());
	}

	/**
	 * Orders by whole-pixel x, then by exact x. Example: 12.3 and 12.7 both give 12, and
	 * 12.3 sorts before 12.7.
	 */
	private class ComparatorTrackItem implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			return compareItems((TrackItem) o1, (TrackItem) o2);
		}

		/**
		 * Truncation never reverses order, so the final order matches sorting by x alone.
		 */
		public int compareItems(TrackItem o1, TrackItem o2) {
			Integer d1 = (int) o1.x;
			Integer d2 = (int) o2.x;
			int result = d1.compareTo(d2);
			if (result == 0) {
				result = Double.compare(o1.x, o2.x);
			}
			return result;
		}

	}
}
