package com.privetix.paidashicore.story.domain;

public class StoryData {
}
