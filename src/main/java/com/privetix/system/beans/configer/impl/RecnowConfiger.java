/*
 * Empty IAppConfiger implementation that RecnowConfigerModule creates on each provision call.
 */
package com.privetix.system.beans.configer.impl;

import com.privetix.system.beans.configer.IAppConfiger;

public class RecnowConfiger implements IAppConfiger {
}
