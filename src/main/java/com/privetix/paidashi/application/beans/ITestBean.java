/*
 * Marker interface with no methods, implemented by TestBeanImpl.
 */
package com.privetix.paidashi.application.beans;

public interface ITestBean {
}
