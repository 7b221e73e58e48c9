/*
 * Immutable value for one log request: two timestamps, client info, an optional numeric and named
 * log source, and the event list. equals, hashCode and toString all use the fixed QosTier.DEFAULT
 * as the tier, so two requests differ only in the six stored fields.
 */
package app.telemetry.model;

import java.util.ArrayList;

public final class LogRequest extends AbstractLogRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    /**
     * clientInfo and logEvents are dereferenced without null checks in equals and hashCode, so
     * they must be non-null, while logSource and logSourceName may be null.
     */
    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogRequest) {
            QosTier qosTier = QosTier.DEFAULT;
            LogRequest logRequest = (LogRequest) obj;
            ArrayList otherEvents = logRequest.logEvents;
            String otherSourceName = logRequest.logSourceName;
            Integer otherSource = logRequest.logSource;
            ClientInfo otherClientInfo = logRequest.clientInfo;
            long otherTimeMs = logRequest.requestTimeMs;
            long otherUptimeMs = logRequest.requestUptimeMs;
            // The long fields and clientInfo are checked first. The two nullable fields then treat
            // null as equal only to null.
            if (this.requestTimeMs == otherTimeMs && this.requestUptimeMs == otherUptimeMs && this.clientInfo.equals(otherClientInfo)) {
                Integer source = this.logSource;
                if (source == null ? otherSource == null : source.equals(otherSource)) {
                    String sourceName = this.logSourceName;
                    if ((sourceName == null ? otherSourceName == null : sourceName.equals(otherSourceName)) && this.logEvents.equals(otherEvents) && qosTier.equals(qosTier)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as (h ^ value) * 1000003, in the same order as equals checks
        // them. A long contributes its high and low halves XORed together, so 0x100000005 gives 1
        // ^ 5 = 4. Null source fields add 0, matching equals.
        long j = this.requestTimeMs;
        long j5 = this.requestUptimeMs;
        int hashCode = this.clientInfo.hashCode();
        Integer num = this.logSource;
        int hashCode2 = num == null ? 0 : num.hashCode();
        String str = this.logSourceName;
        return (((((((hashCode2 ^ (((hashCode ^ (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j5 ^ (j5 >>> 32)))) * 1000003)) * 1000003) ^ (str != null ? str.hashCode() : 0)) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ QosTier.DEFAULT.hashCode())));
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}
