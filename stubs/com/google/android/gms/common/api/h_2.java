// Stand-in for a closed Google Play services internal (the key that identifies an API's client): only what this project uses.
package com.google.android.gms.common.api;

public final class h_2 {
}
