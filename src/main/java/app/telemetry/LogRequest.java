/*
 * Holds one immutable batch of log events with its wall-clock and uptime timestamps, client info,
 * and an optional source id or name. equals, hashCode and toString cover these six fields plus a
 * quality-of-service tier. The tier is not stored; it is always the constant QosTier.DEFAULT, so
 * it never makes two requests differ.
 */
package app.telemetry;

import java.util.ArrayList;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

public final class LogRequest extends LogEvent {
    public final long requestTimeMs;

    public final long requestUptimeMs;

    public final ClientInfo clientInfo;

    /**
     * Both source fields may be null. equals treats two nulls as equal, and hashCode counts a null
     * as 0.
     */
    public final Integer logSource;

    public final String logSourceName;

    /**
     * The list is kept by reference, so later changes its owner makes to it show up in equals and
     * hashCode.
     */
    public final ArrayList logEvents;

    public LogRequest(
            long requestTimeMs,
            long requestUptimeMs,
            ClientInfo clientInfo,
            Integer logSource,
            String logSourceName,
            ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    /**
     * clientInfo and logEvents are dereferenced without a null check, so both must be non-null for
     * equals and hashCode to work.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        boolean z = false;
        if (o instanceof LogEvent) {
            LogRequest logRequest = (LogRequest) o;
            if (this.requestTimeMs == logRequest.requestTimeMs
                    && this.requestUptimeMs == logRequest.requestUptimeMs
                    && this.clientInfo.equals(logRequest.clientInfo)) {
                Integer num = this.logSource;
                if (num == null ? logRequest.logSource == null : num.equals(logRequest.logSource)) {
                    String str = this.logSourceName;
                    if (str == null
                            ? logRequest.logSourceName == null
                            : str.equals(logRequest.logSourceName)) {
                        if (this.logEvents.equals(logRequest.logEvents)
                                && QosTier.DEFAULT.equals(QosTier.DEFAULT)) {
                            z = true;
                        }
                    }
                }
            }
        }
        return z;
    }

    public final int hashCode() {
        // Each long is folded to an int by XOR with its upper half. For example, 0x100000002 gives
        // 0x100000003, whose low 32 bits are 3.
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        // Each field is XORed in and then multiplied by 1000003, wrapping on overflow. Because the
        // same fields feed equals, equal requests get equal hashes.
        int hashCode =
                ((((((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32))))
                                                * 1000003)
                                        ^ this.clientInfo.hashCode())
                                * 1000003)
                        ^ (this.logSource == null ? 0 : this.logSource.hashCode()))
                        * 1000003)
                ^ (this.logSourceName != null ? this.logSourceName.hashCode() : 0);
        return ((((hashCode * 1000003) ^ this.logEvents.hashCode()) * 1000003)
                        ^ QosTier.DEFAULT.hashCode());
    }

    public final String toString() {
        return "LogRequest{requestTimeMs="
                + this.requestTimeMs
                + ", requestUptimeMs="
                + this.requestUptimeMs
                + ", clientInfo="
                + this.clientInfo
                + ", logSource="
                + this.logSource
                + ", logSourceName="
                + this.logSourceName
                + ", logEvents="
                + this.logEvents
                + ", qosTier="
                + QosTier.DEFAULT
                + "}";
    }
}
