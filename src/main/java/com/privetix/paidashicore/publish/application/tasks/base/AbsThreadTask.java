/*
 * Base for tasks whose body, getTableName, runs on a new thread while results are passed back
 * through a Handler. doStart marks the task started and launches the thread. The body reports
 * through sendResult, sendProgress and sendError, which post messages that MyHandler turns into
 * markCompleted, setProgress and markFailed. doPause interrupts the thread, and the send methods
 * drop messages once the calling thread is interrupted, so a paused task stops reporting.
 */
package com.privetix.paidashicore.publish.application.tasks.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privetix.paidashicore.Paidashi;
import com.privetix.system.beans.task.AbsTask2;

import java.io.InterruptedIOException;

/**
 * 
 * 使用线程的任务
 *
 */
public abstract class AbsThreadTask extends AbsTask2 {
	
	@SuppressLint("HandlerLeak")
	class MyHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 0 is a result, 1 is an error with code and message in the Bundle, 2
			// is a cancel, and 3 is progress carried in arg1.
			if(msg.what==0){
				markCompleted(msg.obj);
			}else if(msg.what==1){
				Throwable t=(Throwable) msg.obj;
				String code=msg.getData().getString("code");
				String message=msg.getData().getString("message");
				markFailed(t, code, message);
			}else if(msg.what==2){
				markCancelled();
			}else if(msg.what==3){
				setProgress(msg.arg1);
			}
		}
	}
	
	private Thread thread;
	/**
	 * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
	 * task must be created on a Looper thread, and the mark methods run there.
	 */
	private MyHandler handler=new MyHandler();
	
	protected AbsThreadTask(){
		injectDependencies();
	}
	
	private void injectDependencies(){
		Object target=getInjectTarget();
		if(target!=null){
			Paidashi.getInstance().getObjectGraph().plus(target).inject(this);
		}
	}
	
	/**
	 * Subclasses return a non-null object to have their fields injected from the object graph
	 * extended with it; null skips injection.
	 */
	protected Object getInjectTarget(){
		return null;
	}
	
	@Override
	protected void doStart() {
		markStarted();
		thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					getTableName();
				} catch (InterruptedException | InterruptedIOException e) {
					//中断，什么也不做
				}catch (Exception e) {
					// Any failure other than an interruption becomes markFailed, carrying the
					// subclass's error code and message.
					sendError(e, getErrorCode(), getErrorMessage());
				}
			}
		});
		thread.start();
	}
	
	protected void sendResult(Object result){ 
		// This reads the calling thread's interrupt flag, so the guard takes effect when the
		// method is called from the worker thread that doStart launched.
		if(Thread.currentThread().isInterrupted())return;
		Message msg=new Message();
		msg.what=0;
		msg.obj=result;
		handler.sendMessage(msg);
	}
	
	protected void sendError(Throwable t,String code,String message){
		if(Thread.currentThread().isInterrupted())return;
		Message msg=new Message();
		msg.what=1;
		msg.obj=t;
		Bundle data=new Bundle();
		data.putString("code", code);
		data.putString("message", message);
		msg.setData(data);
		handler.sendMessage(msg);
	}
	
	protected void sendProgress(int progress){
		if(Thread.currentThread().isInterrupted())return;
		Message msg=new Message();
		msg.what=3;
		msg.arg1=progress;
		handler.sendMessage(msg);
	}
	
	@Override
	protected void doPause() {
		if(thread!=null && !thread.isInterrupted()){
			thread.interrupt();
		}
		markPaused();
	}

	protected abstract void getTableName() throws Exception;
	protected abstract String getErrorCode();
	protected abstract String getErrorMessage();
	
}
