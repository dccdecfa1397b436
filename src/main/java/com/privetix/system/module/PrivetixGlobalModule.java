package com.privetix.system.module;

/**
 *
 * 全局模块元数据
 */
public class PrivetixGlobalModule {

}
