package com.privetix.framework.beans.msgAlert.interf;

public interface IViewAlert {
    void show();
}
