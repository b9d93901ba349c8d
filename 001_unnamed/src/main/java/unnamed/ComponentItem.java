package unnamed;

import java.awt.Component;

/**
 * Binds a named component to the menu section whose label is used for lookup.
 */
public abstract class ComponentItem implements ViewHandler {
    public final String name;
    private final MenuSection kind;
    public final Component component;

    public ComponentItem(String fs, MenuSection id, Component c) {
        Preconditions.notNull(fs, id, c);
        this.name = fs;
        this.kind = id;
        this.component = c;
    }

    public final String getName4() { return name; }

    public final Component getComponent() { return component; }

    /**
     * The section label always comes last; the expanded menu name comes first when one exists.
     */
    public final String[] getLookupNames() {
        String expanded = MenuLabels.getInstance().expandMenuName(name);
        if (expanded == null) return new String[] { kind.label };
        return new String[] { expanded, kind.label };
    }

    public String toString() {
        return new StringBuffer().append("[").append(getClass().getName()).append("]").append(" ").append(name).toString();
    }
}
