/*
 * Map key that identifies one sampler by counter type and port index; equals and hashCode both use
 * exactly these two fields.
 */
package unnamed;

public final class SeriesKey {
  private CounterType node;
  private int portIndex;

  public SeriesKey(RateHistoryModel model, CounterType node, int index) {
    this.node = node;
    portIndex = index;
  }

  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SeriesKey seriesKey = (SeriesKey) o;

    if (portIndex != seriesKey.portIndex) return false;
    // node must not be null, because its equals is called here.
    if (!node.equals(seriesKey.node)) return false;

    return true;
  }

  public final int hashCode() {
    int result = node.hashCode();
    result = 29 * result + portIndex;
    return result;
  }
}
