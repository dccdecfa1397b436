// Stand-in for the Fabric SDK, not served by any registry here: with() starts each given kit
// once per process (a kit class already started is skipped) and reports nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Fabric {
    private static final String TAG = "Fabric";
    private static final Fabric instance = new Fabric();

    private final Set<Class<?>> startedKits = new HashSet<>();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        synchronized (instance) {
            for (Kit kit : kits) {
                if (instance.startedKits.add(kit.getClass())) {
                    kit.onStart(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                    Log.d(TAG, "started " + kit.getClass().getName());
                }
            }
        }
        return instance;
    }
}
