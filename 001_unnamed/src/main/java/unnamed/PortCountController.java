/*
 * Keeps portCount as the upper limit for the input port's circuit count, derived from the left and
 * right ports. When any linked model changes, onEvent recomputes the limit inside a setBatching
 * bracket and notifies on change. If both ports are enabled and the current circuit count falls
 * outside 1 to portCount, it reports a ring message and sets the count to portCount.
 */
package unnamed;

public final class PortCountController
    extends BaseModelController implements RouteMarker2 {

    public PortCountController(yN inputPort, ConnectorPort leftPort, ConnectorPort rightPort, Address address, ModuleContext ldpcontext) {
        super(ldpcontext);
        // portCount is 1 until the first recompute, so only a circuit count of 1 is valid at
        // first.
        portCount = 1;
        Preconditions.checkNotNull(address, inputPort, leftPort, rightPort);
        context = address;
        this.inputPort = inputPort;
        this.leftPort = leftPort;
        this.rightPort = rightPort;
        addDependent(this.inputPort);
        addDependent(this.leftPort);
        addDependent(this.rightPort);
        // All three models are linked so that their changes reach onEvent.
        addLink((Describable2) this.inputPort);
        addLink(this.leftPort);
        addLink(this.rightPort);
    }

    public final int getPortCount() {
        return portCount;
    }

    /**
     * This sets the input port's circuit count, not portCount. The count must lie between 1 and
     * portCount inclusive, or IllegalArgumentException is thrown.
     */
    public final void setPortCount(int circuitCount) throws IllegalArgumentException {
        if (!isValidCount(circuitCount)) {
            throw new IllegalArgumentException((new StringBuffer())
                .append("Invalid connection port count ").append(circuitCount)
                .append(".  Must be in range 0 - ").append(portCount).toString());
        } else {
            inputPort.setCircuitCount(circuitCount);
            
            return;
        }
    }

    public final int getConnectionCount() {
        return inputPort.getCircuitCount();
    }

    /**
     * Recomputes the port count and checks the ring connection count when a
     * linked model changes.
     */
    
    public final void onEvent(PropertyEvent event) {
        // The notifications from both branches and from the check below all happen between
        // setBatching(true) and setBatching(false).
        setBatching(true);
        if (event.getSource() == inputPort) {
            notifyChanged();
        }
        updateCount();
        getState();
        setBatching(false);
    }

    private void updateCount() {
        int count = computeCount();
        if (portCount != count) {
            portCount = count;
            notifyChanged();
        }
    }

    /**
     * A port counts only when it is enabled and has more than 0 points. With both at 4 and 6 the
     * result is 4; with left 4 and right disabled it is 4; with neither it is 1.
     */
    private int computeCount() {
        int Lcount = leftPort.findRecord(ConnectionType.STANDARD).getPointCount();
        int Rcount = rightPort.findRecord(ConnectionType.STANDARD).getPointCount();
        boolean Lena = leftPort.getDefaults().enabled && Lcount > 0;
        boolean Rena = rightPort.getDefaults().enabled && Rcount > 0;
        //If the ports are enabled and larger than 0, returning the smallest one
        if (Lena && Rena) {
            return Math.min(Lcount, Rcount);
      } else if (Lena) {
            return Lcount;
      } else if (Rena) {
            return Rcount;
      } else {
            return 1;
      }
    }

    /**
     * Example: with portCount 4 and circuit count 6, the message is reported and the count becomes
     * 4. A count of 0 is also set to portCount, not to 1. Exceptions from reporting or setting are
     * ignored.
     */
    private void getState() {
        if (leftPort.getDefaults().enabled && rightPort.getDefaults().enabled) {
            if (!isValidCount(inputPort.getCircuitCount())) {
                try {
                    reportFailure(buildRingMessage());
                    inputPort.setCircuitCount(portCount);
                } catch (Exception exception) {
                }
            }
        }
    }

    private String[] buildRingMessage() {
        String[] message = TextBuffer.inconsistencyLinesAt(context.getLocator().getLabel(), new String[] {
            (new StringBuffer())
                .append("Ring connection count invalid (")
                .append(inputPort.getCircuitCount())
                .append("), set to maximum value of ")
                .append(portCount)
                .append(".").toString()
        });
        return message;
    }

    /**
     * The valid range is 1 to portCount inclusive.
     */
    private boolean isValidCount(int count) {
        if (count < 1 || count > portCount) {
            return false;
        } else {
            return true;
        }
    }

    public int portCount;

    private final yN inputPort;

    private final ConnectorPort leftPort;

    private final ConnectorPort rightPort;

    private final Address context;
}
