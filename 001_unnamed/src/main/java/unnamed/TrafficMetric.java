/*
 * A fixed set of six chart metrics covers transmit and receive for throughput, discards and
 * errors. Each pairs a named series color with the counter type it plots. The private constructor
 * makes these constants the only instances, so comparing them by identity is reliable.
 */
package unnamed;

import java.awt.Color;

public final class TrafficMetric {
  private static final NamedColor txThroughputSeries = new NamedColor("Tx Throughput", new Color(65280));
  private static final NamedColor txDiscardsSeries = new NamedColor("Tx Discards", new Color(32768));
  private static final NamedColor txErrorsSeries = new NamedColor("Tx Errors", new Color(4194432));
  private static final NamedColor rxThroughputSeries = new NamedColor("Rx Throughput", new Color(255));
  private static final NamedColor rxDiscardsSeries = new NamedColor("Rx Discards", new Color(33023));
  private static final NamedColor rxErrorsSeries = new NamedColor("Rx Errors", new Color(16711680));
  /**
   * txDiscards reads the combined discards-and-errors counter, while txErrors reads errors alone;
   * the receive side follows the same pattern.
   */
  public static final TrafficMetric txThroughput = new TrafficMetric(txThroughputSeries, CounterType.TX_OCTETS, false, false);
  public static final TrafficMetric txDiscards = new TrafficMetric(txDiscardsSeries, CounterType.TX_DISCARDS_AND_ERRORS, true, false);
  public static final TrafficMetric txErrors = new TrafficMetric(txErrorsSeries, CounterType.TX_ERRORS, true, false);
  public static final TrafficMetric rxThroughput = new TrafficMetric(rxThroughputSeries, CounterType.RX_OCTETS, false, true);
  public static final TrafficMetric rxDiscards = new TrafficMetric(rxDiscardsSeries, CounterType.RX_DISCARDS_AND_ERRORS, true, true);
  public static final TrafficMetric rxErrors = new TrafficMetric(rxErrorsSeries, CounterType.RX_ERRORS, true, true);
  public final NamedColor series;
  /**
   * True for the discard and error metrics, false for the two throughput metrics.
   */
  public final boolean counter;
  public final CounterType statistic;
  /**
   * True for the three receive metrics.
   */
  public final boolean receive;

  private TrafficMetric(NamedColor color, CounterType field, boolean discardsOrErrors, boolean rx) {
    series = color;
    receive = rx;
    statistic = field;
    counter = discardsOrErrors;
  }

  /**
   * Identity checks are enough, because only the static instances exist.
   */
  public final boolean isThroughput() {
    return this == rxThroughput || this == txThroughput;
  }
}
