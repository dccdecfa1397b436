/*
 * Empty module class; its adapter supplies the included MsgAlertBuilderModule.
 */
package com.privetix.system.module;

public class GoplayContextDependentModule {
}
