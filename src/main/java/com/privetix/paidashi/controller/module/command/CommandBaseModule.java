/*
 * Empty module used as the identity to which its adapter attaches the injects list.
 */
package com.privetix.paidashi.controller.module.command;

public class CommandBaseModule {
}
