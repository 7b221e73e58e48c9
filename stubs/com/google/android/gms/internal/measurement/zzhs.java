// Stand-in for a closed Google Analytics for Firebase internal (a flags payload): only what this project uses.
package com.google.android.gms.internal.measurement;

public final class zzhs {
}
