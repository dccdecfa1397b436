package com.privetix.paidashicore.story.domain.base;

public abstract class AbsAddOnVO extends AbsTimeBaseVO {
}
