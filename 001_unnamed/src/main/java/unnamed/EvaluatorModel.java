/*
 * Looks up event descriptors by OID or by index, returns all descriptors, and exposes the backing
 * tree-table model.
 */
package unnamed;

import wmt.common.framework.EventOID;

public interface EvaluatorModel extends ChannelListener {
  EventDescriptor findByOid(EventOID oid);

  EventDescriptor findByIndex(int index);

  EventDescriptor[] getAll();

  EventTreeModel getTable();
}
