/*
 * Keeps its own copy of a result list and can merge several results into one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ReportResult implements Composable, RowMatcher {
  private ArrayList items;

  public ReportResult(final List resultList) {
    this.items = null;
    Preconditions.checkNotNull(resultList);
    this.items = new ArrayList(resultList);
  }

  /**
   * Ignores this instance: no inputs give null, one input is returned as it is, and more inputs
   * are concatenated in array order into a new result. Every element must be a ReportResult, or
   * the cast fails.
   */
  public final Composable combine(Composable[] currencies) {
    final int sz;
    if((sz = currencies.length) < 1) {
      return null;
    }
    if(sz < 2) {
      return currencies[0];
    }
    final ReportResult result = (ReportResult) currencies[0];
    final ArrayList list = new ArrayList();
    list.addAll(result.items);
    for (int i = 1; i < sz; i++) {
      final ReportResult rr = (ReportResult) currencies[i];
      list.addAll(rr.items);
    }
    return new ReportResult(list);
  }

  /**
   * Returns true whenever any items are held; the metric is not inspected.
   */
  public final boolean matches(PerformanceMetric metric) {
    if(items.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Returns a copy, so callers cannot change the held items through it; replaceAll is the way to
   * change them.
   */
  public final List toList() {
    final ArrayList list = new ArrayList();
    list.addAll(this.items);
    return list;
  }

  public final void replaceAll(final List list) {
    this.items.clear();
    this.items.addAll(list);
  }
}
