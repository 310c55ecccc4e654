package tracking;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's screen-view logger: it sends nothing and only records the
 * names of the screens shown, in order.
 */
public class ScreenTracker {
    private static final ScreenTracker instance = new ScreenTracker();
    public final List<String> log = new ArrayList<>();

    public static ScreenTracker getInstance() {
        return instance;
    }

    public void logScreen(Activity activity, String screenName) {
        log.add(screenName);
    }
}
