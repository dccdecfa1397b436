/*
 * Lets Dagger create a PublishActivity or fill in one that already exists. attach looks up
 * bindings for the four injected field types and for the members of InjectingActivity.
 * injectMembers copies a value from each field-type binding into the activity, then hands the
 * activity to the supertype's members binding. attach must run before get or injectMembers,
 * because until then every binding field is null.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.domain.Account;
import com.privetix.system.api.IShare;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PublishActivity$$InjectAdapter extends Binding<PublishActivity> implements MembersInjector<PublishActivity>, Provider<PublishActivity> {

    private Binding<IHttpRequestClient> httpClient;
    private Binding<RequestParamsFactory> requestParamsFactory;
    private Binding<Account> account;
    private Binding<IShare> shareApi;
    private Binding<InjectingActivity> activity;

    public PublishActivity$$InjectAdapter() {
        // Registers under the class name as provider key and the same name prefixed with
        // "members/" as members key, and marks the binding as not a singleton.
        super("com.privetix.paidashi.presentation.activity.PublishActivity", "members/com.privetix.paidashi.presentation.activity.PublishActivity", false, PublishActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", PublishActivity.class, getClass().getClassLoader());
        requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", PublishActivity.class, getClass().getClassLoader());
        account = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", PublishActivity.class, getClass().getClassLoader());
        shareApi = (Binding<IShare>) linker.requestBinding("com.privetix.system.api.IShare", PublishActivity.class, getClass().getClassLoader());
        // Asks for the supertype's members binding, so the fields InjectingActivity declares are
        // filled by that class's own adapter.
        activity = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", PublishActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public PublishActivity get() {
        PublishActivity result = new PublishActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PublishActivity activity) {
        // Each get may return a new object or a shared one, depending on how that type is bound
        // elsewhere.
        activity.httpClient = httpClient.get();
        activity.requestParamsFactory = requestParamsFactory.get();
        activity.account = account.get();
        activity.shareApi = shareApi.get();
        // The supertype's fields are filled only after this class's own four.
        this.activity.injectMembers(activity);
    }
}
