/*
 * Empty marker type under which each configer module binds its implementation.
 */
package com.privetix.system.beans.configer;

public interface IAppConfiger {
}
