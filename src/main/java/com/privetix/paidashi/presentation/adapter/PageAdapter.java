/*
 * List adapter that pages through a data query, loading each page on a background thread. loadPage
 * runs the query off the UI thread, then posts the append of items and the callback back to the UI
 * thread. refresh clears the items and the query before loading; reset clears them without
 * loading. Only the most recently started load applies its results: an older task that finishes
 * later finds loadTask changed and drops its page.
 */
package com.privetix.paidashi.presentation.adapter;

import android.content.Context;
import android.util.Log;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.paidashi.infrastructure.base.IPageDataQuery;

import java.util.List;

public abstract class PageAdapter<T,V extends InjectViewHolder> extends BaseAdapter<T,V> {

    private IPageDataQuery<T> dataQuery;
    /**
     * Volatile so a background task reads the latest request set by another thread when it checks
     * whether it is still current.
     */
    private volatile Runnable loadTask;

    public PageAdapter(Context context, int pageSize) {
        super(context);
        // Called from the constructor before subclass fields are initialised, so an override must
        // not depend on them.
        this.dataQuery = createDataQuery(pageSize);
        reset();
    }

    protected abstract IPageDataQuery<T> createDataQuery(int pageSize);

    public void reset() {
        dataQuery.reset();
        getItems().clear();

        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void refresh(CallBack callBack){
        // Items and query are cleared first so the next load starts again from the first page into
        // an empty list.
        getItems().clear();
        dataQuery.reset();
        loadPage(callBack);
    }

    public void loadPage(final CallBack callBack){
        loadTask = new Runnable() {
            @Override
            public void run() {
                // Blocks this background thread until the query returns a page.
                final List<T> items = dataQuery.loadNextPage();

                // a newer request replaced this one while it was running
                if(loadTask != this){
                    Log.i("PageAdapter","本次数据请求被取消了！");
                    return;
                }

                if(items != null && items.size() > 0){
                    // Items are appended and the list is told on the UI thread.
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getItems().addAll(items);
                            notifyDataSetChanged();
                        }
                    });
                }

                if(callBack != null) {
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onDataLoaded();

                            // Example with page size 20: 20 items give onLastPage(false) and 7
                            // give true; an empty page also gives true, while null items give
                            // false.
                            if(items != null && items.size() < dataQuery.getPageSize())
                                callBack.onLastPage(true);
                            else
                                callBack.onLastPage(false);
                        }
                    });
                }
            }
        };

        // Replacing loadTask before starting the task is what marks any load still running as
        // stale.
        ThreadHelper.runAsync(loadTask);
    }

    public interface CallBack{
        /**
         * Called on the UI thread after each load that was not cancelled, even when the page was
         * empty, and always before onLastPage.
         */
        public void onDataLoaded();
        /** True when the page just loaded came back short, so no further page remains. */
        public void onLastPage(boolean lastPage);
    }
}
