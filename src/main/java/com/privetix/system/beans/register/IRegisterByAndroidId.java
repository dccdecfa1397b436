package com.privetix.system.beans.register;

import com.privetix.system.interf.ICancelable;

/**
 * 通过android ID注册到各个后端。
 * 
 */
public interface IRegisterByAndroidId extends ICancelable {

}
