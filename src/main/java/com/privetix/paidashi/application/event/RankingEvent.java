/*
 * Ranking request whose public fields hold the ranking kind, page and date string, all stored as
 * given with no checks.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class RankingEvent extends AbsRequest {

    public int rankType;
    public int page;
    public String date;

    public RankingEvent(String type, int rankType, int page, String date) {
        super(type);
        this.rankType = rankType;
        this.page = page;
        this.date = date;
    }
}
