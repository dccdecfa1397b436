/*
 * Keeps one static root ObjectGraph for the process. init seeds it with the application and
 * application-context modules and then extends it with extra modules. inject uses that root
 * directly. createGraph, createActivityGraph and createServiceGraph return child graphs without
 * storing them, and the last two first append an activity or service module and a context module.
 * init must run first; otherwise inject returns null and the create methods build standalone
 * graphs without the application bindings.
 */
package com.privetix.framework.core;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import dagger.ObjectGraph;

import java.util.ArrayList;

public class ObjectGraphManager {
    /**
     * These fields are shared across all callers and are not synchronized, so init is expected to
     * run on one thread before any injection.
     */
    private static ObjectGraph graph;
    private static Application application = null;
    private static ArrayList<Object> modules = new ArrayList<Object>();

    public static void init(Application app, Object... extraModules) {
        // The application-level modules are added only once per application instance.
        if (application != app) {
            Object appModule = new BaseApplicationContextModule(app);
            Object baseAppmodule = new BaseApplicationModule(app);
            // A new Application starts a new graph: a child of the old one would hand it the old
            // Application's member bindings and singletons.
            graph = ObjectGraph.create(appModule, baseAppmodule);
            application = app;
        }
        // Usually graph is already set by the block above, so extras are added with plus. For
        // example, a second init with the same app adds new extras onto the existing root. The
        // create branch runs only when app equals the stored application before any graph exists,
        // such as a null app on the first call.
        if (graph == null) {
            graph = ObjectGraph.create(extraModules);
        } else {
            graph = graph.plus(extraModules);
        }
    }

    // Combines the base module list with both arrays, skipping duplicates.
    private static Object[] mergeModules(Object[] modules, Object... extraModules) {
        // Working on a clone leaves the shared static list unchanged; contains compares with
        // equals, so duplicates are judged by each module's equals.
        ArrayList<Object> modulesToAdd = (ArrayList<Object>) ObjectGraphManager.modules.clone();

        for (Object module : modules) {
            if (modulesToAdd.contains(module) == false) {
                modulesToAdd.add(module);
            }
        }

        for (Object module : extraModules) {
            if (modulesToAdd.contains(module) == false) {
                modulesToAdd.add(module);
            }
        }
        return modulesToAdd.toArray();
    }

    public static <T> T inject(T object) {
        if (graph != null) {
            object = graph.inject(object);
        } else {
            // With no root graph, the object is not injected and the caller receives null instead
            // of its own argument.
            object = null;
        }
        return object;
    }

    public static ObjectGraph createGraph(Object... extraModules) {
        ObjectGraph createGraph;
        if (graph == null) {
            createGraph = ObjectGraph.create(extraModules);
        } else {
            // plus returns a new child graph and leaves the stored root untouched, so each call
            // yields an independent graph.
            createGraph = graph.plus(extraModules);
        }
        return createGraph;
    }

    public static ObjectGraph createActivityGraph(Activity activity, Object... extraModules) {
        // The caller's modules come first and the activity and context modules are appended, so
        // both wrap the same activity: Activity and unqualified Context resolve to one object.
        extraModules = mergeModules(extraModules, new Object[]{new BaseActivityModule(activity), new BaseContextModule(activity)});
        ObjectGraph createGraph;
        if (graph == null) {
            createGraph = ObjectGraph.create(extraModules);
        } else {
            createGraph = graph.plus(extraModules);
        }
        return createGraph;
    }

    public static ObjectGraph createServiceGraph(Service service, Object... extraModules) {
        // The service version mirrors the activity one, pairing BaseServiceModule and
        // BaseContextModule built from the same service.
        extraModules = mergeModules(extraModules, new Object[]{new BaseServiceModule(service), new BaseContextModule(service)});
        ObjectGraph createGraph;
        if (graph == null) {
            createGraph = ObjectGraph.create(extraModules);
        } else {
            createGraph = graph.plus(extraModules);
        }
        return createGraph;
    }
}
