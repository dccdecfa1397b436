package com.privetix.paidashi.infrastructure.base;

import java.util.List;

/**
 * Pages through a data source, one page per call.
 */
public interface IPageDataQuery<T> {
    /**
     * Starts again from the first page.
     */
    void reset();

    /**
     * Blocks until the next page is loaded. Null or a short page means there is no more.
     */
    List<T> loadNextPage();

    int getPageSize();
}
