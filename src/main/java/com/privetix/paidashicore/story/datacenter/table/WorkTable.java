package com.privetix.paidashicore.story.datacenter.table;

public class WorkTable {
}
