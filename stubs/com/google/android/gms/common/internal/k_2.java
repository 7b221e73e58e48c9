// Stand-in for a closed Google Play services internal (the account accessor interface): only the members this project calls.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public interface k_2 extends IInterface {
}
