package com.privetix.paidashi.infrastructure.base;

import java.util.List;

/**
 * Numbers pages from 1. Subclasses fetch one page in queryPage; an empty page does not advance
 * the page number, so the next call asks for the same page again.
 */
public abstract class PageDataQuery<T> implements IPageDataQuery<T> {
    private final int pageSize;
    private volatile int page = 1;

    public PageDataQuery(int pageSize) {
        this.pageSize = pageSize;
    }

    public abstract List<T> queryPage(int page, int pageSize);

    /**
     * Orders a fetched page before it is handed out; the server order is kept by default.
     */
    protected void sortEntities(List<T> entities) {
    }

    /**
     * Sees every non-empty page after sorting.
     */
    protected void onResult(List<T> data) {
    }

    @Override
    public void reset() {
        page = 1;
    }

    @Override
    public List<T> loadNextPage() {
        List<T> items = queryPage(page, pageSize);
        if (items != null && items.size() > 0) {
            sortEntities(items);
            onResult(items);
            page++;
        }
        return items;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }
}
