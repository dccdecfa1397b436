/*
 * Shows a horizontal strip of items, each an image with a caption, and tracks which item is
 * selected. A row click makes the adapter's selection follow the clicked ItemData. The strip then
 * dispatches one reused "onItemClick" event that carries that item. Selection is matched by
 * itemId, not by object identity.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.paidashi.domain.ItemData;
import com.privetix.paidashi.library.presentation.component.HorizontalListView;
import com.privetix.smartpixel.R;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public class SlidingLayout extends HorizontalListView implements AdapterView.OnItemClickListener{

	/**
	 * setItems must be called before the list view asks for a count or for rows, because getCount
	 * reads items directly.
	 */
	public static class SlidingFxAdapter extends BaseAdapter {

		/**
		 * Keeps one holder per inflated row, so updateSelection can restyle rows that are already
		 * on screen.
		 */
		private ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
		private final Context context;

		private List<ItemData> items;
		private ItemData selectedItem;

		private final class ViewHolder {

			ImageView image;
			ImageView imageBack;
			TextView text;
			ItemData item;
		}

		public SlidingFxAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Passing null hides every back image and clears the selection. Passing the current itemId
		 * returns with nothing changed. Otherwise, selecting id 5 shows the back image on the row
		 * holding id 5 and hides it on every other row.
		 */
		public void updateSelection(ItemData itemData) {
			if (itemData==null) {
				if (this.selectedItem!=null) {
					for (int i = 0; i < holders.size(); i ++) {
						holders.get(i).imageBack.setVisibility(View.GONE);
					}

				}
				this.selectedItem = null;
				return;
			}
			if (this.selectedItem != null && this.selectedItem.itemId==itemData.itemId) {
				return;
			}

			for (int i = 0; i < holders.size(); i ++) {
				ViewHolder holder = holders.get(i);
				//修改 selectedItem 对应的 view 为选中状态
				if (holder.item.itemId == itemData.itemId) {
					holder.imageBack.setVisibility(View.VISIBLE);
				} else {
					holder.imageBack.setVisibility(View.GONE);
				}
			}

			this.selectedItem = itemData;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemData(position);
		}

		public ItemData getItemData(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(R.layout.editor_slidingview_item, null);
				ImageView image = (ImageView) convertView.findViewById(R.id.itemImage);
				ImageView imageBack = (ImageView) convertView.findViewById(R.id.itemImageBack);
				TextView text = (TextView) convertView.findViewById(R.id.itemText);

				holder.image = image;
				holder.imageBack = imageBack;
				holder.text = text;

				convertView.setTag(holder);
				holders.add(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ItemData data = getItemData(position);
			// The title is parsed as an integer and used as a drawable resource id; a non-numeric
			// title throws NumberFormatException.
			holder.image.setBackgroundResource(Integer.valueOf(data.title));
			holder.text.setText(data.subtitle);
			holder.item = data;
			// A recycled row may still show an earlier item's highlight, so the back image is
			// hidden first and shown again only if this row's item is the selected one.
			holder.imageBack.setVisibility(View.GONE);
			if (this.selectedItem!=null && this.selectedItem.itemId==data.itemId) {
				holder.imageBack.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		public void setItems(List<ItemData> fxItemsList) {
			this.items = fxItemsList;
			notifyDataSetChanged();
		}
	}

	public class Event extends com.privetix.framework.flash.events.Event {
		public Event(String type){
			super(type);
		}
		public ItemData item;
	}
	public SlidingLayout(Context context) {
		this(context,null);
	}

	public SlidingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.hlv_listViewStyle);
	}

	public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// The adapter must be a SlidingFxAdapter, or this cast throws.
		final SlidingFxAdapter adapter = (SlidingFxAdapter)getAdapter();
		ItemData item = adapter.getItemData(pos);
		adapter.updateSelection(item);
		// The same Event object is reused for every click, so a listener that keeps a reference
		// will see its item replaced by the next click.
		itemClickEvent.item = item;
		dispatchEvent(itemClickEvent);
	}
	private Event itemClickEvent = new Event("onItemClick");
}
