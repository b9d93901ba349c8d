/*
 * Keeps three linked decimal values (transmit, receive and a signed limit), each clamped to a
 * fixed range with step 0.001, and its listeners set receive to transmit plus limit. Changing
 * receive rewrites transmit, and changing either of the other two rewrites receive. Their live
 * minimum and maximum come lazily from the band table for the current band, adjusted with half the
 * rate bandwidth, and are rebuilt whenever the computed flag is cleared. A second lazy cache holds
 * the sorted spacing samples that fall inside the limit range. onAttach sets the active flag,
 * picks the bands shared by the band table and the spacing model, and primes half.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Model for controlling tuning an ODU.
 *
 */
public class BO extends ModelController implements PowerRating, BandSettings {
    private final BandSpacingModel spacingModel;
    private final BandTable bandTable;
    private final StatusCheck statusCheck;
    private final ModemConfiguration source;
    private final RateSource rateSource;
    private final DecimalAllocation txAllocation;
    private final DecimalAllocation rxAllocation;
    private final DecimalAllocation txLimitAllocation;
    private DecimalAllocation txBounds;
    private DecimalAllocation rxBounds;
    private DecimalAllocation limitBounds;

    private BigDecimal[] spacings = new BigDecimal[0];
    private int scale = 0;
    private boolean active = false;
    /**
     * Half the rate bandwidth, rounded up; updateHalf sets it, and each recompute passes it to the
     * transmit and receive bounds.
     */
    private BigDecimal half = new BigDecimal("0");
    private static final BigDecimal TWO = new BigDecimal("2");

    /**
     * computed guards the band-table bounds and valuesLoaded guards the spacings array. The
     * spacings are filtered against the limit bounds, which is why the rate-range listener,
     * onAttach and updateHalf clear both.
     */
    private boolean computed = false;
    private boolean valuesLoaded = false;

    private static final BigDecimal STEP = new BigDecimal(".001");
    private static final BigDecimal MAX_VALUE = new BigDecimal("999999.999");
    private static final BigDecimal ZERO = new BigDecimal("0.000");
    private static final BigDecimal MAX_LIMIT = new BigDecimal("999999.999");
    private static final BigDecimal MIN_LIMIT = new BigDecimal("-999999.999");
    private yW[] bandOptions;

    public BO(ModuleContext context, BandSpacingModel spacingSource,
                          StatusCheck statusCheck,
                          ModemConfiguration rateSource,
                          BandTable bandTable,
                          RateSource source) {
        super(context);
        new BigDecimal("1");
        Preconditions.notNullAll(new Object[]{spacingSource, statusCheck, rateSource, bandTable, source});
        this.spacingModel = spacingSource;
        this.statusCheck = statusCheck;
        this.source = rateSource;
        this.bandTable = bandTable;
        this.rateSource = source;
        addDependent((DataElement) spacingSource);
        addDependent(this.statusCheck);
        addDependent(this.source);
        addDependent((DataElement) this.bandTable);
        addDependent(this.rateSource);
        addLink((Describable2) this.source);
        // Example: with a limit of 5.000, setting receive to 105.000 makes this set transmit to
        // 100.000 and then revalidate all three values.
        ValueChangeListener rxHandler = new ValueChangeListener() {
            public final void onEvent(ValueChangeEvent event) {
                txAllocation.setValue(rxAllocation.currentValue.subtract(txLimitAllocation.currentValue));
                refreshState();
            }
        };
        rxAllocation = new ClampedAllocation(ZERO, MAX_VALUE, STEP, 3, true);
        rxAllocation.addListener(rxHandler);
        // this listener handles both the transmit and the transmit limit
        ValueChangeListener txLHandler = new ValueChangeListener() {
            public final void onEvent(ValueChangeEvent event) {
                // Example: transmit 100.000 with limit -2.500 sets receive to 97.500; a negative
                // limit is allowed because its range is symmetric around zero.
                rxAllocation.setValue(txAllocation.currentValue.add(txLimitAllocation.currentValue));
                refreshState();
            }
        };
        txAllocation = new ClampedAllocation(ZERO, MAX_VALUE, STEP, 3, true);
        txAllocation.addListener(txLHandler);
        txLimitAllocation = new ClampedAllocation(MIN_LIMIT, MAX_LIMIT, STEP, 3, true);
        txLimitAllocation.addListener(txLHandler);

        // When the rate range changes, both caches are dropped and dependents are notified; each
        // cache rebuilds on its next read.
        this.rateSource.getRange().addListener(new ValueChangeListener() {
            public final void onEvent(ValueChangeEvent event) {
                invalidateValues();
                clearComputed();
                notifyChanged();
            }
        });
    }

