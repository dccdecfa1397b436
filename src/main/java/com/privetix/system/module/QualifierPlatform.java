package com.privetix.system.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifiers that keep the per-platform bindings of one type apart.
 */
public class QualifierPlatform {

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface facebook {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface twitter {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface google {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface youtube {
    }
}
