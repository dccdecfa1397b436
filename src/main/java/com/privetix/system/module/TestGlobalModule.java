package com.privetix.system.module;

/**
 *
 * 测试全局模块元数据
 */
public class TestGlobalModule {

}
