/*
 * Empty module class with no members; NetModule$$ModuleAdapter creates its instances.
 */
package com.privetix.framework.module;

public class NetModule {
}
