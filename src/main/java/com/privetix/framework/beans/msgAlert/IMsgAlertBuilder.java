package com.privetix.framework.beans.msgAlert;

/**
 * Common type of the injectable message alert builders.
 */
public interface IMsgAlertBuilder {
}
