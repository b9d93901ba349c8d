/*
 * Shows one of several chart panels in a container panel and keeps chart ranges in step. Each
 * target is wrapped in a SwitchablePanel whose listener, on a non-empty range change in that
 * target's chart, makes the target current and passes the range to the container. Range changes on
 * the container's chart go to the current chart twice: through applyRange in
 * SwitcherEventForwarder and through setRange in the anonymous listener. The first target is shown
 * at construction, so an empty target array throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

public final class PanelSwitcher {
    private SwitchablePanel[] panels;
    /**
     * current is the target whose chart is attached and whose panel is the container's peer.
     */
    private InterfaceChartPanel container, current;

    public PanelSwitcher(InterfaceChartPanel[] targets, InterfaceChartPanel container) {
        this.container = container;
        panels = new SwitchablePanel[targets.length];
        for (int i = 0; i < targets.length; i++) {
            InterfaceChartPanel element = targets[i];
            panels[i] = new SwitchablePanel(this, element);
        }

        this.container.chart.linkedRange = true;
        this.container.chart.addRangeListener(new SwitcherEventForwarder(this));
        this.container.chart.addRangeListener(new RangeListener() {
            private final PanelSwitcher switcher;

            {
                switcher = PanelSwitcher.this;
            }

            public final void onRangeChanged(Interval x) {
                switcher.current.chart.setRange(x);
            }
        });

        // The first target's data is reset before it becomes the shown panel.
        panels[0].target.chart.resetData();
        showPanel(panels[0].target);
    }

    /**
     * Detaches and reattaches the previous chart, then records p as current before setting the
     * peer and swapping attachments, so container range listeners already reach the new chart.
     */
    private void showPanel(InterfaceChartPanel p) {
        if (current != null) {
            current.chart.detach();
            current.chart.attach();
        }
        current = p;
        container.setPeer(p);
        container.chart.detach();
        current.chart.attach();
    }

    /**
     * Wraps one target; only its listener, border, layout and zero preferred size are set here,
     * and the target is not added as a child.
     */
    public final class SwitchablePanel extends GatedPanel {
        private InterfaceChartPanel target;
        private final PanelSwitcher switcher;

        public SwitchablePanel(PanelSwitcher ttp, InterfaceChartPanel target) {
            switcher = ttp;
            this.target = target;
            this.target.chart.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            installListener();
            setLayout(new BorderLayout());
            setBorder(BorderFactory.createLineBorder(Color.GRAY));
            setPreferredSize(new Dimension(0, 0));
        }

        private void installListener() {
            target.chart.addRangeListener(new RangeListener() {
                private final SwitchablePanel panel;

                {
                    panel = SwitchablePanel.this;
                }

                public final void onRangeChanged(Interval x) {
                    // Empty intervals are ignored, so they neither switch panels nor reach the
                    // container.
                    if (!x.isNonEmpty()) {
                        return;
                    }
                    // Switches only when this target is not already current, avoiding a needless
                    // detach and attach.
                    if (panel.switcher.current != panel.target) {
                        panel.switcher.showPanel(panel.target);
                    }
                    panel.switcher.container.setRange(x);
                }
            });
        }
    }

    /**
     * Passes a container range change to the current chart through applyRange.
     */
    public final class SwitcherEventForwarder implements RangeListener {
        private final PanelSwitcher switcher;

        public SwitcherEventForwarder(PanelSwitcher ttp) {
            switcher = ttp;
        }

        public final void onRangeChanged(Interval x) {
            switcher.current.chart.applyRange(x);
        }
    }
}
