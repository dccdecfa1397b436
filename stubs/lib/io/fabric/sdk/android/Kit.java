// Stand-in for the Fabric SDK, not served by any registry here: a component that Fabric.with
// starts once per process.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected abstract void onStart(Context context);
}
