package app.metrics;

import java.util.HashMap;

/**
 * Analytics listener that keeps the bandwidth totals of each playback session: loaded bytes in
 * totalsByKey and load time in countsByKey, under the session key that keyBuilder gives a media
 * period.
 */
public class GsonHolder implements ProductModel {

    /**
     * There is one builder per listener, so session keys are numbered separately for each
     * listener.
     */
    public final SessionKeyBuilder keyBuilder = new SessionKeyBuilder();

    public final HashMap totalsByKey = new HashMap();

    public final HashMap countsByKey = new HashMap();
}
