/*
 * Sends a controller's values to the terminal one per request, and finishes once all have been
 * sent.
 */
package unnamed;

public final class EnumeratedValuesProperty extends TerminalModule {
    private final ControlView2 controller;
    /**
     * One-based. buildConnectRequest sets it to 1 and each buildOffRequest advances it. With three
     * values, the connect request sends values[0], two later calls send values[1] and values[2],
     * and the next call finishes.
     */
    private int index;
    private Integer[] values;

    public EnumeratedValuesProperty(String panelName, MonitorHost monitor, Address address, ControlView2 serialController) {
        super(panelName, monitor, address);
        Preconditions.checkNotNull(serialController);
        this.controller = serialController;
    }

    public final boolean isReady() {
        return false;
    }

    public final void buildConnectRequest(Transaction request) {
        this.values = this.controller.getValues();
        this.index = 1;
        sendCurrentValue(request);
    }

    public final void buildOffRequest(Transaction request) {
        ++this.index;
        sendCurrentValue(request);
    }

    private void sendCurrentValue(Transaction request) {
        // A null array from the controller finishes at once, and so does an empty one.
        if (this.values != null && this.index <= this.values.length) {
            int position = this.index - 1;
            this.controller.sendValue(request, this.values[position].intValue(), this.openReader());
        } else {
            finish();
        }

    }
}
