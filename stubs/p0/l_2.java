/*
 * Stand-in for the Facebook SDK's session info (R8 name, fields as set): the start and last event
 * times, c the session id, d the interruption count, e the disk restore time, f the source app.
 */
package p0;

import java.util.UUID;

public final class l_2 {
    public final Long startTime;
    public final Long lastEventTime;
    public UUID c = UUID.randomUUID();
    public int d;
    public Long e;
    public U6.w_2 f;

    public l_2(Long startTime, Long lastEventTime) {
        this.startTime = startTime;
        this.lastEventTime = lastEventTime;
    }
}
