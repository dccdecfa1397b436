/*
 * Listens on the Bus for CapturePhotoCallBackEvent and forwards each one to a single callback. Key
 * "1" goes to onStart, the captureError key goes to onError, and the captrueSuccess key goes to
 * onSuccess with the event data as the photo path. The constructor registers with the Bus, so
 * unregister must be called to stop delivery.
 */
package com.privetix.paidashicore.recorder;

import android.content.Context;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashicore.recorder.application.event.CapturePhotoCallBackEvent;

public class PhotoCapture {

    private Context context;
    private CapturePhotoCallBack callback;

    public PhotoCapture(Context context) {
        this.context = context;
        Bus.register(this);
    }


    /**
     * With no callback set, every event is ignored.
     */
    public void onEventMainThread(CapturePhotoCallBackEvent event) {
        if ("1".equals(event.getKey())) {
            if (callback != null) {
                callback.onStart();
            }
        } else if ("CapturePhotoCallBackEvent_captureError".equals(event.getKey())) {
            if (callback != null) {
                callback.onError();
            }
        } else if ("CapturePhotoCallBackEvent_captrueSuccess".equals(event.getKey())) {
            if (callback != null) {
                callback.onSuccess((String) event.getData());
            }
        }
    }

    public void unregister() {
        Bus.unregister(this);
    }

    public void setCallback(CapturePhotoCallBack callback) {
        this.callback = callback;
    }


    public interface CapturePhotoCallBack {
        void onStart();

        void onSuccess(String path);

        void onError();
    }
}
