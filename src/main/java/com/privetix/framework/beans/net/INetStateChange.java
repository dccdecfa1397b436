package com.privetix.framework.beans.net;

/**
 * state: 0 connected but neither Wi-Fi nor mobile, 1 Wi-Fi, 2 mobile, 3 no network.
 */
public interface INetStateChange {
    void onNetStateChange(int state);
}
