/*
 * Polling monitor that requests an octet-string counter block for the controller's view and
 * exposes the counters as deltas against a baseline. Each response goes through handleArgs to
 * restore, then to refreshView and notifyChanged. The baseline is a StatisticsPanel$1 shared in
 * ActivationRegistry under COUNTERS and keyed by the view. start picks up a stored baseline,
 * restore stores a new one, and reset removes it.
 */
package unnamed;

import java.text.DecimalFormat;

public final class StatisticsPanel extends PollingMonitor implements FormatSource, NumberFormatting, NumberFormatProvider, Formattable, FormatSource2, ValueFormat, FormattedValue, FormattedValueSource, TimeFormatter, BlockErrorRatio, PollingView, EventHandler {

    ///////////////////////////////////////////////////////////////////////////
    // Members /////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private StatisticsPanel$1 state = new StatisticsPanel$1();
    /**
     * counters holds the current deltas; previousCounters holds the last raw block, used to detect
     * wrapping.
     */
    private TimeCounter counters = new TimeCounter();
    private TimeCounter previousCounters = new TimeCounter();
    private final DecimalFormat format = new DecimalFormat();
    private PollingController controller = null;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors /////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public StatisticsPanel(final MonitorHost aContainer, final Address anAddresse, final ModuleContext iContext) {
        super(iContext);

        controller = new PollingController(this, connection, aContainer, anAddresse);
        // Scientific notation with two decimals; for example, 12345 is shown as 1.23E4.
        format.applyPattern("0.00E0");
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Bean Accessors /////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public final DecimalFormat getFormat() {
        return format;
    }

    public final DecimalFormat getFormatter() {
        return TrafficStats2.getIntegerFormat();
    }

    /**
     * These getters expose fields of the current deltas; for example, getDuration returns the sent
     * count and getTime returns the lost count.
     */
    public final long getDuration() {
        return counters.sent;
    }

    public final double getScale() {
        return counters.getSentRatio();
    }

    public final long getLongValue() {
        return counters.received;
    }

    public final double getAccuracy() {
        return counters.getReceivedRatio();
    }

    public final long getTimestamp() {
        return counters.carried;
    }

    public final long getRawValue() {
        return counters.total;
    }

    public final long getTime2() {
        return counters.getTotal();
    }

    public final long getTimeMillis() {
        return counters.pending;
    }

    public final long getTime() {
        return counters.lost;
    }

    public final double getRateC() {
        return counters.getAverage();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Methods /////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public final void setRefreshInterval(int interval) {
        controller.setInterval(interval);
    }

    public final void reset() {
        // Drops the shared baseline so the next response starts a fresh one; previousCounters is
        // kept.
        ActivationRegistry.remove(ActivationRegistry.COUNTERS, controller.getView());
        state = new StatisticsPanel$1();
        counters = new TimeCounter();
    }

    public final void setRunning(final boolean isRunning) {
        controller.persistent = isRunning;
    }

    public final void start() {
        controller.start();
        // Reuses a baseline already stored for this view, so the deltas continue from where they
        // were; otherwise it waits for the first response.
        state = ( ActivationRegistry.contains(ActivationRegistry.COUNTERS, controller.getView()) ?
                (StatisticsPanel$1) ActivationRegistry.get(ActivationRegistry.COUNTERS, controller.getView()) : new StatisticsPanel$1());
    }

    public final void stop() {
        controller.stop();
    }

    /** Polls only while someone uses the counters. */
    public final void onStop() {
        // Stops polling before the base onStop runs.
        stop();
        super.onStop();
    }

    public final void handleEvent(final Transaction aRS) {
        // Asks for the counter block of this view as an octet string.
        aRS.addEntry(new OctetStringValue(this.controller.getView(), AlarmKind.OCTET_STRING, 1));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helper Methods /////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private void restore(final byte[] aBuffer) {
        try {
            final TimeCounter aCounters = new TimeCounter(aBuffer);

            // bei neuem Behaelter, letzte Messung setzen
            if (hasNoData()) {
                // The first response becomes the baseline, so its deltas are all zero.
                storeState(new StatisticsPanel$1(aCounters, false));
            }

            // aktuelle Werte (=Delta) berechnen
            counters = aCounters.minus(state.counters);

            // rollOver der PowerFlanken erkennen
            final TimeCounter aDeltas = aCounters.minus(previousCounters);
            // If the raw counters report a wrap against the last block, the current block becomes
            // the new active baseline. The deltas already computed for this response still use the
            // old baseline.
            if (aDeltas.wrapped) {
                storeState(new StatisticsPanel$1(aCounters, true));
            }

            // neue Daten merken
            previousCounters = aCounters;
        } catch ( Exception e) {
            e.printStackTrace(System.out);
            // Any failure while decoding or subtracting is printed and turned into
            // IllegalArgumentException.
            throw new IllegalArgumentException ();
        }
    }

    private void storeState(final StatisticsPanel$1 aState) {
        state = aState;
        // Storing in the registry lets a later start for the same view recover the baseline.
        ActivationRegistry.put(ActivationRegistry.COUNTERS, controller.getView(), state);
    }

    private boolean hasNoData() {
        if (state.counters == null) {
            return true;
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Response handling /////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public final void handleArgs(final Object[] responseData) {
        // Expects the first element to be an OctetStringValue; anything else throws
        // ClassCastException.
        final OctetStringValue val = (OctetStringValue)responseData[0];
        restore(val.bytes);
        refreshView();
        notifyChanged();
    }

    public final boolean isIdle() {
        // A fresh baseline and the one stored on the first response are inactive; only a baseline
        // stored after a wrap has active set.
        if (!(state.active)) {
            return true;
        }
        return false;
    }

}
