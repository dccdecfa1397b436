package com.privetix.paidashi.application.command;

import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.mvc.core.AbsCommand;
import com.privetix.paidashi.controller.module.command.CommandBaseModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent for commands that inject dependencies.
 */
public abstract class InjectingCommand extends AbsCommand {
    public InjectingCommand() {
        // Inject dependencies.
        ObjectGraphManager.createGraph(createModules().toArray()).inject(this);
    }

    /**
     * Create a list of modules that should be added to the application graph.
     *
     * @return a non-null list of modules.
     */
    protected List<Object> createModules() {
        // Subclasses override this to add modules. The list must be non-null.
        List<Object> modules = new ArrayList<>();
        modules.add(new CommandBaseModule());
        return modules;
    }
}
