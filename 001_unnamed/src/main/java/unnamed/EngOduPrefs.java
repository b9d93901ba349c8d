/*
 * Static front end over a user Preferences node that holds string settings, on/off flags, an
 * integer control value and a most-recent list of values. Every write goes through putString,
 * which stores the value and then calls onChange on each registered PrefListener. A lazily created
 * single instance exists only to read the engOdu ready flag once per session: the flag is read and
 * then reset to false in the store when the instance is created.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public final class EngOduPrefs {
    // engOdu ready bit setting is only valid for one app session
    private boolean engOduReady = false;

    private static EngOduPrefs instance;

    /**
     * Static and set-based, so adding the same listener twice registers it once; entries are never
     * removed.
     */
    private static final Set<PrefListener> listeners = new HashSet<>();

    private EngOduPrefs() {
        loadState();
    }

    private void loadState() {
        // Reading before the reset matters: a true stored value is seen by this instance only, and
        // later sessions read false unless it is set again.
        engOduReady = getPrefs().getBoolean("EngOduIsAlwaysReady", false);
        // clear it for next app session
        getPrefs().putBoolean("EngOduIsAlwaysReady", false);
    }

    private static EngOduPrefs getInstance() {
        if (instance == null) {
            instance = new EngOduPrefs();
        }
        return instance;
    }

    private static Preferences getPrefs() {
        return Preferences.userRoot().node("/com/stratexnet/portal/prefs");
    }

    // Get a preference with this key
    public static String getString(PreferenceKey key) {
        return getPrefs().get(key.value, null);
    }

    public static String getStringOrDefault(PreferenceKey key, String defaultValue) {
        return getPrefs().get(key.value, defaultValue);
    }

    // Store a preference value with this key
    public static void putString(PreferenceKey key, String value) {
        getPrefs().put(key.value, value);
        notifyListeners(key);
    }

    public static boolean isEngOduReady() {
        return getInstance().engOduReady;
    }

    // Get an iterator over the unique non-null values of all recent keys, in key order
    public static Iterator getUniqueValues() {
        // If the recent keys hold "a", null, "a", "b", the iterator yields "a" then "b"; nulls and
        // repeats are dropped.
        int limit = PreferenceKey.ALL_RECENT_IP_ADDRESSES.length;
        List list = new ArrayList();
        for (int i=0; i<limit; i++) {
            String value;
            PreferenceKey key = PreferenceKey.ALL_RECENT_IP_ADDRESSES[i];
            value = getString(key);
            if (value != null) {
                if (!list.contains(value)) list.add(value); 
            }
        }
        return Collections.unmodifiableList(list).iterator();
    }

    public static void setPrimaryValue(String abbr) {
        // The snapshot is built before the new value is stored, so the loop shifts the old values
        // rather than rereading the one just written.
        Iterator iterator = getUniqueValues();
        Preconditions.notNull((Object) abbr);
        putString(PreferenceKey.RECENT_IP_ADDRESS_1, abbr);

        // Shift the remaining distinct previous values down by one slot
        String value;
        int index = 1;              // Elements are moved to higher index
        // Slots are filled from array index 1 upward, skipping the new value so it is not
        // duplicated; a snapshot of a, b, c with b as the new value writes a to index 1 and c to
        // index 2. Each write notifies every listener.
        while (iterator.hasNext() && index < PreferenceKey.ALL_RECENT_IP_ADDRESSES.length) {
            value = (String) iterator.next();
            assert value != null;
            if (value.equals(abbr)) {
                continue;
            }
            PreferenceKey key = PreferenceKey.ALL_RECENT_IP_ADDRESSES[index++];
            putString(key, value);
        }
    }

    /*
     Several GUI controls have on/off states. This mini-api eases these states.
    */

    public static boolean hasIndex() {
        try {
            getIndex();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static int getIndex() {
        // A missing key defaults to the empty string, which fails to parse, so an unset value
        // surfaces as IllegalStateException and hasIndex returns false.
        String value = getStringOrDefault(PreferenceKey.CONTROL_TIMER_DEFAULT, "");
        try {
            int input = Integer.parseInt(value);
            return input;
            
        } catch (NumberFormatException e) {
            throw new IllegalStateException();
        }
    }

    public static boolean isOnState() {
        return getFlag(PreferenceKey.SHOW_MODEM_PROFILES);
    }

    public static void setIndex(int index) {
        String value = index + "";
        putString(PreferenceKey.CONTROL_TIMER_DEFAULT, value);
    }

    public static boolean getFlag(PreferenceKey key) {
        // Only the exact string "On" counts as set; a missing key or any other text reads as
        // false.
        String value = getStringOrDefault(key, "Off");
        return value.equals("On");
    }

    public static void setFlag(PreferenceKey key, boolean flag) {
        String value = flag ? "On" : "Off";
        putString(key, value);
    }

    public static void clearFlag(PreferenceKey key) {
        setFlag(key, false);
    }

    public static void clearAll() {
        try {
            // A storage failure is reported only through the assert; with assertions off it is
            // dropped, and listeners are still notified. The in-memory engOdu ready flag is not
            // reset.
            getPrefs().clear();
        } catch (BackingStoreException e) {
            assert false : "Clear failed - " + e.getMessage();
        }
        notifyListeners(null);
    }

    public static void addListener(PrefListener lis) {
        assert lis != null;
        listeners.add(lis);
    }

    private static void notifyListeners(PreferenceKey key) {
        // The key argument is not passed on; listeners learn only that something changed.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            PrefListener lis = (PrefListener) it.next();
            lis.onChange();
        }
    }

}
