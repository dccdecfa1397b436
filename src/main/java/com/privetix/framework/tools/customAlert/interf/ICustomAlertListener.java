package com.privetix.framework.tools.customAlert.interf;

import android.os.Bundle;

public interface ICustomAlertListener {
    /**
     * Receives the bundle an alert adapter delivers; its keys depend on the adapter.
     */
    void onResult(Bundle bundle);
}
