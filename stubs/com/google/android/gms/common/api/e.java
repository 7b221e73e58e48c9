// Stand-in for a closed Google Play services internal (marker for an API's options): only what this project uses.
package com.google.android.gms.common.api;

public interface e {
}
