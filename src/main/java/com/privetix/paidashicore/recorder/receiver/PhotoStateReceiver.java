/*
 * Pauses and resumes the app's screen recorder around phone calls. An outgoing-call broadcast
 * pauses the recorder directly. Any other broadcast replaces one static PhoneStateListener on the
 * TelephonyManager; the new listener pauses on ringing or off-hook and resumes on idle. The
 * listener field is static, so each broadcast can unregister the one installed by an earlier
 * receiver instance. Each recorder call is guarded, because Paidashi may hold no recorder.
 */
package com.privetix.paidashicore.recorder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.privetix.paidashicore.Paidashi;

public class PhotoStateReceiver extends BroadcastReceiver {

    private static boolean callActive;

    /**
     * Static so the reference outlives the short-lived receiver object; without it a later
     * broadcast could not unregister the earlier listener.
     */
    private static PhoneStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {//拨打电话
            callActive = false;
            Log.d("@@@@", "拨打电话");
            if (Paidashi.getInstance().getScreenRecorder() != null) {
                Paidashi.getInstance().getScreenRecorder().pause();
            }
        } else {//来点或者挂断
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The old listener is removed before a new one is built, so only one listener stays
            // registered. Otherwise each broadcast would add another pause/resume handler.
            if (listener != null) {
                tm.listen(listener, PhoneStateListener.LISTEN_NONE);
            }
            listener = new PhoneStateListener() {//PhoneStateListener来监听来电来判定接听或者拒接
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    switch (state) {
                        case TelephonyManager.CALL_STATE_RINGING:
                            if (Paidashi.getInstance().getScreenRecorder() != null) {
                                Paidashi.getInstance().getScreenRecorder().pause();
                            }
                            Log.d("@@@@", "响铃");
                            break;
                        // Resume runs whenever the idle state is delivered, with no check of what
                        // the state was before.
                        case TelephonyManager.CALL_STATE_IDLE:
                            Log.d("@@@@", "挂断");
                            if (Paidashi.getInstance().getScreenRecorder() != null) {
                                Paidashi.getInstance().getScreenRecorder().resume();
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            if (Paidashi.getInstance().getScreenRecorder() != null) {
                                Paidashi.getInstance().getScreenRecorder().pause();
                            }
                            Log.d("@@@@", "接听");
                            break;
                    }
                }
            };
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);//只监听来电状态
        }
    }
}
