// Stand-in for a closed Google Play services internal (a connected API client): only the members this project calls.
package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.k_2;

import java.util.Set;

public interface g_2 {
    boolean requiresSignIn();

    void getRemoteService(k_2 accountAccessor, Set scopes);

    Set getScopesForConnectionlessNonSignIn();

    void disconnect(String reason);

    void disconnect();
}
