/*
 * Empty module class that the adapter above registers for service injection.
 */
package com.privetix.paidashi.controller.module.service;

public class ServiceBaseModule {
}
