/*
 * Empty module class that its adapter uses as the identity for the injects list and includes.
 */
package com.privetix.paidashi.controller.module.activity;

public class ActivityBaseModule {
}
