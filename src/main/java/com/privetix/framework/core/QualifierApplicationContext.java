package com.privetix.framework.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

public class QualifierApplicationContext {

    @Qualifier
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    public @interface applicatonContext {
    }
}
