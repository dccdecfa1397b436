/*
 * Sound record stored by ORMLite that adds a persisted loop flag to the fields of AbsSoundVO.
 */
package com.privetix.paidashicore.story.domain.music;

import com.privetix.paidashicore.story.domain.base.AbsSoundVO;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class MusicVO extends AbsSoundVO {
    @DatabaseField
    private boolean loop;
}
