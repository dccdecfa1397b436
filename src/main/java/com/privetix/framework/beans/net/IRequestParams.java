package com.privetix.framework.beans.net;

public interface IRequestParams {
    void put(String key, String value);

    void put(String key, int value);

    void put(String key, long value);
}
