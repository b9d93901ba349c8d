package unnamed;

import java.awt.Component;
import javax.swing.JPanel;

/**
 * A panel which disables/enables components of the group when enabled/disabled.
 */
public final class ChildEnablingPanel extends JPanel {

    /**
     * Creates a new panel for the given owner.
     *
     * @param slot owner of the panel.
     */
    private ChildEnablingPanel( Owner slot ){

    }

    /**
     * Enables/disables panel components when the group of components is
     * enabled/disabled.
     *
     * @param enabled true to enable, false to disable.
     */
    public final void setEnabled( boolean enabled ){

        // The panel's own state is set first, then the same flag is pushed to each direct child;
        // nested children are reached only if those children propagate it themselves.
        super.setEnabled( enabled );
        setChildrenEnabled( enabled );
    }

    /**
     * Sets the panel components to be enabled or disabled.
     *
     * @param enabled true to enable, false to disable.
     */
    private void setChildrenEnabled( boolean enabled ){

        // The count is read once before the loop, so components must not be added or removed while
        // enabling.
        for( int i = 0, c = getComponentCount() ; i < c; i++ ) {
            Component comp = getComponent(i);
            comp.setEnabled( enabled );
        }
    }
}
