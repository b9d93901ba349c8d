package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A statistic series per the port numbers.
 *
 */
public final class PercentFramesSeries
                implements ChartStyle {
    /** The metric */
    private TrafficMetric metric;

    /** The port */
    private Port port;

    /** The line width */
    private int lineWidth;

    /** The panel owning this series */
    private final TrafficPanel owner;

    /**
     * Creates a new PercentFramesSeries.
     *
     * @param owner the owning panel
     * @param metric the metric
     * @param port the port
     * @param lineWidth the line width
     */
    public PercentFramesSeries(TrafficPanel owner, TrafficMetric metric, Port port, int lineWidth) {
        this.owner = owner;
        this.metric = metric;
        this.port = port;
        this.lineWidth = lineWidth;
    }

    /**
     * Returns the unit label.
     */
    public String getUnit() {
        return "% Frames";
    }

    /** Returns the maximum value. */
    public double getMaximum() {
        return 100.0;
    }

    /**
     * Returns the line width.
     */
    public int getLineWidth() {
        return this.lineWidth;
    }

    /**
     * Reimplemented to build the series on the fly.
     */
    public List getValues() {
        // Each point is the statistic divided by the frame count, times 100; for example 30 over
        // 120 frames gives 25.0.
        java.util.List traffic = new ArrayList();

        // Direction follows the metric: received frames for receive metrics, otherwise transmitted
        // frames.
        CounterType framesType = this.metric.receive
            ? CounterType.RX_FRAMES
            : CounterType.TX_FRAMES;

        // Locks the statistics object so the two series are read consistently with each other.
        synchronized (TrafficPanel.getStatistics(owner)) {
            Iterator i = TrafficPanel.getStatistics(owner).getSeries(
                this.metric.statistic,
                this.port
            ).iterator();
            Iterator j = TrafficPanel.getStatistics(owner).getSeries(
                framesType,
                this.port
            ).iterator();

            // Pairs the series index by index and stops at the shorter one.
            while (i.hasNext() && j.hasNext()) {
                double rxBytes = ((Double) i.next()).doubleValue();
                double rxFrames = ((Double) j.next()).doubleValue();

                // No frames in an interval gives 0 rather than a division by zero.
                if (rxFrames == 0.0) {
                    traffic.add(new Double(0.0));
                }
                else {
                    traffic.add(
                        new Double((rxBytes / rxFrames) * 100.0)
                    );
                }
            }

            // Checks that both series had the same length.
            assert (
                ! i.hasNext()
            ) && (
                ! j.hasNext()
            );
        }

        return traffic;
    }

    /**
     * Returns whether the metric is a throughput metric.
     */
    public boolean isThroughput() {
        return this.metric.isThroughput();
    }

    public Color getColor() {
        return this.metric.series.color;
    }
}
