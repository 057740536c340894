/*
 * Covers two helpers. UsageRecorder adds its figures into a GsonHolder keyed by timeline and media
 * period. A one-entry TranslatorList answers queries by time.
 */
package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.translation.TranslatorList;
import dispatch.ShopUtils;
import integration.Endpoint;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class PlaybackEventsTest {

    private final Endpoint timeline = new Endpoint();

    /**
     * Only the start time and the period vary; every other argument is fixed, and timeline is the
     * same object later used to build the keys.
     */
    private UsageKey key(long startTime, ShopUtils period) {
        return new UsageKey(startTime, timeline, 0, period, 900L, timeline, 1, null, 0L, 5000L);
    }

    @Test
    public void bandwidthEventsAddUpPerSession() {
        GsonHolder listener = new GsonHolder();
        ShopUtils first = new ShopUtils();
        ShopUtils second = new ShopUtils();
        new UsageRecorder(key(0L, first), 120, 5000L, 800L).invoke(listener);
        new UsageRecorder(key(10L, first), 30, 2000L, 800L).invoke(listener);
        new UsageRecorder(key(20L, second), 50, 700L, 800L).invoke(listener);
        // An event with no media period belongs to no session.
        new UsageRecorder(key(30L, null), 99, 99L, 800L).invoke(listener);

        String firstSession = listener.keyBuilder.buildKey(timeline, first);
        String secondSession = listener.keyBuilder.buildKey(timeline, second);
        // The first session sums 5000 + 2000 = 7000 and 120 + 30 = 150, while the second has only
        // 700 and 50. The event without a period adds to neither map.
        assertEquals(Map.of(firstSession, 7000L, secondSession, 700L), listener.totalsByKey);
        assertEquals(Map.of(firstSession, 150L, secondSession, 50L), listener.countsByKey);
        // A listener that is not a GsonHolder makes invoke throw ClassCastException.
        assertThrows(ClassCastException.class, () -> new UsageRecorder(key(0L, first), 1, 1L, 0L).invoke("listener"));
    }

    @Test
    public void singleEntrySubtitleAnswersFromTimeZero() {
        ArrayList<Object> cues = new ArrayList<>(List.of("Welcome"));
        TranslatorList subtitle = new TranslatorList(cues);
        assertEquals(1, subtitle.getCount());
        assertEquals(cues, subtitle.getTranslatorsAt(0L));
        assertEquals(cues, subtitle.getTranslatorsAt(90_000L));
        assertTrue(subtitle.getTranslatorsAt(-1L).isEmpty());
        // findIndex(-1) gives 0, the one entry still ahead. From time 0 on nothing lies ahead, so
        // it gives -1.
        assertEquals(0, subtitle.findIndex(-1L));
        assertEquals(-1, subtitle.findIndex(0L));
        assertEquals(0L, subtitle.seek(0));
        assertThrows(IllegalArgumentException.class, () -> subtitle.seek(1));
        // The returned cue list is read-only.
        assertThrows(UnsupportedOperationException.class, () -> subtitle.getTranslatorsAt(0L).add("x"));
    }
}
