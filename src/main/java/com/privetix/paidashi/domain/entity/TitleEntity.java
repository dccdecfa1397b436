package com.privetix.paidashi.domain.entity;

/**
 * A page tab: the title shown and the id of the feed behind it.
 */
public class TitleEntity {
    private final String title;
    private final String id;

    public TitleEntity(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
