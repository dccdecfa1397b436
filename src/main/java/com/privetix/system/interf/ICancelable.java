package com.privetix.system.interf;

public interface ICancelable {
    void cancel();
}
