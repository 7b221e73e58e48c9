/*
 * Value pair of network type and mobile subtype, where either may be null, with field-wise
 * equality, hashing and text form.
 */
package app.telemetry.model;

public final class NetworkConnectionInfo extends ConnectionInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConnectionInfo) {
            // Each field is compared null-aware: two nulls match, and otherwise the field's equals
            // decides.
            if ((this.networkType == null ? ((NetworkConnectionInfo) obj).networkType == null : this.networkType.equals(((NetworkConnectionInfo) obj).networkType))) {
                if ((this.mobileSubtype == null ? ((NetworkConnectionInfo) obj).mobileSubtype == null : this.mobileSubtype.equals(((NetworkConnectionInfo) obj).mobileSubtype))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, so every pair with both fields null gets the same overflowed
        // value, (0 ^ 1000003) * 1000003. The subtype is XORed in last.
        int hashCode = this.networkType == null ? 0 : this.networkType.hashCode();
        int i5 = (hashCode ^ 1000003) * 1000003;
        return (this.mobileSubtype != null ? this.mobileSubtype.hashCode() : 0) ^ i5;
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
