/*
 * Module with no provider methods; its adapter only instantiates it.
 */
package com.privetix.system.beans.shareManager.module;

public class ShareModule {
}
