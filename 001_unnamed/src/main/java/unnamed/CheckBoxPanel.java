package unnamed;

import javax.swing.JCheckBox;

/**
 * Check box whose text is set as a caption; clicks reach its ActionListeners.
 */
public final class CheckBoxPanel extends JCheckBox {

    public final void setCaption(final String caption) {
        // Only the text changes. The selection state is kept.
        setText(caption);
    }
}
