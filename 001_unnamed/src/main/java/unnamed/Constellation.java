package unnamed;

/**
 * The constellation of a RAC's demodulator (ConfigKeys.CONSTELLATION): the received I/Q sample
 * points, polled while the model is in use. Each point is a pair of signed bytes (I, then Q).
 */
public final class Constellation extends AbstractModelPanel implements EventHandler {
    private final PollingController controller;
    private int[][] points = new int[0][];

    public Constellation(MonitorHost monitor, Address address, ModuleContext context) {
        super(context);
        controller = new PollingController(this, connection, monitor, address);
    }

    public final void start() {
        controller.start();
    }

    public final void onStop() {
        controller.stop();
        super.onStop();
    }

    public final void setRefreshInterval(int interval) {
        controller.setInterval(interval);
    }

    /** The points of the last reading, as {I, Q}. */
    public final int[][] getPoints() {
        // Only the outer array is copied: callers cannot swap points, but the inner pairs are
        // shared.
        return (int[][]) points.clone();
    }

    public final void handleEvent(Transaction transaction) {
        transaction.addEntry(new OctetStringValue(controller.getView(), AlarmKind.CONSTELLATION_SAMPLES, 1));
    }

    public final void handleArgs(Object[] args) {
        byte[] bytes = ((OctetStringValue) args[0]).bytes;
        // An odd trailing byte is dropped: 5 bytes give 2 points.
        int[][] read = new int[bytes.length / 2][];
        for (int i = 0; i < read.length; i++) {
            // Bytes stay signed, so each coordinate is -128 to 127.
            read[i] = new int[] {bytes[2 * i], bytes[2 * i + 1]};
        }
        // The array is replaced whole and never changed in place, so a painter holding the old one
        // still sees a full reading.
        points = read;
        refreshView();
        updateView();
    }
}
