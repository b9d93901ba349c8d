/*
 * Keeps any number of plain JButtons in step with one master button. The master is an anonymous
 * JButton subclass whose setName and addActionListener overrides, plus a property-change listener
 * added in the constructor, all call sync, which rewrites every button made by createMirror from
 * the master. Copies are kept in creation order and never removed, and changes made directly to a
 * copy are not pushed back to the master or to other copies.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JButton;

public final class ButtonMirror {
    
    /**
     * addActionListener changes no bound property, so without this override a listener added to
     * the master would reach the copies only at the next property change.
     */
    public JButton mirror = new JButton() {
        public final void setName(String name) {
            super.setName(name) ;
            
            ButtonMirror.sync(ButtonMirror.this) ;
        }

        public final void addActionListener(ActionListener listener) {
            super.addActionListener(listener) ;
            
            ButtonMirror.sync(ButtonMirror.this) ;
        }
    } ;
    
    /**
     * Holds every button returned by createMirror; it is a raw list, so syncAll casts each element
     * back to JButton.
     */
    private final ArrayList mirrors = new ArrayList() ;

    public ButtonMirror() { 
        this.mirror.addPropertyChangeListener( new PropertyChangeListener() {
            public final void propertyChange(PropertyChangeEvent event) {
                ButtonMirror.sync( ButtonMirror.this ) ;  
            }
    
        }) ;
    }
    

    /**
     * Every mirror is overwritten in full on each master change, so the work grows with the number
     * of copies.
     */
    private void syncAll() {
        for (java.util.Iterator it = this.mirrors.iterator();it.hasNext();) {
            copyState( (JButton) it.next() ) ;
        }
    }
    
    
    /**
     * State is copied before the button is stored and returned, so the caller never sees an
     * unsynchronised copy.
     */
    public final JButton createMirror() {
        JButton button ;
        
        button = new JButton() ;
        
        copyState(button) ;
        
        this.mirrors.add( button ) ;
        
        return button ;
    }
    
    /**
     * Text, icon, focus, mnemonic, name, tooltip and enabled flag are set from the master's
     * current values; action listeners are the same objects, so an action on any copy reaches the
     * listeners the master holds.
     */
    private void copyState(JButton button) {
        button.setText( this.mirror.getText() ) ;
        button.setIcon( this.mirror.getIcon() ) ;
        button.setFocusable( this.mirror.isFocusable() ) ;
        button.setMnemonic( this.mirror.getMnemonic() ) ;
        button.setName( this.mirror.getName() ) ;
        button.setToolTipText( this.mirror.getToolTipText() ) ;
        button.setEnabled( this.mirror.isEnabled() ) ;
       
        ActionListener[] listeners ;
        
        listeners = this.mirror.getActionListeners() ;
        
        // re-adding keeps each listener registered exactly once
        for (int i=listeners.length-1;i>=0;i--) {
            ActionListener listener = listeners[i] ;
            
            button.removeActionListener( listener ) ;
            button.addActionListener( listener ) ;
        }
    }

    /**
     * Static entry point used by the master's overrides and listener; it delegates to the
     * instance.
     */
    public static void sync(ButtonMirror buttonMirror) {
        buttonMirror.syncAll() ;
    }

}
