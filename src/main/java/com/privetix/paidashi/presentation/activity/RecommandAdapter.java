/*
 * RecyclerView adapter that shows game icons from a list it holds by reference and reports a
 * tapped game to addItemListener. Callers change the list through setItems, addItem and
 * removeItem, and each of these sends the matching change notification.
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

class RecommandAdapter extends RecyclerView.Adapter {
    private List<GameVO> items;
    public IAddItemListener addItemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list itself. setItems must run before the adapter is counted or bound,
     * since getItemCount and bindViewHolder read items directly.
     */
    public void setItems(List<GameVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(GameVO gameVO) {
        // The size is taken before adding, so it equals the new item's position. For example, with
        // 4 items the new one is inserted at index 4.
        int index = items.size();
        items.add(gameVO);
        notifyItemInserted(index);
    }

    public void removeItem(GameVO game) {
        // Matches by gameName and removes only the first match. Leaving the loop right after
        // removing avoids iterating a list that was just changed.
        for (GameVO vo : items) {
            if (vo.gameName.equals(game.gameName)) {
                int index = items.indexOf(vo);
                items.remove(vo);
                notifyItemRemoved(index);
                break;
            }
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gamevo, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        final GameVO game = items.get(position);
        // Icons load through the application context at 100x100, so loading does not depend on the
        // row's own context.
        Picasso.with(PaiApplication.getInstance().getApplicationContext())
                .load(game.iconUrl)
                .resize(100, 100)
                .into(holder.imageItem);

        // game is captured per binding, so a recycled row reports the game it was last bound to.
        // With no listener set, the tap does nothing.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (addItemListener != null) {
                    addItemListener.onItemAdd(game);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    interface IAddItemListener {
        void onItemAdd(GameVO game);
    }
}
