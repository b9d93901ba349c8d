package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * One entry of a selection list, drawn as a label; key is the value the entry selects.
 */
public final class ListEntry extends GatedPanel {
    public final Object key;

    public ListEntry(Object key, String text) {
        super(new BorderLayout());
        this.key = key;
        add(new JLabel(text), BorderLayout.CENTER);
        // The entry starts with the list's normal background.
        setHighlighted(false);
    }

    public void setHighlighted(boolean highlighted) {
        // The colours come from the current look and feel, so they follow a theme change.
        setBackground(UIManager.getColor(highlighted ? "List.selectionBackground" : "List.background"));
    }
}
