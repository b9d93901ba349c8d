/*
 * Lets one or more RingNode terminals appear as a single ring node. Nearly every query and action
 * is forwarded to the first child, children[0], while the type, name, enablement and parent
 * answers are fixed. The constructor and addChild link each child to this proxy through linkTo,
 * and the proxy's own linkTo throws. Visitors see the first child's own traversal, then this
 * node's TERMINAL type and the full children array. findComponent searches all children.
 */
package unnamed;

import java.util.List;

/**
 * A helper class implementing {@link RingNode} for a single Ethernet Terminal.
 *
 */
final public class TerminalProxy extends BaseModelController implements RingNode, ComponentLocator {

    /**
     * Grows by copying in addChild; entry 0 is the node that most methods delegate to.
     */
    public RingNode[] children;

    /**
     * Constructs a Ethernet Terminal proxy.
     *
     * @param child an Ethernet Terminal node
     */
    public TerminalProxy(RingNode child) {
        // The context is named after the child's getName3, while this proxy's own getName3 always
        // returns "TERMINAL".
        super(new NamedContext(child.getName3()));
        children = new RingNode[1];
        children[0] = child;
        children[0].linkTo(this);
    }

    public void linkTo(RingNode parent) {
        // Throws, so this proxy is never linked beneath another ring node.
        throw new UnsupportedOperationException();
    }

    // documentation inherited from interface RingNode
    public void attachTo(EventChangeListener ring) {
        children[0].attachTo(ring);
    }

    // documentation inherited from interface RingNode
    public void getItems() {
        children[0].getItems();
    }

    public int compareTo(Object obj) {
        return children[0].compareTo(obj);
    }

    public List getEntriesFor(int row) {
        return children[0].getEntriesFor(row);
    }

    // documentation inherited from interface RingNode
    public void attach(ProtectionLevel user, EventSource source) {
        children[0].attach(user, source);
    }

    // documentation inherited from interface RingNode
    public void refresh() {
        children[0].refresh();
    }

    // documentation inherited from interface RingNode
    public Describable2 createView(ConfigKeys dialog, ProtectionLevel user,
                                  boolean force) {
        return children[0].createView(dialog, user, force);
    }

    public Labeled getLocator() {
        return children[0].getLocator();
    }

    public String getName3() {
        return "TERMINAL";
    }

    public String getType() {
        return children[0].getType();
    }

    public String getTitle() {
        return children[0].getTitle();
    }

    public void setTitle(String title) {
        children[0].setTitle(title);
    }

    public boolean isEnabled3() {
        return true;
    }

    public String getDisplayName(ConnectionType usage) {
        return children[0].getDisplayName(usage);
    }

    public ComponentType getRange() {
        return ComponentType.TERMINAL;
    }

    public Address2[] getChildren() {
        return children[0].getChildren();
    }

    public Address2 getStyle() {
        return children[0].getStyle();
    }

    public Status getDefaults() {
        return children[0].getDefaults();
    }

    public ComponentType lookup(Address2 startId) {
        return children[0].lookup(startId);
    }

    public ProtectionType getProtection() {
        return children[0].getProtection();
    }

    public boolean isLoaded() {
        return children[0].isLoaded();
    }

    public Device[] getState() {
        // Returns the live children array, not a copy; because the array is typed RingNode[],
        // storing any other Device in it throws ArrayStoreException.
        return children;
    }

    public Device getParentDevice() {
        return null;
    }

    public void onStateChanged(LogicalComponentVisitor visitor) {
        children[0].onStateChanged(visitor);
        // The first child is visited before the proxy reports its own TERMINAL type and lists
        // every child, including children[0] again.
        visitor.visitType(getRange());
        visitor.visitChildren(children);
    }

    public PathLabel getSettings() {
        return children[0].getSettings();
    }

    public boolean isReady2() {
        return children[0].isReady2();
    }

    public boolean isLocked() {
        return children[0].isLocked();
    }

    public boolean isEnabled() {
        return children[0].isEnabled();
    }

    public boolean isValid() {
        return children[0].isValid();
    }


    public boolean isReady() {
        return children[0].isReady();
    }

    /**
    * Add another ne to this ring node.
    * @param ne NetworkElement
    */
    public void addChild(RingNode ne) {
        // Linking happens before the array grows, so a child whose linkTo throws is not added.
        ne.linkTo(this);
        RingNode[] array = new RingNode[children.length + 1];
        System.arraycopy(children, 0, array, 0, children.length);
        array[children.length] =  ne;
        children = array;
    }

    public boolean equals(Object o) {
        return ElementUtil.equalsElement(this, o);
    }
    public int hashCode() {
        return ElementUtil.hashElement(this);
    }

    /**
     * Locates a component under the specified ethernet terminal.
     *
     * @return the matching node or null if non-existent
     */
    public RingNode findComponent(String label, ComponentType type) {
        for (int i = 0; i < children.length; ++i) {
            RingNode ne = children[i];
            // A linear scan returns the first child whose style label and component type both
            // match; later duplicates are never reached.
            if (ne.getStyle().label.equals(label) && ne.getRange().equals(type)) {
                return ne;
            }
        }
        return null;
    }
}
