package com.privetix.paidashicore.domain;

public class ShilianEntity {
}
