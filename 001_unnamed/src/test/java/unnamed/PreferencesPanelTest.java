/*
 * Drives the preferences panel against the real user preference store. Each control edit must be
 * written at once, with no save step, and a newly built panel must show the stored values. Before
 * each test the touched keys are read, and after it they are written back or removed, so a run
 * leaves the user's settings as they were. Controls are found by their component names through
 * InformationConfigPanelTest.find.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Preferences (EditPreferences): the flags are stored at once and shown again by the next panel. */
public class PreferencesPanelTest {
    /**
     * These are the keys the tests can change; save and restore walk them in the same order.
     */
    private static final PreferenceKey[] KEYS = { PreferenceKey.HIDE_WARNING_DIALOG, PreferenceKey.HIDE_CLOSE_CONFIRMATION_DIALOG,
        PreferenceKey.CONTROL_TIMER_AUTO_SELECT, PreferenceKey.SHOW_MODEM_PROFILES, PreferenceKey.CONTROL_TIMER_DEFAULT,
        PreferenceKey.CSV_SEPARATOR };
    /**
     * saved is parallel to KEYS: saved[i] holds the earlier string for KEYS[i], or null when that
     * key was unset.
     */
    private final String[] saved = new String[KEYS.length];

    @Before
    public void save() {
        for (int i = 0; i < KEYS.length; i++) saved[i] = EngOduPrefs.getString(KEYS[i]);
    }

    /** Puts back what the user had; a key the user had not set is removed again. */
    @After
    public void restore() throws Exception {
        // getPrefs is private, so reflection fetches the Preferences node, which allows an unset
        // key to be removed with Preferences.remove.
        Method node = EngOduPrefs.class.getDeclaredMethod("getPrefs");
        node.setAccessible(true);
        Preferences prefs = (Preferences) node.invoke(null);
        for (int i = 0; i < KEYS.length; i++) {
            // KEYS[i].value is the name under which the key is stored in the node.
            if (saved[i] != null) prefs.put(KEYS[i].value, saved[i]);
            else prefs.remove(KEYS[i].value);
        }
    }

    private static JSpinner minutes(PreferencesPanel panel) {
        return (JSpinner) InformationConfigPanelTest.find(panel, "timerMinutesSpinner");
    }

    @Test
    public void editsAreStoredAndShownByTheNextPanel() {
        // Both flags start false so that each doClick below turns its checkbox on; from true, the
        // click would turn it off instead.
        EngOduPrefs.setFlag(PreferenceKey.HIDE_WARNING_DIALOG, false);
        EngOduPrefs.setFlag(PreferenceKey.SHOW_MODEM_PROFILES, false);
        PreferencesPanel panel = new PreferencesPanel();
        ((JCheckBox) InformationConfigPanelTest.find(panel, "hideWarningCheck")).doClick();
        ((JCheckBox) InformationConfigPanelTest.find(panel, "showModemProfilesCheck")).doClick();
        minutes(panel).setValue(Integer.valueOf(30));
        ((JComboBox) InformationConfigPanelTest.find(panel, "csvSeparatorCombo")).setSelectedItem(";");
        // Each edit is already stored at this point: the show-profiles click appears as isOnState,
        // and the spinner's 30 appears as getIndex.
        assertTrue(EngOduPrefs.getFlag(PreferenceKey.HIDE_WARNING_DIALOG));
        assertTrue(EngOduPrefs.isOnState());
        assertEquals(30, EngOduPrefs.getIndex());
        assertEquals(";", CsvPreferences.getSeparator());

        // A fresh panel reads the preferences again, so it must show the edited values.
        PreferencesPanel next = new PreferencesPanel();
        assertTrue(((JCheckBox) InformationConfigPanelTest.find(next, "hideWarningCheck")).isSelected());
        assertEquals(Integer.valueOf(30), minutes(next).getValue());
        assertEquals(";", ((JComboBox) InformationConfigPanelTest.find(next, "csvSeparatorCombo")).getSelectedItem());
    }

    @Test
    public void timeOutOutsideOneMinuteToOneDayIsRefused() throws Exception {
        PreferencesPanel panel = new PreferencesPanel();
        // 15 is accepted first. Typed 5000 is beyond one day, which is 1440 minutes, so commitEdit
        // must throw ParseException.
        minutes(panel).setValue(Integer.valueOf(15));
        JFormattedTextField text = ((JSpinner.DefaultEditor) minutes(panel).getEditor()).getTextField();
        text.setText("5000");
        try {
            text.commitEdit();
            fail();
        } catch (ParseException expected) {
        }
        // After the refused commit, both the spinner and the stored timeout stay at 15.
        assertEquals(Integer.valueOf(15), minutes(panel).getValue());
        assertEquals(15, EngOduPrefs.getIndex());
    }
}
