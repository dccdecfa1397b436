package com.privetix.framework.beans.msgAlert.module;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

public class QualifierMsgAlertAdapterClass {

    @Qualifier
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    public @interface msgAlertAdapterClass {
    }
}