    /**
     * All four must hold; active alone reflects only the status check as of the last onAttach.
     */
    public final boolean isActive() {
        return active && rateSource.isTuned() && spacingModel.isLoadable() && bandTable.isValid();
    }

    public final void setLowerBound(BigDecimal value) {
        txAllocation.setValue(value);
    }

    /**
     * Getters assert activity, only when assertions are on, and rebuild the bounds first so the
     * value reflects the current band.
     */
    public final BigDecimal getLowerBoundValue() {
        assertActive();
        ensureComputed();
        return txAllocation.currentValue;
    }

    public final BigDecimal getUpperBound() {
        assertActive();
        ensureComputed();
        return txAllocation.minimumValue;
    }

    public final BigDecimal getTolerance() {
        assertActive();
        ensureComputed();
        return rxAllocation.minimumValue;
    }

    public final void setNominal(BigDecimal value) {
        rxAllocation.setValue(value);
    }

    public final BigDecimal getNominal() {
        assertActive();
        ensureComputed();
        return rxAllocation.currentValue;
    }

    public final void setScale2(BigDecimal value) {
        txLimitAllocation.setValue(value);
    }

    /**
     * If any of the three values is out of range, pending changes are cleared before the state is
     * updated with the result.
     */
    private void refreshState() {
        boolean valid = isTxValid() && isTxLimitValid() && isRxValid();
        if (!valid) {
            clearPending();
        }
        updateState(valid);
    }

    public final BigDecimal getScaleValue() {
        assertActive();
        return txLimitAllocation.currentValue;
    }

    public final BigDecimal[] getSamples() {
        ensureSpacings();
        return spacings;
    }

    public final boolean isTxValid() {
        ensureComputed();
        return txAllocation.isInRange();
    }

    public final boolean isTxLimitValid() {
        ensureComputed();
        return txLimitAllocation.isInRange();
    }

    public final boolean isRxValid() {
        ensureComputed();
        return rxAllocation.isInRange();
    }

    /**
     * Sets the resolution of all three values and the scale used to truncate spacings; only the
     * spacings are invalidated, and the bounds stay cached.
     */
    public final void setScale(BigDecimal value, int scale) {
        txAllocation.setResolution(value, scale);
        rxAllocation.setResolution(value, scale);
        txLimitAllocation.setResolution(value, scale);
        this.scale = scale;
        invalidateValues();
    }

    public final boolean isEnabled() {
        refreshIfActive();
        return super.isEnabled();
    }

    /**
     * Failures while rebuilding are swallowed so that isEnabled still answers from the superclass.
     */
    private void refreshIfActive() {
        if (active) {
            try {
                ensureSpacings();
                ensureComputed();
            } catch (Exception e) {
            }
        }
    }

    public final boolean needsLoad() {
        return active;
    }

    /**
     * updateActive runs first because band validation checks the flag, and loadBandOptions may
     * switch the band before both caches are reset.
     */
    public final void onAttach() {
        updateActive();
        loadBandOptions();
        updateHalf();
        clearComputed();
        invalidateValues();
        super.onAttach();
    }

    public final void onEvent(PropertyEvent event) {
        if (event.getSource() == source) {
            updateHalf();
            clearComputed();
            updateState(false);
        } else {
            assert false;
        }

    }

    private void updateActive() {
        active = statusCheck.isSelectable() && statusCheck.isEnabled();
    }

