package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node that shows the status of a {@link Connection} as seen from one of
 * its keys.
 */
public final class StatusTreeNode extends DefaultMutableTreeNode
  implements Comparable, ItemMapper
{
  private final Connection model;
  private final Connectable2 key;
  private final ItemMapper mapper;

  public StatusTreeNode(Connection model, Connectable2 key, ItemMapper mapper)
  {
    Preconditions.checkAllNotNull(model, key, mapper);
    this.model = model;
    this.key = key;
    this.mapper = mapper;
  }

  public final Connectable2 getKey()
  {
    // Every key query is answered by the connection from the side of this node's key.
    return model.getSameSidePole(key);
  }

  public final int getKeyIndex()
  {
    return model.getIndexAt(key);
  }

  public final Connectable2 getParentKey()
  {
    return model.getOtherPole(key);
  }

  public final int getOtherKeyIndex()
  {
    return model.getOtherIndex(key);
  }

  /**
   * @return false.
   */
  public final boolean isLeafNode()
  {
    return false;
  }

  /**
   * @return false if the model has valid indices.
   */
  public final boolean hasChildren()
  {
    // Inverted: valid indices mean no children.
    if (model.hasValidIndices()) return false;
    else return true;
  }

  /**
   * @return String, the name of the node.
   */
  public final String getName()
  {
    return model.name;
  }

  /**
   * @return int, the maximum capacity of a connection.
   */
  public final int getCapacity()
  {
    return Connection.getMaxCapacity();
  }

  /**
   * @return String, the name of the node.
   */
  public final String toString()
  {
    return getName();
  }

  /**
   * @return an ItemSet showing the status.
   */
  public final ItemSet map(Object o)
  {
    // -- Conditions --------------------------------------------------
    if (!(o instanceof StatusTreeNode)) throw new IllegalArgumentException();
    // ----------------------------------------------------------------

    StatusTreeNode other = (StatusTreeNode) o;
    return mapper.map(other.model);
  }

  /**
   * Orders nodes by their key index; any other object comes after this node.
   */
  public final int compareTo(Object object)
  {
    // Non-nodes compare as -1 whatever their type, so this order is not symmetric with them.
    if (!(object instanceof StatusTreeNode)) return -1;

    StatusTreeNode tableNode = (StatusTreeNode) object;

    if (getKeyIndex() > tableNode.getKeyIndex()) return +1;
    else if (getKeyIndex() < tableNode.getKeyIndex()) return -1;
    else return 0;
  }

  public final boolean isExpanded()
  {
    return model.isDirectedAndValid();
  }
}
