/*
 * Stores one Service for BaseServiceModule$$ModuleAdapter to return as the android.app.Service
 * binding.
 */
package com.privetix.framework.core;

import android.app.Service;

public class BaseServiceModule {
    private Service service;

    public BaseServiceModule(Service service) {
        this.service = service;
    }

    public Service getService() {
        return this.service;
    }
}
