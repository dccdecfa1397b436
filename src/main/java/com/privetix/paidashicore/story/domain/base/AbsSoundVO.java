package com.privetix.paidashicore.story.domain.base;

public abstract class AbsSoundVO extends AbsTimeBaseVO {
}
