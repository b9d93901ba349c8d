/*
 * Polls a monitored address for frame-loss seconds and current BER, keeps the latest readings, and
 * serves them through the two value interfaces. The PollingController's handler sends the requests
 * and, on each reply, stores both readings, then updates and refreshes the view. Frame loss is
 * counted from a baseline kept in ActivationRegistry under the controller's view, and reset()
 * clears that baseline.
 */
package unnamed;

import java.text.DecimalFormat;

import wmt.radiodist.sensormodels.CurrentBerValueInterface;
import wmt.radiodist.sensormodels.FrameLossSecondsValueInterface;

/**
 * BER status value panel.
 */
public final class BerValue extends PollingMonitor implements FrameLossSecondsValueInterface, CurrentBerValueInterface, PollingView {

    private final PollingController controller;

    /**
     * Raw BER as received; getCurrentBerValue divides it by 1E14 before formatting.
     */
    private long berValue;

    private int frameLoss;

    private DecimalFormat formatter = new DecimalFormat();

    public BerValue(Address address, MonitorHost monitor, ModuleContext context) {
        super(context);

        controller = new PollingController(new EventHandler() {
            public void handleArgs(Object[] args) {
                IntegerDataItem item = (IntegerDataItem) MessageSender.findObject(args, AlarmKind.FRAME_LOSS_SECONDS);
                LongIntField value = (LongIntField) MessageSender.findObject(args, AlarmKind.CURRENT_BER);
                // Both items are looked up by alarm kind in the reply arguments, and they are
                // stored before the view is updated so that it sees the new values.
                recordFrameLoss(item.value, value.value);
                updateView();
                refreshView();
            }

            public void handleEvent(Transaction line) {
                MessageSender eb = MessageSender.create(line,
                        controller.getView(), 1);
                // Requests both readings, each sent with a zero value.
                eb.sendInt(AlarmKind.FRAME_LOSS_SECONDS, 0);
                eb.sendLong(AlarmKind.CURRENT_BER, 0L);
            }
        }, connection, monitor, address);
        formatter.applyPattern("0.00E0");
    }

    /**
     * Stores the BER and computes the frame loss relative to the first
     * count seen for this controller.
     */
    private void recordFrameLoss(int frameCount, long ber) {
        berValue = ber;
        // The first count seen becomes the baseline and later counts are measured against it, e.g.
        // a first count of 120 and a later one of 135 give 15 seconds.
        if (!ActivationRegistry.contains(ActivationRegistry.INSTANCE, controller.getView())) {
            ActivationRegistry.put(ActivationRegistry.INSTANCE, controller.getView(), new Integer(frameCount));
        }
        frameLoss = frameCount - ((Integer) ActivationRegistry.get(ActivationRegistry.INSTANCE, controller.getView()))
                .intValue();
    }

    public final void start() {
        controller.start();
    }

    public final void stop() {
        controller.stop();
    }

    /** Polls only while someone uses the readings. */
    public final void onStop() {
        stop();
        super.onStop();
    }

    public final void setRefreshInterval(int interval) {
        controller.setInterval(interval);
    }

    public final void reset() {
        // With the baseline dropped, the next polled count becomes the new zero point.
        ActivationRegistry.remove(ActivationRegistry.INSTANCE, controller.getView());
    }

    public final void setHold(boolean hold) {
        controller.persistent = hold;
    }

    public final int getFrameLossSeconds() {
        return frameLoss;
    }

    public final String getCurrentBerValue() {
        // Example: raw 250 gives 2.5E-12, shown as "2.50E-12"; raw 5 gives 5E-14, which is below
        // the floor and is shown as "< 1.00E-13".
        double ber = (double) berValue / 1E14;
        return (ber < 10e-14) ? ("< " + formatter.format(10e-14))
             : formatter.format(ber);
    }

}
