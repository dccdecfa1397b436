/*
 * Registers ServiceBaseModule with Dagger so the recorder service and the overlay menu service can
 * have their members injected. It includes no other modules and asks for no static injection.
 */
package com.privetix.paidashi.controller.module.service;

import dagger.internal.ModuleAdapter;

public final class ServiceBaseModule$$ModuleAdapter extends ModuleAdapter<ServiceBaseModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashi.presentation.service.RecorderService", "members/com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public ServiceBaseModule$$ModuleAdapter() {
    super(ServiceBaseModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public ServiceBaseModule newModule() {
    return new ServiceBaseModule();
  }
}
