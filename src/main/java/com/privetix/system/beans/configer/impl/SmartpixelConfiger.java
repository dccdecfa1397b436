/*
 * Empty IAppConfiger implementation that SmartpixelConfigerModule creates on each provision call.
 */
package com.privetix.system.beans.configer.impl;

import com.privetix.system.beans.configer.IAppConfiger;

public class SmartpixelConfiger implements IAppConfiger {
}
