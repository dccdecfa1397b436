package com.privetix.framework.beans.net;

public interface INetStateListener {
    void register(INetStateChange listener);

    void unregister();
}
