/*
 * Draws table cells as centred icons picked by the cell value, with a matching tooltip and
 * accessible description. Icons are registered against keys. The component's minimum and preferred
 * size grow to fit the largest icon registered, with padding, and never shrink.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;

public class IconCellRenderer extends BaseCellRenderer
{
    private static final class IconEntry
    {

        public final Icon icon;
        public final String description;

        IconEntry(Icon icon1, String s)
        {
            icon = icon1;
            description = s;
        }
    }


    private final Map entries = new HashMap();
    /**
     * Fallback for values with no entry; when it is null the cell shows no icon and no tooltip.
     */
    private IconEntry defaultEntry;
    /**
     * Starts at 16 and only grows, through updateCellSize.
     */
    private int cellWidth;
    private int cellHeight;

    public IconCellRenderer()
    {
        defaultEntry = null;
        cellWidth = 16;
        cellHeight = 16;
        setOpaque(true);
        TaggedFrame();
    }

    public IconCellRenderer(Map map)
    {
        // Runs the default setup first, so cell sizes start at 16x16 before the map's icons
        // enlarge them.
        this();
        for(Iterator iterator = map.keySet().iterator(); iterator.hasNext();)
        {
            Object key = iterator.next();
            // Map values are cast to the private IconEntry type, so other value types throw
            // ClassCastException here.
            IconEntry entry = (IconEntry)map.get(key);
            addIcon(key, entry.icon, entry.description);
        }

    }

    public final void addIcon(Object obj, Icon icon, String s)
    {
        Preconditions.checkNotNull(obj);
        IconEntry entry = new IconEntry(icon, s);
        // A key added again replaces its entry, but the cell size keeps any growth from the old
        // icon.
        entries.put(obj, entry);
        updateCellSize(entry);
    }

    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1,
            int i, int j)
    {
        // Null is passed instead of obj so the base renderer gets no value; text, icon and
        // alignment are then set below.
        super.getTableCellRendererComponent(jtable, null, flag, flag1, i, j);
        IconEntry entry = entryFor(obj);
        String s = null;
        Icon icon = null;
        if (entry != null)
        {
            icon = entry.icon;
            s = entry.description;
        }
        setText(null);
        setIcon(icon);
        setHorizontalAlignment(0);
        setToolTipText(s);
        getAccessibleContext().setAccessibleDescription(s);
        return this;
    }

    private IconEntry entryFor(Object obj)
    {
        IconEntry entry = null;
        if (obj != null)
        {
            entry = (IconEntry)entries.get(obj);
        }
        if (entry == null)
        {
            entry = defaultEntry;
        }
        return entry;
    }

    private void updateCellSize(IconEntry entry)
    {
        assert entry != null;
        Icon icon = entry.icon;
        // The icon must not be null, because its size is read here.
        cellWidth = Math.max(cellWidth, icon.getIconWidth());
        cellHeight = Math.max(cellHeight, icon.getIconHeight());
        TaggedFrame();
    }

    private void TaggedFrame()
    {
        // Adds 4 pixels of padding: registering a 24x20 icon gives a 28x24 cell.
        Dimension dimension = new Dimension(cellWidth + 4, cellHeight + 4);
        setMinimumSize(dimension);
        setPreferredSize(dimension);
    }
}
