/*
 * Singleton that links each request class to the command class that handles it, inside the shared
 * command executor. registerMappings calls init on the executor and then binds fifteen request and
 * command pairs. A request class bound nowhere, such as the share or update requests, gets no
 * command from this method. The controller holds no state besides its own instance; all bindings
 * live in the executor.
 */
package com.privetix.paidashi.controller;

import com.privetix.framework.mvc.core.AbsCommand;
import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.mvc.core.CommandExecutor;
import com.privetix.paidashi.application.command.AccountCommand;
import com.privetix.paidashi.application.command.AlbumCommand;
import com.privetix.paidashi.application.command.CameraCommand;
import com.privetix.paidashi.application.command.CommentCommand;
import com.privetix.paidashi.application.command.MSGInteractionCommand;
import com.privetix.paidashi.application.command.PhotoCommand;
import com.privetix.paidashi.application.command.RankingCommand;
import com.privetix.paidashi.application.command.RecorderBarCommand;
import com.privetix.paidashi.application.command.RecorderBarStateCommand;
import com.privetix.paidashi.application.command.RootCommand;
import com.privetix.paidashi.application.command.StatisticsCommand;
import com.privetix.paidashi.application.command.StoryDataCommand;
import com.privetix.paidashi.application.command.UserCommand;
import com.privetix.paidashi.application.command.VideoCommand;
import com.privetix.paidashi.application.command.WorkCommand;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.application.event.AlbumEvent;
import com.privetix.paidashi.application.event.CameraEvent;
import com.privetix.paidashi.application.event.CommentEvent;
import com.privetix.paidashi.application.event.MSGInteractionEvent;
import com.privetix.paidashi.application.event.PhotoEvent;
import com.privetix.paidashi.application.event.RankingEvent;
import com.privetix.paidashi.application.event.RecorderBarEvent;
import com.privetix.paidashi.application.event.StoryDataRequest;
import com.privetix.paidashi.application.event.UserEvent;
import com.privetix.paidashi.application.event.VideoEvent;
import com.privetix.paidashi.application.event.WorkEvent;
import com.privetix.paidashicore.application.event.RecorderBarStateEvent;
import com.privetix.paidashicore.application.event.RootEvent;
import com.privetix.paidashicore.application.event.StatisticsEvent;

public class MvcController {

	/**
	 * volatile ensures that a thread passing the unlocked null check in getInstance sees a fully
	 * built instance.
	 */
	private static  volatile   MvcController instance=null;
	public static MvcController getInstance(){
		// This first check skips the lock once the instance exists.
		if (instance==null){
			synchronized(MvcController.class){
				// This second check, inside the lock, stops two threads that both saw null from
				// each building an instance.
				if (instance==null){
					instance=new MvcController();
				}
			}
		}
		return instance;
	}
	/**
	 * MVC处理器请求应答映射
	 */
	public void registerMappings() {
		// init runs before any registration, and every binding below goes into this same executor
		// instance.
		CommandExecutor.getInstance().init();
		// Each line pairs one request class with its command class; the root, statistics and
		// recorder-bar state events from the core package are bound here as well.
		bindCommand(AccountEvent.class, AccountCommand.class);
		bindCommand(VideoEvent.class, VideoCommand.class);
		bindCommand(WorkEvent.class, WorkCommand.class);
		bindCommand(PhotoEvent.class, PhotoCommand.class);
		bindCommand(RootEvent.class, RootCommand.class);
		bindCommand(StatisticsEvent.class, StatisticsCommand.class);
		bindCommand(AlbumEvent.class, AlbumCommand.class);
        bindCommand(RecorderBarEvent.class, RecorderBarCommand.class);
		bindCommand(StoryDataRequest.class, StoryDataCommand.class);
		bindCommand(CameraEvent.class, CameraCommand.class);
        bindCommand(RecorderBarStateEvent.class, RecorderBarStateCommand.class);
        bindCommand(RankingEvent.class, RankingCommand.class);
        bindCommand(UserEvent.class, UserCommand.class);
        bindCommand(MSGInteractionEvent.class, MSGInteractionCommand.class);
        bindCommand(CommentEvent.class, CommentCommand.class);
	}

	/**
	 * The bounded wildcards allow only request and command subclasses to be paired, so a
	 * mismatched class fails to compile.
	 */
	private void bindCommand(Class<? extends AbsRequest> requestClass,
                             Class<? extends AbsCommand> commandClass) {
		// This delegates to the executor singleton, so every user of that executor shares the
		// bindings made here.
		CommandExecutor.getInstance().registerCommand(requestClass, commandClass);
	}

}
