/*
 * Traffic statistics with an average; two of them combine by summing each counter.
 */
package unnamed;

public final class Statistics extends TrafficStats2
{
  public double average = 0;

  public final Statistics combine(Statistics other)
  {
    Statistics result = new Statistics();

    result.total = total + other.total;
    result.carried = carried + other.carried;
    result.sent = sent + other.sent;
    result.received = received + other.received;
    result.pending = pending + other.pending;
    result.lost = lost + other.lost;

    long newTotal = getTotal() + other.getTotal();

    // Weighted average of both sides
    result.average = (newTotal == 0) ? 0 : ((average * getTotal()) + (other.average * other.getTotal())) / newTotal;

    return result;
  }
}
