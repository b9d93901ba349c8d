package unnamed;

import javax.swing.JPanel;

/**
 * Intermediary for creating panels
 * 
 */
public interface PanelHandler
{
    /**
     * Receives the created panel
     * 
     * @param panel the panel to handle
     */
    void showPanel(JPanel panel);
    
    /**
     * Tests whether the address can be handled
     * 
     * @param address the address to use
     * 
     * @return a boolean indicating if the address is acceptable
     */
    boolean accepts(Address2 address);
    
    /**
     * Returns new constraints
     * 
     * @return new constraints
     */
    GridConstraints createConstraints();
}
