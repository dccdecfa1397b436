/*
 * Holds a RecyclerView row's image and delete-button views, found by id once when the holder is
 * created so binding need not search for them again.
 */
package com.privetix.paidashi.presentation.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.privetix.smartpixel.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageItem;
    public ImageView deleteButton;

    public ItemViewHolder(View itemView) {
        super(itemView);

        imageItem = (ImageView) itemView.findViewById(R.id.img_item);
        deleteButton = (ImageView) itemView.findViewById(R.id.btn_delete_item);
    }
}
