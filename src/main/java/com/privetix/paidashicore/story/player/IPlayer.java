package com.privetix.paidashicore.story.player;

import com.privetix.framework.flash.events.IDispatcher;

/** 
 * {类功能描述：播放器接口}<br>
 */
public interface IPlayer extends IDispatcher {
}
