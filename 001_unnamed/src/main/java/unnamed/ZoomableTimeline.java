package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A history chart over the samples of a list: its chart groups stacked one above the other on a
 * shared time axis from the offset to the last sample, labelled by item groups at the left. Dragging
 * the mouse selects a range of samples; moving it shows the values under it when autoSelect is on.
 */
public final class ZoomableTimeline extends GatedPanel
{
    /** Values follow the mouse. */
    public boolean autoSelect;
    /** The range comes from linked charts: it is drawn filled, as a highlight. */
    public boolean linkedRange;

    private final List groups;
    private final ScaleMapper axis = new ScaleMapper();
    private final RangePanel chartArea;
    private final LayerPanel labels = new LayerPanel();
    private final List listeners = new ArrayList();
    private int count;
    private int offset;
    /**
     * -1 when no drag is under way; set on press, cleared on release, so drag and release act only
     * after an accepted press.
     */
    private int anchor = -1;

    /**
     * @param groups the chart groups, top to bottom
     * @param titled true for a chart with section titles and value references (not embedded)
     * @param gap pixels between the groups
     */
    public ZoomableTimeline(List groups, boolean titled, int gap)
    {
        super(new BorderLayout());
        this.groups = groups;
        chartArea = new RangePanel(false, axis, groups);
        for (int i = 0; i < groups.size(); i++) {
            ChartGroup group = (ChartGroup) groups.get(i);
            group.setTimeAxis(axis);
            // Group i sits in grid row i and stretches by its own weight; only groups after the
            // first get the gap above them.
            chartArea.add(group.panel, new GridConstraints(0, i, 1, 1, 1.0, group.weight, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(i == 0 ? 0 : gap, 0, 0, 0), 0, 0));
        }
        axis.setMinimum(titled ? 4 : 8);
        ChartMouse mouse = new ChartMouse();
        chartArea.addMouseListener(mouse);
        chartArea.addMouseMotionListener(mouse);
        add(labels, BorderLayout.WEST);
        add(chartArea, BorderLayout.CENTER);
    }

    /** Labels the groups first to first + count - 1 at the left. */
    public final void setItemGroup(String title, int first, int count)
    {
        // Groups first to first + count - 1 must exist in the list: first 2 and count 3 label
        // groups 2, 3 and 4.
        JComponent[] parts = new JComponent[count];
        for (int i = 0; i < count; i++)
            parts[i] = ((ChartGroup) groups.get(first + i)).panel;
        labels.addPainter(new VerticalLabel(title, parts));
    }

    /** The number of samples. */
    public final void setCount(int count)
    {
        this.count = count;
        updateViewport();
    }

    /** The first sample shown. */
    public final void setOffset(int first)
    {
        offset = first;
        updateViewport();
    }

    /** Fits the time axis to the samples shown and draws them again. */
    public final void updateViewport()
    {
        // The start is kept at or below count: offset 50 with 30 samples gives Interval(30, 30),
        // not an inverted one.
        axis.setScale(new Interval(Math.min(offset, count), count));
        refreshView();
    }

    /** Scales each group to its values and draws it again. */
    public final void refreshView()
    {
        for (int i = 0; i < groups.size(); i++) {
            ChartGroup group = (ChartGroup) groups.get(i);
            // The scale is updated before the buffers are cleared, so the repaint below draws with
            // it.
            group.updateAutoScale();
            group.panel.clearBuffers();
        }
        applyPending();
    }

    public final void applyPending()
    {
        chartArea.repaint();
        labels.repaint();
    }

    /** New samples: no range, no value shown. */
    public final void reset()
    {
        chartArea.setMarkerVisible(false);
        // -1 is no sample; sampleAt never gives a negative index.
        chartArea.updateOverlays(-1);
        applyRange(Interval.EMPTY);
    }

    public final void resetData()
    {
        reset();
    }

    private RangeBar bar()
    {
        // Switching linkedRange switches which bar every range getter and setter reads; the other
        // bar keeps its range.
        return linkedRange ? chartArea.secondaryBar : chartArea.primaryBar;
    }

    /** Selects the range without telling the listeners. */
    public final void setRange(Interval range)
    {
        bar().setRange(range);
    }

    /** Selects the range; the listeners hear a change. A range of every sample selects none. */
    public final void applyRange(Interval range)
    {
        // With 10 samples, Interval(0, 10) or wider becomes EMPTY; with no samples any range
        // starting at 0 or below does.
        if (range.start <= 0 && range.end >= count)
            range = Interval.EMPTY;
        // Read before setRange so the listeners hear only a real change, judged by
        // Interval.equals.
        Interval old = new Interval(bar().getMin(), bar().getMax());
        bar().setRange(range);
        if (!range.equals(old))
            for (int i = 0; i < listeners.size(); i++)
                ((RangeListener) listeners.get(i)).onRangeChanged(range);
    }

    public final boolean hasRange()
    {
        return bar().hasRange();
    }

    public final int getRangeStart()
    {
        return bar().getMin();
    }

    public final int getRangeEnd()
    {
        return bar().getMax();
    }

    public final void addRangeListener(RangeListener listener)
    {
        listeners.add(listener);
    }

    /** Marks this chart as the one a summary shows. */
    public final void attach()
    {
        chartArea.setBackground(PaletteManager.getColor("Highlight"));
    }

    public final void detach()
    {
        chartArea.setBackground(Color.WHITE);
    }

    public final void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        chartArea.setEnabled(enabled);
    }

    /** The sample under the pixel, within the samples. */
    private int sampleAt(int x)
    {
        // Clamped to 0..count - 1: a pixel past the right edge of 10 samples gives 9. With count 0
        // it gives 0, so callers check count first.
        return Math.max(0, Math.min(count - 1, axis.toValueTruncated(x)));
    }

    private final class ChartMouse extends MouseAdapter
    {
        public final void mousePressed(MouseEvent e)
        {
            // A press on a disabled or empty chart leaves anchor at -1, so the drag and release
            // that follow do nothing.
            anchor = isEnabled() && count > 0 ? sampleAt(e.getX()) : -1;
        }

        public final void mouseDragged(MouseEvent e)
        {
            if (anchor >= 0) {
                int at = sampleAt(e.getX());
                // The end is exclusive; the +1 keeps the sample under the pointer. Anchor 5,
                // pointer at 3 gives Interval(3, 6).
                setRange(new Interval(Math.min(anchor, at), Math.max(anchor, at) + 1));
            }
        }

        public final void mouseReleased(MouseEvent e)
        {
            if (anchor >= 0) {
                int at = sampleAt(e.getX());
                Interval range = new Interval(Math.min(anchor, at), Math.max(anchor, at) + 1);
                anchor = -1;
                // The drag preview is cleared first, so applyRange compares against an empty range
                // and the listeners hear the final range even when it equals the one before the
                // drag.
                setRange(Interval.EMPTY);
                applyRange(range);
            }
        }

        public final void mouseMoved(MouseEvent e)
        {
            // The marker follows the mouse only with autoSelect and samples to point at.
            if (autoSelect && count > 0) {
                int at = sampleAt(e.getX());
                chartArea.setMarkerIndex(at);
                chartArea.updateOverlays(at);
                chartArea.setMarkerVisible(true);
            }
        }

        public final void mouseExited(MouseEvent e)
        {
            // Hidden whether or not autoSelect is on.
            chartArea.setMarkerVisible(false);
        }
    }
}
