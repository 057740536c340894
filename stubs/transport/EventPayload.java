// Stand-in for datatransport's encoded event payload.
package transport;

import transportbase.PayloadEncoding;

public final class EventPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    /**
     * No null checks here, unlike datatransport, which throws on null.
     */
    public EventPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
