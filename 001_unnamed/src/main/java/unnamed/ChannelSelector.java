package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Transport settings of an STM-1 multiplexer interface (ConfigKeys.SWITCHER), read and written by
 * TransportSettingsPage. A change made through a setter marks the model modified.
 */
public final class ChannelSelector extends ModelController {
    /**
     * One-digit mantissa, so 0.000001 shows as 1E-6.
     */
    private static final NumberFormat THRESHOLD_FORMAT = new DecimalFormat("0E0");

    private ClockMode operationMode = ClockMode.recoveredClock;
    private SonetSdhMode mediaType = SonetSdhMode.SDH;
    private VcType frameType = VcType.VC4;
    private OverheadMode transportMode = OverheadMode.DISABLED;
    private BigDecimal degradeThreshold = new BigDecimal(1.0E-6D);
    private CableType transceiverType = CableType.defaultType;

    public ChannelSelector(ModuleContext context) {
        super(context);
    }

    public ClockMode getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(ClockMode mode) {
        Preconditions.checkNotNull(mode);
        // A setter updates state only on a real change, so setting the same value leaves the model
        // unmodified.
        if (mode != operationMode) {
            operationMode = mode;
            updateState(true);
        }
    }

    public SonetSdhMode getMediaType() {
        return mediaType;
    }

    public void setMediaType(SonetSdhMode type) {
        Preconditions.checkNotNull(type);
        if (type != mediaType) {
            mediaType = type;
            updateState(true);
        }
    }

    public VcType getFrameType() {
        return frameType;
    }

    public void setFrameType(VcType type) {
        Preconditions.checkNotNull(type);
        if (type != frameType) {
            frameType = type;
            updateState(true);
        }
    }

    /** The overhead bytes that carry the management traffic. */
    public OverheadMode getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(OverheadMode mode) {
        Preconditions.checkNotNull(mode);
        if (mode != transportMode) {
            transportMode = mode;
            updateState(true);
        }
    }

    /** Bit error ratio above which the signal counts as degraded. */
    public BigDecimal getDegradeThreshold() {
        return degradeThreshold;
    }

    public void setDegradeThreshold(BigDecimal threshold) {
        Preconditions.checkNotNull(threshold);
        // BigDecimal.equals also compares scale, so 1E-6 and 0.0000010 count as different and mark
        // the model modified.
        if (!threshold.equals(degradeThreshold)) {
            degradeThreshold = threshold;
            updateState(true);
        }
    }

    /** Shows a threshold as, e.g., 1E-6. */
    public NumberFormat getThresholdFormat() {
        return THRESHOLD_FORMAT;
    }

    /** Read only: the terminal reports the fitted transceiver. */
    public CableType getTransceiverType() {
        return transceiverType;
    }

    public void setTransceiverType(CableType type) {
        Preconditions.checkNotNull(type);
        // No same-value check and no updateState. Listeners are always told, but a reported type
        // never marks the model modified.
        transceiverType = type;
        notifyChanged();
    }
}
