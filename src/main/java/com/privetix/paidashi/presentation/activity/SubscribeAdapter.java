/*
 * RecyclerView adapter that lists GameVO items. Each row shows the game icon, loaded with Picasso
 * and resized to 100x100, plus a visible delete button. setItems supplies the list. addItem and
 * removeItem then change that same list in place and send the matching notify call, so only the
 * affected row animates. A delete click only calls deleteItemListener; the adapter never removes
 * the item itself, so the listener's owner must call removeItem if the row should go.
 */
package com.privetix.paidashi.presentation.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.domain.GameVO;
import com.privetix.smartpixel.R;
import com.squareup.picasso.Picasso;

import java.util.List;

class SubscribeAdapter extends RecyclerView.Adapter {
	/**
	 * Held by reference, not copied, so edits by the caller change the adapter's data.
	 * getItemCount dereferences it, so setItems must be called before the adapter is queried.
	 */
	private List<GameVO> gameVos;
	interface IDeleteItemListener{
		void onItemDelete(GameVO item);
	}
	public IDeleteItemListener deleteItemListener;
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder is cast to ItemViewHolder, which matches createItemViewHolder always
		// returning that type.
		bindItemViewHolder((ItemViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent,viewType);
	}
	
	public void setItems(List<GameVO> data){
		gameVos = data;
		this.notifyDataSetChanged();
	}
	
	public void removeItem(GameVO item) {
		// The index is taken before the removal because indexOf would no longer find the item
		// afterwards. For example, with [a, b, c], removing b gives index 1 and
		// notifyItemRemoved(1).
		int index = gameVos.indexOf(item);
		gameVos.remove(item);
		this.notifyItemRemoved(index);
	}
	public void addItem(GameVO item) {
		// The size before adding is the new item's position. For example, 3 items means the new
		// one lands at index 3.
		int index = gameVos.size();
		gameVos.add(item);
		this.notifyItemInserted(index);
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gamevo, parent, false);
		return new ItemViewHolder(view);
	}

	public void bindItemViewHolder(ItemViewHolder holder, int position) {
		final GameVO gameVo = gameVos.get(position);
		// The application context is used, so image loading is not tied to any one activity's
		// lifetime.
		Picasso.with(PaiApplication.getInstance().getApplicationContext()).load(gameVo.iconUrl).resize(100, 100)
				.into(holder.imageItem);
		holder.deleteButton.setVisibility(View.VISIBLE);
		// The listener captures this position's gameVo. Rebinding a recycled holder replaces it,
		// so a click always refers to the item currently shown.
		holder.deleteButton.setOnClickListener(new NoDoubleClickListener() {
			
			@Override
			public void onDebouncedClick(View v) {
				// With no listener set, delete clicks are ignored.
				if (deleteItemListener!=null) {
					deleteItemListener.onItemDelete(gameVo);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return gameVos.size();
	}

}
