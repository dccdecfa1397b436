/*
 * Empty module whose adapter marks the two recorder commands as injectable.
 */
package com.privetix.paidashicore.controller.module.command;

public class CommandBaseModule {

}
