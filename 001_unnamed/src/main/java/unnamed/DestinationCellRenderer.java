/*
 * Table cell renderer that paints a PageState as three labels on one reused panel: the pages text,
 * the ratio and the level. The constructor sets fonts, colours and layout once. Each call to
 * getTableCellRendererComponent only swaps the label texts and returns the same panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class DestinationCellRenderer extends JPanel
    implements TableCellRenderer
{

    public DestinationCellRenderer(Font font, Color color)
    {
        valueLabel = new JLabel();
        unitLabel = new JLabel();
        captionLabel = new JLabel();
        // The labels are created first; a null font or colour is then rejected with
        // NullPointerException before any styling is applied.
        if(font == null || color == null)
        {
            throw new NullPointerException();
        }
        else
        {
            setFont(font);
            setForeground(color);
            setOpaque(true);
            setLayout(new FormLayout());
            valueLabel.setFont(font);
            valueLabel.setForeground(color);
            // Plain 9-point Dialog font shared by the two smaller labels; the value label keeps
            // the caller's font.
            Font braceWidth = new Font("Dialog", 0, 9);
            valueLabel.setForeground(color);
            unitLabel.setFont(braceWidth);
            unitLabel.setForeground(color);
            // 4 is SwingConstants.RIGHT, so the unit text is right-aligned; the caption label
            // below is set the same way.
            unitLabel.setHorizontalAlignment(4);
            captionLabel.setFont(braceWidth);
            captionLabel.setForeground(color);
            captionLabel.setHorizontalAlignment(4);
            add(unitLabel, new GridConstraints(0, 0, 1, 1, 1.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
            add(valueLabel, new GridConstraints(0, 0, 1, 2, 1.0D, 1.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
            add(captionLabel, new GridConstraints(0, 1, 1, 1, 1.0D, 0.0D, 14, 0, new Insets(0, 0, 0, 0), 0, 0));
            return;
        }
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        // The cell value must be a PageState, or the cast fails. A disabled state still shows its
        // pages text, but ratio and level both read "---". An enabled ratio of 2.5 is shown as
        // "2.5".
        PageState pageState = (PageState)obj;
        String visitedFlag;
        String alarmState;
        String alarmStates;

        if(pageState.enabled)
        {
            visitedFlag = pageState.pages;
            alarmState = Double.toString(pageState.ratio);
            alarmStates = Double.toString(pageState.level);
        }
        else
        {
            visitedFlag = pageState.pages;
            alarmStates = alarmState = "---";
        }

        setTexts(visitedFlag, alarmState, alarmStates);
        return this;
    }

    private void setTexts(String s, String s1, String s2)
    {
        valueLabel.setText(s);
        unitLabel.setText(s1);
        captionLabel.setText(s2);
    }

        /**
         * No-op overrides: the panel only paints cell images, so repaint and property-change calls
         * are dropped, as the standard Swing cell renderer also does.
         */
        public final void repaint(long x0, int x1, int x2, int x3, int x4)
        {
        }

        public final void repaint(Rectangle x0)
        {
        }

        public final void firePropertyChange(String x0, boolean x1, boolean x2)
        {
        }

        public final void firePropertyChange(String x0, Object x1, Object x2)
        {
        }

        public final void repaint()
        {
        }

    private final JLabel valueLabel;
    private final JLabel unitLabel;
    private final JLabel captionLabel;

}
