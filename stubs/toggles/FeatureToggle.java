// Stand-in for an app-events feature of the Facebook SDK whose on/off switch the served SDK keeps
// private: one shared instance and its switch, off until a feature callback turns it on.
package toggles;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureToggle {

    public static final FeatureToggle instance = new FeatureToggle();

    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private FeatureToggle() {
    }
}
