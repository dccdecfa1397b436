package com.privetix.paidashicore.story.domain.base;

public abstract class AbsTimeBaseVO {
}
