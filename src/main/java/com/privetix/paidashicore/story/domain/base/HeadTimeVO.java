package com.privetix.paidashicore.story.domain.base;

public class HeadTimeVO {
}
