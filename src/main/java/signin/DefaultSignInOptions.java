/*
 * Singleton implementation of e whose equality and hash ignore instance state. equals accepts only
 * this class and otherwise compares null pairs through z.l, and hashCode hashes a fixed array, so
 * every instance has the same hash.
 */
package signin;

import com.google.android.gms.common.api.e;
import com.google.android.gms.common.internal.z;

import java.util.Arrays;

public final class DefaultSignInOptions implements e {
    public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSignInOptions)) {
            return false;
        }
        return z.l(null, null) && z.l(null, null) && z.l(null, null) && z.l(null, null) && z.l(null, null);
    }

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }
}
