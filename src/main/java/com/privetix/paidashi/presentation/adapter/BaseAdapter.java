/*
 * Base for ListView adapters that keep a list of entities and reuse item views through a holder
 * stored as the view's tag. getView inflates the subclass layout only when there is no reusable
 * view or the view has no holder. It then creates the holder and lets onItemViewCreated adjust the
 * new view. The current entity is bound on every call, whether the view is new or reused. List
 * replacement and change notices are run on the UI thread through ThreadHelper.
 */
package com.privetix.paidashi.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.framework.helper.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<Entity,ViewHolder extends InjectViewHolder> extends android.widget.BaseAdapter {

    private Context context;
    /**
     * Starts empty; setItems swaps in the caller's list by reference rather than copying it.
     */
    private List<Entity> items;

    public BaseAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public List<Entity> getItems() {
        return items;
    }

    public void setItems(final List<Entity> items) {
        // The assignment and notifyDataSetChanged run in one UI-thread task, so the ListView sees
        // the new list and its change notice together.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseAdapter.this.items = items;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        // A null list from setItems counts as empty here, and getItem returns null for it.
        if(getItems() != null)
            return getItems().size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(getItems() != null)
            return getItems().get(position);
        return null;
    }

    public void notifyItemsChanged(){
        // notifyDataSetChanged must run on the UI thread, so it is posted there when called from
        // another thread.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view with no tag is treated like no view, so a fresh one is inflated below.
        ViewHolder viewHolder = convertView != null ?(ViewHolder) convertView.getTag() : null;
        if(convertView == null || viewHolder == null){
            int resId = getLayoutId();
            convertView = LayoutInflater.from(getContext()).inflate(resId,null,false);
            viewHolder = createViewHolder(convertView);

            // Runs only for newly inflated views, with the position that first needed the view
            // rather than later positions it is reused for.
            onItemViewCreated(convertView,position);
            convertView.setTag(viewHolder);
        }
        //noinspection unchecked
        bindViewHolder(viewHolder, (Entity) getItem(position));
        return convertView;
    }

    protected abstract int getLayoutId();

    protected abstract ViewHolder createViewHolder(View itemView);

    protected abstract void bindViewHolder(ViewHolder holder, Entity item);

    /**
     * Empty hook; subclasses override it to set up a view once, at creation.
     */
    public void onItemViewCreated(View convertView,int position) {
    }
}
