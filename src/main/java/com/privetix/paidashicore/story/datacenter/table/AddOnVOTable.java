package com.privetix.paidashicore.story.datacenter.table;

import com.privetix.paidashicore.story.domain.base.AbsTimeBaseVO;

public class AddOnVOTable extends AbsTimeBaseVO {
}
