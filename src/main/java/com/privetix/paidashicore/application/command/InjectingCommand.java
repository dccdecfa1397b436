/*
 * Base command that injects its own @Inject fields at construction, using the Paidashi graph
 * extended with the modules from getModules.
 */
package com.privetix.paidashicore.application.command;

import com.privetix.framework.mvc.core.AbsCommand;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.controller.module.command.CommandBaseModule;

import java.util.ArrayList;
import java.util.List;

public abstract class InjectingCommand extends AbsCommand {

    public InjectingCommand() {
        Paidashi.getInstance().getObjectGraph().plus(getModules().toArray()).inject(this);
    }

    /**
     * Overrides run from the superclass constructor, before subclass field initializers.
     */
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new CommandBaseModule());
        return modules;
    }
}
