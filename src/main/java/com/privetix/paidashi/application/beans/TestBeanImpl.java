/*
 * Keeps the injected Application as a plain Context. Dagger supplies it through the @Inject
 * constructor.
 */
package com.privetix.paidashi.application.beans;

import android.app.Application;
import android.content.Context;

import javax.inject.Inject;

public class TestBeanImpl implements ITestBean {

    private Context context;

    @Inject
    public TestBeanImpl(Application application) {
        this.context = application;
    }
}
