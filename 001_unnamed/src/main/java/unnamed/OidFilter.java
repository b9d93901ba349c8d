/*
 * Report filter that passes only entries whose event id equals a chosen OID, and passes every
 * entry until an OID is set.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class OidFilter extends ReportFilter {
  private EventOID filterOid;

  public OidFilter(String what) {
    super(what);
    filterOid = null;
  }

  public final void setFilterOid(EventOID filterOid) {
    if(filterOid == null) {
      throw new IllegalArgumentException();
    }
    // Listeners are notified only when the OID actually changes.
    if(this.filterOid == null || (!this.filterOid.equals(filterOid))) {
      this.filterOid = filterOid;
      notifyChanged();
    }
  }

  public final boolean accepts(ReportEntry reportEntry) {
    boolean result = true;
    if(filterOid != null) {
      result = reportEntry.getEventId().equals(filterOid);
    }
    return result;
  }
}
