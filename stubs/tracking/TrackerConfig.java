package tracking;

import android.content.Context;

/**
 * Stand-in for the analytics service's configuration: it only keeps the context it is built with.
 */
public class TrackerConfig {
    public final Context context;

    public TrackerConfig(Context context) {
        this.context = context;
    }
}
