/*
 * Singleton that, once init registers it on the Bus, receives each posted AbsRequest and runs the
 * command class registered for that request's class. The mapping is keyed by the request class's
 * hashCode in a SparseArray. Commands are created by reflection, and a cacheable request reuses
 * one instance per key. Each request reaches all four onEvent methods, and only the one matching
 * the request's ExecuteType goes on to dispatch it.
 */
package com.privetix.framework.mvc.core;

import android.util.SparseArray;

import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.command.RunnerCommand;
import com.privetix.framework.mvc.request.RunnerRequest;

import java.lang.reflect.Modifier;

public class CommandExecutor {

	private static final CommandExecutor INSTANCE = new CommandExecutor();

	private final SparseArray<Class<? extends AbsCommand>> commandClasses = new SparseArray<>();
	private final SparseArray<AbsCommand> commandCache = new SparseArray<>();
	private boolean initialized = false;

	private CommandExecutor() {
	}

	public static CommandExecutor getInstance() {
		return INSTANCE;
	}

	public void init() {
		if (!initialized) {
			initialized = true;
			Bus.register(this);
			registerDefaults();
		}
	}

	private void registerDefaults() {
		getInstance().registerCommand(RunnerRequest.class, RunnerCommand.class);
	}

	/**
	 * A null command class is ignored, and only the first registration for a request class is
	 * kept; later ones do not replace it.
	 */
	public void registerCommand(Class<? extends AbsRequest> request, Class<? extends AbsCommand> commandClass) {
		if (commandClass == null){
			return;
		}
		final int hashCode = request.hashCode();
		if (null == commandClasses.get(hashCode)) {
			commandClasses.put(hashCode, commandClass);
		}
	}

	private AbsCommand getCommand(int cmdId, boolean cacheble) {
		AbsCommand command = null;

		if (cacheble) {
			command = commandCache.get(cmdId);
			if (null != command) {
				return command;
			}
		}

		Class<? extends AbsCommand> commandClass = commandClasses.get(cmdId);
		if (null != commandClass) {
			int modifiers = commandClass.getModifiers();
			// Abstract classes and interfaces are skipped, which leaves the result null; an
			// instantiation failure is printed and also yields null.
			if ((modifiers & Modifier.ABSTRACT) == 0 && (modifiers & Modifier.INTERFACE) == 0) {
				if (null == command) {
					try {
						command = commandClass.newInstance();
					} catch (InstantiationException e) {

						e.printStackTrace();
					} catch (IllegalAccessException e) {

						e.printStackTrace();
					}
				}
				if (cacheble && null == commandCache.get(cmdId))
					commandCache.put(cmdId, command);
			}
		}

		return command;
	}

	/**
	 * These four names follow EventBus's convention for delivery on the posting thread, a separate
	 * async thread, the main thread and a background thread.
	 */
	public void onEvent(AbsRequest request) {
		dispatch(request, ExecuteType.sameThread);
	}

	public void onEventAsync(AbsRequest request) {
		dispatch(request, ExecuteType.asyncThread);
	}

	public void onEventMainThread(AbsRequest request) {
		dispatch(request, ExecuteType.mainThread);
	}

	public void onEventBackgroundThread(AbsRequest request) {
		dispatch(request, ExecuteType.backgroundThrad);
	}

	private void dispatch(AbsRequest request, ExecuteType expectType) {

		if (request.type == expectType) {

			int cmdId = request.getClass().hashCode();

			boolean cacheable = request.isCacheable();
			AbsCommand command = getCommand(cmdId, cacheable);

			if (command != null) {

				command.setRequest(request);

				command.attach();// 附加命令启动周期和结果回调机制

				// The status is set after attach, which starts the Response at NEW, and before
				// execute, so AbsRequest.finish sees RUNNING while the command works.
				command.response.status = TaskStatus.RUNNING;

				command.execute();

			}
		}
	}

}
