package unnamed;

/**
 * Makes the chart series of one traffic metric of a port; index orders the bars of one slot.
 */
public interface SeriesBuilder {
    /**
     * Called per metric and port; index is the bar's position within its slot.
     */
    ChartStyle build(TrafficMetric metric, Port port, int index);
}
