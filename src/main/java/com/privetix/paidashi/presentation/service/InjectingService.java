package com.privetix.paidashi.presentation.service;

import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.paidashi.controller.module.service.ServiceBaseModule;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

public abstract class InjectingService extends BaseService {
    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        // A separate graph is built for each service instance from createModules(), after the base
        // class has been created.
        objectGraph = ObjectGraphManager.createServiceGraph(this, createModules().toArray());
        objectGraph.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is dropped so the graph does not outlive the service.
        objectGraph = null;
    }

    /**
     * A list of modules to use for the individual objectGraph.  Subclasses can override
     * this method to provide additional modules to provide dependencies.
     */
    protected List<Object> createModules() {
        List<Object> result = new ArrayList<Object>();
        result.add(new ServiceBaseModule());
        return result;
    }
}
