package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JScrollPane;

/**
 * ValidityGroup provides a mechanism for disabling (or graying-out) a group of
 * components together.
 */
public final class ValidityGroup {

    /**
     * Maps each component to its ValidityEntry; each component may appear only once.
     */
    private final Map validators = new HashMap();

    private boolean enabledFlag = true;
    private boolean activeFlag = true;

    /**
     * Add a component to the group.
     *
     * @param component a valid component.
     */
    public final void addComponent(final Component component) {
        Preconditions.notNull(component);
        assert !validators.containsKey(component) :
                "This component is already in this validity group!";

        ValidityEntry heckNo;

        (heckNo =
                new ValidityEntry(this, component)).evaluate();
        validators.put(component, heckNo);
    }

    /**
     * Remove a component from the group.
     *
     * @param component a valid component.
     * @return true if it has been found and removed.
     */
    public final boolean removeComponent(final Component component) {
        Preconditions.notNull(component);

        ValidityEntry validator;

        // A removed component keeps whatever enabled state it last had.
        if ((validator =
                (ValidityEntry) validators.remove(component)) != null) {
            return true;
        }

        return false;
    }

    /**
     * Set this group active. An inactive group disables all components,
     * regardless of their valid state.
     *
     * @param active true if components should be active.
     */
    public final void setActive(final boolean active) {
        activeFlag = active;

        updateAll();
    }

    /**
     * Set whether the components of this group are enabled. Disabled scroll
     * panes also hide their viewport and column header.
     *
     * @param flag true if everything should be enabled.
     */
    public final void setEnabledFlag(final boolean flag) {
        enabledFlag = flag;

        updateAll();
    }

    /**
     * Set the viability of this component. This will essentially change how
     * this group calculates the final enabledFlag state of this component.
     *
     * @param component the component to change.
     * @param enabled   true if it is to be enabled.
     */
    public final void setComponentEnabled(final Component component,
                                          final boolean enabled) {

        // Unknown components throw instead of being added silently.
        if (validators.containsKey(component)) {
            ValidityEntry validator;

            (validator =
                    (ValidityEntry) validators.get(
                            component)).valid = enabled;

            validator.evaluate();
        } else {
            throw new IllegalArgumentException(
                    new StringBuffer("Component not found: ").
                            append(component).
                            toString());
        }
    }

    public static void applyEnabled(final Component component,
                                    final boolean flag) {
        component.setEnabled(flag);

        // A disabled scroll pane also hides its viewport and column header; a missing header is
        // skipped.
        if (component instanceof JScrollPane) {
            final JScrollPane pane = (JScrollPane) component;

            applyVisible(pane.getViewport(), flag);
            applyVisible(pane.getColumnHeader(), flag);
        }
    }

    private static void applyVisible(final Component component,
                                     final boolean flag) {
        if (component != null) {
            component.setVisible(flag);
        }
    }

    /**
     * Stop editing in all components of this group.
     */
    public final void stopAllEditing() {
        // Iterates a copy so entries added or removed while iterating do not break the loop.
        final Iterator itor = new ArrayList(validators.values()).iterator();

        while (itor.hasNext()) {
            ValidityEntry validator;

            (validator = (ValidityEntry) itor
                        .next()).stopEditing();
        }
    }

    private void updateAll() {
        final Iterator itor = new ArrayList(validators.values()).iterator();

        while (itor.hasNext()) {
            ValidityEntry validator;

            (validator =
                    (ValidityEntry) itor.next()).evaluate();
        }
    }

    /**
     * Clear out the list of validated components.
     */
    public final void clear() {
        // Components keep their current enabled state after being cleared.
        validators.clear();
    }

    public static boolean getEnabledFlag(final ValidityGroup object) {
        return object.enabledFlag;
    }

    public static boolean getActiveFlag(final ValidityGroup object) {
        return object.activeFlag;
    }
}
