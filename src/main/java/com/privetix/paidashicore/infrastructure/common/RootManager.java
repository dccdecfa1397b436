/*
 * Starts the recording process through Tools and sorts its integer result into cases. resultCode
 * starts at 0, so before the first start every predicate returns false.
 */
package com.privetix.paidashicore.infrastructure.common;

import android.util.Log;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.media.Tools;
import com.privetix.paidashicore.application.event.RootEvent;

public class RootManager {
	private int resultCode;
	private boolean starting;

	public RootManager()
	{
	}

	public boolean isStarted()
	{
		// Any positive code counts as started; only -2, -4, -5 and -6 have their own predicates,
		// and other negative codes match none of them.
		return resultCode > 0;
	}

	public boolean isNoRootPermission()
	{
		return resultCode == -2;
	}

	public boolean isRecorderMissing()
	{
		return this.resultCode == -4;
	}


	public boolean isStorageError()
	{
		return this.resultCode == -5;
	}

	public boolean isEncoderError()
	{
		return this.resultCode == -6;
	}

	/**
	 *
	 * 启动录像进程
	 */
	public void startRecorderProcess()
	{
		// starting is true only while startRecordingDefault runs, because that call blocks this
		// thread until it returns a code.
		starting = true;

		// Every call posts an end event before the begin event.
		Bus.post(new RootEvent("RootEvent_root_end"));
		Bus.post(new RootEvent("RootEvent_root_begin"));

		Log.i("application", "尝试启动录像进程...");

		resultCode = Tools.getInstance().startRecordingDefault();

		Log.i("application", "录像进程启动结果：" + resultCode);

		starting = false;
	}

	public boolean isStarting()
	{
		return starting;
	}
}
