package tracking;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service, which no registry here serves: it sends nothing and only
 * records the values it is given.
 */
public class Tracker {
    private static Tracker instance;
    public final TrackerConfig config;
    public final Map<String, String> values = new LinkedHashMap<>();

    private Tracker(TrackerConfig config) {
        this.config = config;
    }

    public static void install(TrackerConfig config) {
        instance = new Tracker(config);
    }

    public static Tracker get() {
        return instance;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }
}
