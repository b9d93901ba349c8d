package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A statistic series per the port numbers.
 *
 */
public final class MbpsSeries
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
     * Creates a new MbpsSeries.
     *
     * @param owner the owning panel
     * @param metric the metric
     * @param port the port
     * @param lineWidth the line width
     */
    public MbpsSeries(TrafficPanel owner, TrafficMetric metric, Port port, int lineWidth) {
        this.owner = owner;
        this.metric = metric;
        this.port = port;
        this.lineWidth = lineWidth;
    }

    /**
     * Returns the unit label.
     */
    public String getUnit() {
        return "Mbps";
    }

    /**
     * Returns the maximum possible value for this series,
     * based on the speed of the port being charted.
     */
    public double getMaximum() {
        // Nothing to scale against until the panel is connected.
        if (! this.owner.connected) {
            return 0.0;
        }

        if (
            (this.port == Port.CHANNEL_1)
            || (this.port == Port.CHANNEL_2)
        ) {
            // Channel 1 reads rate slot 0 and channel 2 reads slot 1.
            return TrafficPanel.getChannelRates(owner).getValue(
                this.port == Port.CHANNEL_1
                    ? 0
                    : 1
            );
        }
        else {
            EthernetStatus[] ava =
                TrafficPanel.getSettingsProvider(owner).getPortStatuses();

            // Other ports index the available settings by their code, which must be within that
            // array.
            return ava[this.port.code].getSpeed().speedMbps;
        }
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
        List traffic = new ArrayList();

        // Fetched before the lock is taken; only the reading loop is synchronised.
        List series =
            TrafficPanel.getStatistics(owner).getSeries(
                this.metric.statistic,
                this.port
            );

        synchronized (TrafficPanel.getStatistics(owner)) {
            for (int i = 0; i < series.size(); i++) {
                double bytesPerSampleInterval = ((Double) series.get(i)).doubleValue();

                // convert bytes per sample interval to Mbps
                final double toMbps = 8.0 / (1024.0 * 1024.0);
                // Scales bytes by 8/1048576, so 131072 bytes becomes 1.0; no division by interval
                // length is made.
                double bitsPerSecond = bytesPerSampleInterval * toMbps;

                traffic.add(new Double(bitsPerSecond));
            }

            return traffic;
        }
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
