// Stand-in for a closed Google Play services internal (the sign-in coordinator: its handler q, scopes s, sign-in client u and connection v): only the members this project calls.
package com.google.android.gms.common.api.internal;

import android.os.Handler;

import com.android.billingclient.api.m0_2;
import com.google.android.gms.common.api.g_2;

import java.util.Set;

import app.signin.SignInServiceStub;

public final class l0_2 extends SignInServiceStub {
    public final Handler q;
    public final Set s;
    public g_2 u;
    public m0_2 v;

    public l0_2(Handler handler, Set scopes) {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
        this.q = handler;
        this.s = scopes;
    }
}