    private void updateHalf() {
        assert source.isAvailable();

        // divide with only a rounding mode keeps the dividend's scale, so a bandwidth of 7.001
        // gives 3.5005, rounded up to 3.501, and 7 gives 4. On failure half keeps its previous
        // value.
        BigDecimal rateValue = source.getRate().bandwidth;
        try {
            half = rateValue.divide(TWO, BigDecimal.ROUND_UP);
        } catch (Exception e) {
            assert false;
        }
        clearComputed();
        invalidateValues();
    }

    private void invalidateValues() {
        valuesLoaded = false;
    }

    /**
     * Spacings for the current band are truncated to the current scale, kept only inside the
     * inclusive limit range, and sorted ascending. Example: scale 3 turns 12.34567 into 12.345,
     * which is kept if the limit range is -50.000 to 50.000. ensureComputed runs first because the
     * limit range comes from the rebuilt bounds.
     */
    private void ensureSpacings() {
        if (!valuesLoaded) {
            BigDecimal[] newSpacings;
            if (spacingModel.isLoadable()) {
                ensureComputed();
                Object marker = null;
                BigDecimal[] rawSpacings;
                try {
                    rawSpacings = spacingModel.getSpacings(getLimit());
                } catch (Exception e) {
                    assert false;
                    rawSpacings = new BigDecimal[0];
                }

                List list = new ArrayList();

                for (int i = 0; i < rawSpacings.length; ++i) {
                    BigDecimal scaled = rawSpacings[i].setScale(scale, BigDecimal.ROUND_DOWN);
                    if (scaled.compareTo(txLimitAllocation.minimumValue) >= 0 && scaled.compareTo(txLimitAllocation.maxValue) <= 0) {
                        list.add(scaled);
                    }
                }

                Collections.sort(list);
                newSpacings = (BigDecimal[]) list.toArray(new BigDecimal[list.size()]);
            } else {
                newSpacings = new BigDecimal[0];
            }

            spacings = newSpacings;
            valuesLoaded = true;
        }
    }

    private void clearComputed() {
        computed = false;
    }

    /**
     * Synchronized so only one thread rebuilds at a time; the flag is set only after recompute
     * returns, so an exception leaves it clear for a retry.
     */
    private synchronized void ensureComputed() {
        if (!computed) {
            recompute();
            computed = true;
        }
    }

    /**
     * applyHalf must follow computeBounds, which creates fresh bound allocations, and precede
     * applyBounds, which copies their minimum and maximum into the live values.
     */
    private void recompute() {
        assert half != null;

        computeBounds();
        applyHalf();
        applyBounds();
    }

    /**
     * Each bound pair is a plain, unclamped DecimalAllocation built from the band table for the
     * current band.
     */
    private void computeBounds() {
        limitBounds = createAllocation(bandTable.getPrevBound(getLimit()), bandTable.getNextBound(getLimit()));
        txBounds = createAllocation(bandTable.getUpperBound(getLimit()), bandTable.getLowerBound(getLimit()));
        rxBounds = createAllocation(bandTable.getMidpoint(getLimit()), bandTable.getRange(getLimit()));
    }

    private void applyBounds() {
        txAllocation.setMinimum(txBounds.minimumValue);
        txAllocation.setMaximum(txBounds.maxValue);
        rxAllocation.setMinimum(rxBounds.minimumValue);
        rxAllocation.setMaximum(rxBounds.maxValue);
        txLimitAllocation.setMinimum(limitBounds.minimumValue);
        txLimitAllocation.setMaximum(limitBounds.maxValue);
    }

    private void applyHalf() {
        txBounds.transfer(half);
        rxBounds.transfer(half);
    }

    private static DecimalAllocation createAllocation(BigDecimal min, BigDecimal max) {
        return new DecimalAllocation(min, max, STEP, 3, true);
    }

    private void assertActive() {
        assert isActive();
    }

