/*
 * Lifecycle methods that each recording command implements: start, stop, cancel and release.
 */
package com.privetix.paidashi.conv;

/**
 * 作为所有录屏功能的如编码的命令接口
 */
public interface ICommand {
    void start();

    void stop();

    void cancel();

    void release();
}
