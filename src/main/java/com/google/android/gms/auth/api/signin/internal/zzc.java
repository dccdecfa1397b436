/*
 * Implements GoogleSignInApi around a GoogleApiClient. a(Intent) turns a returned intent's extras
 * into a GoogleSignInResult. b and c share one sequence: call c() on what zzk.a returns for
 * client.b(), call d() on every client listed by GoogleApiClient.a(), then pass client.a an
 * anonymous zza whose a(zzd) casts signInClient.u() to zzh and calls b or c on it with a listener
 * and signInClient.f(). The nested zza sets Auth.f as the API for each such call.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zzab;
import com.google.android.gms.internal.zzpm;

import java.util.Iterator;

public class zzc implements GoogleSignInApi {
    public zzc() {
    }

    public Intent a(GoogleApiClient client) {
        zzab.a(client);
        return client.a(Auth.c).e();
    }

    /**
     * Returns null when the intent is null or has neither extra. For example, an intent with only
     * the status extra gives a result with a null account and that status.
     */
    public GoogleSignInResult a(Intent intent) {
        if(intent != null && (intent.hasExtra("googleSignInStatus") || intent.hasExtra("googleSignInAccount"))) {
            GoogleSignInAccount account = (GoogleSignInAccount)intent.getParcelableExtra("googleSignInAccount");
            Status status = (Status)intent.getParcelableExtra("googleSignInStatus");
            // A present account replaces any status from the extra with Status.a, so a result that
            // has an account never carries the extra's status.
            if(account != null) {
                status = Status.a;
            }

            return new GoogleSignInResult(account, status);
        } else {
            return null;
        }
    }

    public PendingResult<Status> b(GoogleApiClient client) {
        zzk.a(client.b()).c();
        // Runs after the zzk step and before the call is passed on, so d() reaches every listed
        // client, including the given one if it is in the list.
        Iterator iterator = GoogleApiClient.a().iterator();

        while(iterator.hasNext()) {
            GoogleApiClient otherClient = (GoogleApiClient)iterator.next();
            otherClient.d();
        }

        return client.a(new zzc.zza(client) {
            protected void a(zzd signInClient) throws RemoteException {
                ((zzh)signInClient.u()).b(new zzh.zza() {
                    public void q(Status status) throws RemoteException {
                    }
                }, signInClient.f());
            }

            // The status is returned unchanged, so b(Status) yields that same object as the call's
            // result.
            protected Status a(Status status) {
                return status;
            }

            protected void a(Api.zzb signInClient) throws RemoteException {
                this.a((zzd)signInClient);
            }

            protected Result b(Status status) {
                return this.a(status);
            }
        });
    }

    /**
     * Same sequence as b, except that it calls c instead of b on the zzh object.
     */
    public PendingResult<Status> c(GoogleApiClient client) {
        zzk.a(client.b()).c();
        Iterator iterator = GoogleApiClient.a().iterator();

        while(iterator.hasNext()) {
            GoogleApiClient otherClient = (GoogleApiClient)iterator.next();
            otherClient.d();
        }

        return client.a(new zzc.zza(client) {
            protected void a(zzd signInClient) throws RemoteException {
                ((zzh)signInClient.u()).c(new zzh.zza() {
                    public void q(Status status) throws RemoteException {
                    }
                }, signInClient.f());
            }

            protected Status a(Status status) {
                return status;
            }

            protected void a(Api.zzb signInClient) throws RemoteException {
                this.a((zzd)signInClient);
            }

            protected Result b(Status status) {
                return this.a(status);
            }
        });
    }

    abstract class zza<R extends Result> extends zzpm.zza<R, zzd> {
        public zza(GoogleApiClient client) {
            super(Auth.f, client);
        }
    }
}