    /**
     * Returns one line for each allocation whose range is invalid, or null when all three are
     * valid.
     */
    public final String getUnit() {
        ensureComputed();
        String message = "";
        if (!this.txAllocation.isValid()) {
            message = message + "Tx Frequency ranges are not valid - minimum: " + this.txAllocation.minimumValue + " maximum: " + this.txAllocation.maxValue + "\n";
        }

        if (!this.rxAllocation.isValid()) {
            message = message + "Rx Frequency ranges are not valid - minimum: " + this.rxAllocation.minimumValue + " maximum: " + this.rxAllocation.maxValue + "\n";
        }

        if (!this.txLimitAllocation.isValid()) {
            message = message + "Tx Frequency ranges are not valid - minimum: " + this.txLimitAllocation.minimumValue + " maximum: " + this.txLimitAllocation.maxValue + "\n";
        }

        if (message.equals("")) {
            message = null;
        }

        return message;
    }

    public final BigDecimal getOffset() {
        ensureComputed();
        return txLimitAllocation.minimumValue;
    }

    public final boolean hasAlarm() {
        return spacingModel.isRoundingActive();
    }

    public final DecimalAllocation getItems() {
        return rxAllocation;
    }

    public final DecimalAllocation getMaxLimit() {
        return txAllocation;
    }

    public final DecimalAllocation getWarningLimit() {
        return txLimitAllocation;
    }

    /**
     * Example: a transmit range of 7100.000 to 7200.000 gives "7100.000 to" and "7200.000" split
     * by a newline.
     */
    public final String getLabel() {
        BigDecimal min = txAllocation.minimumValue;
        BigDecimal max = txAllocation.maxValue;
        return min + " to\n" + max;
    }

    public final yW getLimit() {
        return rateSource.getBand();
    }

    public final ValueProvider getEvaluator() {
        return rateSource.getRange();
    }

    /**
     * True only when more than one band option exists.
     */
    public final boolean isReady() {
        assertActive();
        return getLimits().length > 1;
    }

    /**
     * Returns the internal array itself, so changes a caller makes to it affect this model.
     */
    public final yW[] getLimits() {
        assertActive();
        return bandOptions;
    }

    /**
     * Offers only bands known to both the band table and the spacing model, sorted in natural
     * order, which needs the band type to be Comparable.
     */
    private void loadBandOptions() {
        Set bands = new HashSet(Arrays.asList(bandTable.getBands()));
        Set spacingBands = new HashSet(Arrays.asList(spacingModel.getBands()));
        bands.retainAll(spacingBands);
        bandOptions = (yW[]) bands.toArray(new yW[0]);
        Arrays.sort(bandOptions);
        validateBandOptions();
        ensureValidBand();
    }

    /**
     * When the model is active, an empty option list throws if assertions are on and is otherwise
     * reported as a failure.
     */
    private void validateBandOptions() {
        if (isActive()) {
            if (!assertionsDisabled && bandOptions.length <= 0) {
                throw new AssertionError("There are no valid band options!");
            } else {
                if (bandOptions.length <= 0) {
                    reportFailure(new String[]{"No Tx Band options were found for this ODU"});
                }

            }
        }
    }

    /**
     * If the current band is not offered, the first and lowest option is applied; with no options,
     * nothing changes.
     */
    private void ensureValidBand() {
        if (!isActive()) {
            return;
        }
        if (!Arrays.asList(bandOptions).contains(getLimit()) && bandOptions.length > 0) {
            applyBand(bandOptions[0]);
        }


    }

    /**
     * Batching brackets the call; the caches are reset and dependents notified only when the rate
     * source reports the band as supported.
     */
    private void applyBand(yW band) {
        setBatching(true);
        boolean changed = rateSource.isSupported(band);
        if (changed) {
            invalidateValues();
            clearComputed();
            notifyChanged();
        }

        setBatching(false);
    }

    public static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }

    public static Class cachedClass;

    /**
     * True when assertions are disabled for this class; validateBandOptions uses it to choose
     * between throwing and reporting.
     */
    public static final boolean assertionsDisabled = !(cachedClass == null ? (cachedClass = BO.class) : cachedClass).desiredAssertionStatus();
}
