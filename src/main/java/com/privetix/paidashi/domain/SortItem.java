/*
 * Holds a tag category as a numeric id paired with its display name.
 */
package com.privetix.paidashi.domain;

/**
 * <b>功能描述：</b>标签分类实体<br />
 */

public class SortItem {
    public String sortName;// 分类名称
    public int sortId;

    public SortItem(int sortId,String sortName) {
        this.sortName = sortName;
        this.sortId = sortId;
    }
}
