package com.privetix.system.api;

/**
 * 注册接口
 */
public interface IRegister {

}
