/*
 * Handles an incoming binder call. It first rejects any caller whose UID
 * GooglePlayServicesUtil.zze does not accept. It then builds a temporary GoogleApiClient with the
 * stored options, or GoogleSignInOptions.d when no account is stored. If client.f().b() holds, it
 * calls Auth.k.c on the client when an account exists and h() otherwise.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

public class zzi extends zzf.zza {
    private final Context a;

    public zzi(Context context) {
        this.a = context;
    }

    private void b() {
        if(!GooglePlayServicesUtil.zze(this.a, Binder.getCallingUid())) {
            int callingUid = Binder.getCallingUid();
            throw new SecurityException((new StringBuilder(52)).append("Calling UID ").append(callingUid).append(" is not Google Play services.").toString());
        }
    }

    private void c() {
        zzk store = zzk.a(this.a);
        GoogleSignInAccount account = store.a();
        GoogleSignInOptions options = GoogleSignInOptions.d;
        if(account != null) {
            options = store.b();
        }

        GoogleApiClient client = (new GoogleApiClient.Builder(this.a)).a(Auth.f, options).b();

        // The finally block calls g() on the client even when f() or the calls inside it throw.
        try {
            if(client.f().b()) {
                if(account != null) {
                    Auth.k.c(client);
                } else {
                    client.h();
                }
            }
        } finally {
            client.g();
        }

    }

    /**
     * The caller check runs first, so a rejected caller throws before any stored state is read.
     */
    public void a() {
        this.b();
        this.c();
    }
}
