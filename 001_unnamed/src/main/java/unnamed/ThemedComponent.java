/*
 * Keeps foreground and background in plain fields instead of the inherited color properties, and
 * turns validation, repaint and two property-change overloads into no-ops. As a result, changing
 * colors or layout on a subclass triggers no repaint, relayout or change event. Opacity is derived
 * from whether a background color is set.
 */
package unnamed;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Apply custom backgrounds and replacements cheaply.
 */
public abstract class ThemedComponent extends JComponent {
    
    private Color background;
    private Color foreground;

    public ThemedComponent() {
        super();
    }
    
    public void setBackground(Color background) {
        this.background = background;
    }
    
    public Color getBackground() {
        return this.background;
    }
    
    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }
    
    public Color getForeground() {
        return this.foreground;
    }
    
    /**
     * A null background makes the component report itself as transparent.
     */
    public boolean isOpaque() {
        return this.background != null;
    }
    
    ///// absolute deletions /////
    
    /*
     * Disable the validation, repaint and property change methods; painting
     * only happens through a direct java.awt.Graphics reference.
     */
    
    public void validate() { }
    
    public void invalidate() { }
    
    public void revalidate() { }
    
    public void repaint() { }
    
    public void repaint(long tm, int x, int y, int width, int height) { }
    
    public void repaint(Rectangle r) { }

    /**
     * Both this boolean overload and the Object overload below drop their events, so listeners see
     * no changes fired through them.
     */
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) { }
    
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) { }
}
