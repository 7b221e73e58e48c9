// Stand-in for a closed Google Play services internal (an API: its name, client builder and client key): only what this project uses.
package com.google.android.gms.common.api;

import clients.ClientBuilder;

public final class i_2 {
    public final String name;
    public final ClientBuilder builder;
    public final h_2 key;

    public i_2(String name, ClientBuilder builder, h_2 key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
