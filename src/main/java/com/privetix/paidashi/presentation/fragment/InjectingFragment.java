/*
 * Base fragment that builds a Dagger object graph when it is attached to an activity and injects
 * itself from that graph. onAttach calls setupGraph, which creates an activity graph from
 * createModules, injects the fields and then calls onGraphReady. Subclasses can add modules by
 * overriding createModules. The injected statistics manager is told when the page starts and ends
 * on resume and on pause, keyed by the concrete class's simple name.
 */
package com.privetix.paidashi.presentation.fragment;

import android.app.Activity;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.controller.module.fragment.FragmentBaseModule;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InjectingFragment extends BaseFragment {
	private ObjectGraph objectGraph;
	@Inject
	IViewAlertBuilder viewAlertBuilder;
	@Inject
	IStatisticsManager statisticsManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setupGraph(activity);
	}

	/**
	 * Returns a new mutable list each time, so an override can call super and append its own
	 * modules.
	 */
	protected List<Object> createModules() {
		List<Object> list = new ArrayList<>();
		list.add(new FragmentBaseModule());
		return list;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the Bus and drops the graph reference when the fragment is destroyed.
		Bus.unregister(this);
		objectGraph = null;
	}

	public void setupGraph(Object activity) {
		// The argument is cast to Activity, so passing anything else throws ClassCastException.
		objectGraph = ObjectGraphManager.createActivityGraph((Activity) activity, createModules().toArray());
		objectGraph.inject(this);
		onGraphReady();
	}

	/**
	 * Override this method to run code once the object graph has injected this fragment.
	 */
	public void onGraphReady(){
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		statisticsManager.onPageStart(this.getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		statisticsManager.onPageEnd(this.getClass().getSimpleName());
	}
}
