/*
 * VideoEntity returns 1, UserInfoEntity 2, MeEntity 3 and RankVideoEntity 4.
 */
package com.privetix.paidashi.domain.entity;

public interface IDataEntity {
    public int getType();//类别
}
