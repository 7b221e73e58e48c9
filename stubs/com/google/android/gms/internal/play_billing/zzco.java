// Stand-in for the closed Play Billing internal immutable list helpers.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzco {
    private zzco() {
    }

    // An unmodifiable copy.
    public static List zzk(Collection items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    // The empty list.
    public static List zzl() {
        return Collections.emptyList();
    }
}
