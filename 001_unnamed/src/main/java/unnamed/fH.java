/*
 * Tab pane that ties each tab to a unique page key and a screen name. addPage appends a tab and
 * records the key-to-index and index-to-screen-name mappings. handle selects a tab by looking up
 * the identifier's screenName among the page keys. Any selection change, from the user or from
 * handle, notifies the registered ActionListeners with a ShowScreenEvent that carries the selected
 * tab's screen name. Indexes are taken from the tab count at insertion, so both maps rely on tabs
 * only being appended.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class fH extends JTabbedPane
        implements EventHandler2 {

    private final Map pageIndexes = new HashMap();
    private final Map pageKeys = new HashMap();
    /**
     * True when assertions are off for this class; in that case the duplicate-index check in
     * addPageInternal is skipped.
     */
    public static final boolean assertionsDisabled = !(fH.selfClass == null ? (fH.selfClass = fH.class) : fH.selfClass).desiredAssertionStatus();
    public static Class selfClass;
    public static Class actionListenerClass;

    public fH() {
        super();
        setTabLayoutPolicy(SCROLL_TAB_LAYOUT);
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent changeEvent) {
                fireSelectionChanged(fH.this);
            }
        });
        setBorder(BorderFactory.createEmptyBorder());
    }

    public final void addPage(String pageKey, String title, Component component, String screenName) {
        addPageInternal(pageKey, component, title, screenName);
    }

    private void addPageInternal(String pageKey, Component component, Object title, String screenName) {
        if (pageKey == null || component == null) {
            throw new NullPointerException();
        }
        // A repeated page key is rejected before any tab is added, so the tabs and the maps stay
        // in step.
        if (pageIndexes.containsKey(pageKey)) {
            throw new IllegalArgumentException(
                    new StringBuffer().append("A tab with this pageKey already exists: ").append(pageKey).toString());
        }
        // The new tab goes at the end; with three tabs present, its index is 3.
        Integer tabIndex = new Integer(getTabCount());
        add(component, title, tabIndex.intValue());
        if (!assertionsDisabled && pageKeys.containsKey(tabIndex)) {
            throw new AssertionError(new StringBuffer().append("A tab with this index already exists: ").append(tabIndex).toString());
        }
        if (title instanceof Icon) {
            setDisabledIconAt(tabIndex, (Icon) title);
        }
        pageIndexes.put(pageKey, tabIndex);
        pageKeys.put(tabIndex, screenName);
    }

    public final void handle(ScreenIdentifier identifier) {
        Object identifierValue;
        Integer tabIndex;
        // The identifier's screenName is matched against page keys, not against the stored screen
        // names; an unknown value throws IllegalArgumentException.
        if ((tabIndex = (Integer) pageIndexes.get(identifierValue = identifier.screenName)) == null) {
            throw new IllegalArgumentException();
        }
        Integer tabIndexInt;
        // A disabled tab is left unselected without any error.
        if (isEnabledAt(tabIndexInt = tabIndex)) {
            setSelectedIndex(tabIndexInt);
        }
    }

    public final void addActionListener(ActionListener listener) {
        listenerList.add(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass, listener);
    }

    private void fireSelectionChanged() {
        String screenValue;
        // No event is sent when nothing is selected (index -1 has no entry) or when the selected
        // tab's screen name is null.
        if ((screenValue = (String) pageKeys.get(new Integer(getSelectedIndex()))) != null) {
            Object[] listeners = listenerList.getListenerList();
            ShowScreenEvent event = new ShowScreenEvent(this, 1001, new ScreenIdentifier(screenValue));
            // The listener list holds class and listener pairs, so stepping back two at a time
            // notifies the most recently added listener first.
            for (int idx = listeners.length - 2; idx >= 0; idx -= 2) {
                if (listeners[idx] == (actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass)) {
                    ((ActionListener) listeners[idx + 1]).actionPerformed(event);
                }
            }

        }
    }

    public static void fireSelectionChanged(fH pane) {
        pane.fireSelectionChanged();
    }

    public static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // A lookup failure is rethrown as NoClassDefFoundError, with the original exception
            // kept as its cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
