/*
 * Dagger binding that builds CameraActvity and injects its fields. attach must run before get or
 * injectMembers. It resolves the OrientationRecoder key, the IRecorder key qualified by @Named
 * custom_camera, and the members-only key of InjectingActivity. get constructs an instance and
 * hands it to injectMembers. That method fills the two fields and then lets the superclass binding
 * inject InjectingActivity's own members.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;
import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CameraActvity$$InjectAdapter extends Binding<CameraActvity>
		implements MembersInjector<CameraActvity>,Provider<CameraActvity> {
	private Binding<OrientationRecoder> orientationRecoderBinding;
	private Binding<IRecorder> recorderBinding;
	private Binding<InjectingActivity> activityBinding;

	public CameraActvity$$InjectAdapter() {
		// Registers under both the provider key and the members key; the false argument marks the
		// binding as not a singleton.
		super("com.privetix.paidashi.presentation.activity.CameraActvity", "members/com.privetix.paidashi.presentation.activity.CameraActvity", false, CameraActvity.class);
	}

	@Override
	public void attach(Linker linker) {
		orientationRecoderBinding = (Binding<OrientationRecoder>)linker.requestBinding("com.privetix.paidashicore.infrastructure.common.OrientationRecoder", CameraActvity.class, getClass().getClassLoader());
		recorderBinding = (Binding<IRecorder>)linker.requestBinding("@javax.inject.Named(value=custom_camera)/com.privetix.paidashicore.recorder.bean.recorder.IRecorder", CameraActvity.class, getClass().getClassLoader());
        activityBinding = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", CameraActvity.class, getClass().getClassLoader(), false, true);
    }

	@Override
	public CameraActvity get() {
		CameraActvity instance = new CameraActvity();
		injectMembers(instance);
		return instance;
	}

	@Override
	public void injectMembers(CameraActvity object) {
		object.orientationRecoder = orientationRecoderBinding.get();
		object.recorder = recorderBinding.get();
		activityBinding.injectMembers(object);
	}
}
