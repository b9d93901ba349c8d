/*
 * Contract for a settings editor that holds a value, supplies its Swing component and notifies
 * SettingListeners.
 */
package unnamed;

import javax.swing.JComponent;

public interface ConfigComponent {

    void setValue( Object o );

    Object getValue();

    JComponent getComponent();

    void addListener( SettingListener listener );

    void removeListener( SettingListener listener );
}
