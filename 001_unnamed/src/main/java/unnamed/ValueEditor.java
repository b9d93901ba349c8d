/*
 * Edits a value through a Swing component that can be refreshed.
 */
package unnamed;

import javax.swing.JComponent;

public interface ValueEditor {

    void setValue(Object value);

    JComponent getComponent();

    void refresh();

}
