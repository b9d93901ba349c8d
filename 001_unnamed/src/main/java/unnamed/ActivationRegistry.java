package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Data kept per terminal place for the whole session, so that a model made again for the same
 * place (e.g. when its screen is opened again) finds what the earlier one stored.
 */
public final class ActivationRegistry {
    /** Frame-count baselines of the BER tests. */
    public static final ActivationRegistry INSTANCE = new ActivationRegistry();
    /** Sample histories of the port statistics. */
    public static final ActivationRegistry STORE = new ActivationRegistry();
    /** Sensor sets that are loaded. */
    public static final ActivationRegistry KEY = new ActivationRegistry();
    /** Counter baselines of the statistics panels. */
    public static final ActivationRegistry COUNTERS = new ActivationRegistry();

    /**
     * Locked by itself in every static accessor. Instances exist only as the four constants.
     */
    private final Map values = new HashMap();

    private ActivationRegistry() {
    }

    /**
     * contains followed by get is not atomic: another thread can remove the key between the two
     * calls.
     */
    public static boolean contains(ActivationRegistry registry, Object key) {
        synchronized (registry.values) {
            return registry.values.containsKey(key);
        }
    }

    public static Object get(ActivationRegistry registry, Object key) {
        synchronized (registry.values) {
            return registry.values.get(key);
        }
    }

    public static void put(ActivationRegistry registry, Object key, Object value) {
        synchronized (registry.values) {
            registry.values.put(key, value);
        }
    }

    public static void remove(ActivationRegistry registry, Object key) {
        synchronized (registry.values) {
            registry.values.remove(key);
        }
    }
}
