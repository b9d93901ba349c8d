package unnamed;

import javax.swing.Icon;

/**
 * An icon with the text that explains it, as shown for a module's state.
 */
public interface PathLabel {
    Icon getIcon();

    /**
     * The text explaining what the icon means for the module's state.
     */
    String getDescription();
}
