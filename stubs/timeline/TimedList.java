// Stand-in for the media player's subtitle interface (not served under these names): a list of
// event times, each with the cues shown from then on.
package timeline;

import java.util.List;

public interface TimedList {

    /** Number of event times. */
    int getCount();

    /** Cues shown at the given time. */
    List<Object> getTranslatorsAt(long position);

    /** Index of the first event time after the given time, or -1 when there is none. */
    int findIndex(long time);

    /** Event time at the given index. */
    long seek(int position);
}
