// Stand-in for a closed Google Play services internal (the key that names one API of a client): only the members this project calls.
package com.google.android.gms.common.api.internal;

public final class a {
    public final String name;

    public a(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && name.equals(((a) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
