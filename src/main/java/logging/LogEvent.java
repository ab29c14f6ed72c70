/*
 * Immutable log record holding a level, a required message, an optional error, namespace, data and
 * request id, stamped with its creation time. equals and hashCode cover every field, the timestamp
 * included, and toString renders them all.
 */
package logging;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LogEvent {
    public final Object data;
    public final String error;
    public final String message;
    public final String namespace;
    public final String requestId;
    public final long timestamp;
    public final Channel level;

    public LogEvent(Channel level, String message, String error, String namespace, Map data, String requestId) {
        // The timestamp is taken when the event is built, so two events built from the same
        // arguments in different milliseconds are not equal.
        Long now = Long.valueOf(System.currentTimeMillis());
        Intrinsics.checkNotNullParameter(message, "message");
        this.level = level;
        this.message = message;
        this.error = error;
        this.namespace = namespace;
        this.data = data;
        this.requestId = requestId;
        this.timestamp = now;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LogEvent) {
                LogEvent other = (LogEvent) obj;
                Channel level = other.level;
                // Levels are compared by reference; the nullable fields use null-aware equality,
                // so two null errors match.
                if (this.level == level && Intrinsics.areEqual(this.message, other.message) && Intrinsics.areEqual(this.error, other.error) && Intrinsics.areEqual(this.namespace, other.namespace) && Intrinsics.areEqual(this.data, other.data)) {
                    if (Intrinsics.areEqual(this.requestId, other.requestId) && this.timestamp == other.timestamp) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int namespaceHash;
        // Requires a non-null level: the constructor does not check it, and this dereference
        // throws on null.
        int levelPart = this.level.hashCode() * 31;
        int dataHash = 0;
        String error = this.error;
        int errorPart = (((this.message.hashCode() + levelPart) * 31) + (error == null ? 0 : error.hashCode())) * 31;
        String namespace = this.namespace;
        if (namespace == null) {
            namespaceHash = 0;
        } else {
            namespaceHash = namespace.hashCode();
        }
        int namespacePart = (errorPart + namespaceHash) * 31;
        Object data = this.data;
        if (data != null) {
            dataHash = data.hashCode();
        }
        // 961 is 31 times 31, which adds one zero-valued step between data and requestId in the
        // usual 31-multiplier chain; each null field adds 0.
        return Long.hashCode(this.timestamp) + ((((namespacePart + dataHash) * 961) + (this.requestId != null ? this.requestId.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        Channel level = this.level;
        String message = this.message;
        String error = this.error;
        String namespace = this.namespace;
        Object data = this.data;
        String requestId = this.requestId;
        long timestamp = this.timestamp;
        StringBuilder sb = new StringBuilder();
        sb.append("LogEvent(level=");
        sb.append(level);
        sb.append(", message=");
        sb.append(message);
        sb.append(", error=");
        sb.append(error);
        sb.append(", namespace=");
        sb.append(namespace);
        sb.append(", data=");
        sb.append(data);
        // duration is always written as null; no field holds it.
        sb.append(", duration=null, requestId=");
        sb.append(requestId);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(")");
        return sb.toString();
    }
}
