package com.privetix.paidashicore.story.domain.filter;

public class FilterShaderVO {
}
