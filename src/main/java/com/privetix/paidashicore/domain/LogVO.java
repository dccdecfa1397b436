/*
 * Plain holder pairing a log tag with its message.
 */
package com.privetix.paidashicore.domain;

public class LogVO {

    public String tag;
    public String message;
}
