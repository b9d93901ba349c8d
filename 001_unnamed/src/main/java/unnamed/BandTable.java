/*
 * Keeps a map from band ids to entries holding four BigDecimal values, filled through addBand or
 * addBandRange and read back by id through the getters. addBand works out two of the values from
 * the ThresholdConfig limits, using getPrevBound and getNextBound. These swap and negate the
 * limits for yW.HIGH. The selection flags are read from StatusFlags. needsLoad computes validity
 * from StatusCheck and stores it, and isValid reports the stored value. The three collaborators
 * are passed to addDependent in the constructor.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Table of bands and their bounds.
 */
public class BandTable extends ModelController implements BandMarker, RingEventSource {

    /**
     * Stays false until needsLoad runs, and only needsLoad changes it.
     */
    private boolean valid;

    /**
     * Maps each yW id to one BandEntry. addBandRange refuses a second entry for the same id, and
     * reset3 empties the map.
     */
    private final Map bands = new HashMap();

    private final StatusCheck statusCheck;

    private final StatusFlags options;  

    private final ThresholdConfig limits;

    public BandTable(ThresholdConfig limits,
                      StatusCheck statusCheck,
                      StatusFlags options,
                      ModuleContext config) {
        super(config);
        Preconditions.check(limits, statusCheck, options);
        this.limits = limits;
        this.statusCheck = statusCheck;
        this.options = options;

        // register the dependencies
        this.addDependent(this.limits);
        this.addDependent(this.statusCheck);
        this.addDependent(this.options);
    }

    /**
     * Copies the keys into a new array on each call and sorts it by the natural ordering of yW.
     */
    public final yW[] getBands() {
        yW[] ids = (yW[]) bands.keySet().toArray(new yW[0]);
        Arrays.sort(ids);
        return ids;
    }

    public final BigDecimal getUpperBound(yW bandId) {
        Preconditions.check(bandId);
        // An unknown id does not throw here: findBand returns BandEntry.EMPTY, and the getters
        // report whatever that entry holds.
        return this.findBand(bandId).getUpperBound();
    }

    public final BigDecimal getLowerBound(yW bandId) {
        Preconditions.check(bandId);
        return this.findBand(bandId).getLowerBound();
    }

    public final BigDecimal getMidpoint(yW bandId) {
        Preconditions.check(bandId);
        return this.findBand(bandId).getMidpoint();
    }

    public final BigDecimal getRange(yW band) {
        Preconditions.check(band);
        return this.findBand(band).getRange();
    }

    /**
     * Returns the previous bound taken from the limits; negated and swapped
     * for the mirrored band.
     */
    public final BigDecimal getPrevBound(yW bandId) {
        Preconditions.check(bandId);
        // With a high limit of 10 and a low limit of 2, yW.HIGH gives -2 and any other id gives
        // 10.
        if (bandId == yW.HIGH)
            return this.limits.getLowLimit().negate();
        else
            return this.limits.getHighLimit();
    }

    /**
     * Returns the next bound taken from the limits; negated and swapped
     * for the mirrored band.
     */
    public final BigDecimal getNextBound(yW bandId) {
        Preconditions.check(bandId);
        // With the same limits of 10 and 2, yW.HIGH gives -10 and any other id gives 2.
        if (bandId == yW.HIGH)
            return this.limits.getHighLimit().negate();
        else
            return this.limits.getLowLimit();
    }

    /**
     * Result of the last needsLoad() check.
     */
    public final boolean isValid() {
        return valid;
    }

    public final void reset3() {
        this.bands.clear();
    }

    // -----------------------------------------------------------------------
    // Model building
    
    public final void addBand(
        yW bandId, BigDecimal start, BigDecimal size
    ) {
        // the remaining two values are derived from the limits
        Preconditions.check(bandId, start, size);
        // For an id other than yW.HIGH with start 5, size 3 and limits 10 and 2, the band stores
        // upper 5, lower 3, midpoint 3+10=13 and range 5+2=7.
        this.addBandRange(
            bandId, start, size, size.add(this.getPrevBound(bandId)),
            start.add(this.getNextBound(bandId))
        );
    }

    public final void addBandRange(
        yW bandId,
        final BigDecimal startPosition,
        final BigDecimal centerPoint,
        final BigDecimal end,
        final BigDecimal width
    ) {
        Preconditions.check(new Object[] {
            bandId, startPosition, centerPoint, end, width
        });

        // An existing band is never overwritten, so rebuilding the table needs reset3 first.
        if (this.bands.containsKey(bandId))
            throw new IllegalStateException("Band " + bandId + " has already "
                + "been added!");

        // The entry keeps its four values in final fields, so a band cannot change once added.
        this.bands.put(bandId, new BandEntry() {

            private final BigDecimal upperBound;
            private final BigDecimal lowerBound;
            private final BigDecimal midBound;
            private final BigDecimal rangeBound;

            {
                Preconditions.check(startPosition, centerPoint, end, width);

                // The argument position decides which value each getter returns: centerPoint
                // becomes the lower bound, end the midpoint and width the range.
                this.upperBound = startPosition;
                this.lowerBound = centerPoint;
                this.midBound = end;
                this.rangeBound = width;
            }
            
            @Override
            public final BigDecimal getUpperBound() {
                return this.upperBound;
            }
            @Override
            public final BigDecimal getLowerBound() {
                return this.lowerBound;
            }
            @Override
            public final BigDecimal getMidpoint() {
                return this.midBound;
            }
            @Override
            public final BigDecimal getRange() {
                return this.rangeBound;
            }
        });
    }

    public final boolean isSelected() {
        return this.options.isSelected();
    }
    public final boolean isChecked() {
        return this.options.isChecked();
    }
    public final boolean isActive() {
        return this.options.isActive();
    }

    public final boolean needsLoad() {
        // Both conditions must hold, and the result is kept for isValid.
        this.valid = (this.statusCheck.isSelectable() && this.statusCheck.isEnabled());
        return this.valid;
    }

    private BandEntry findBand(yW bandId) {
        if (!this.bands.containsKey(bandId)) {
            // The assert fires only when assertions are enabled. Otherwise an unknown id quietly
            // yields BandEntry.EMPTY.
            assert false : "Band " + bandId + " is not known!";
            return BandEntry.EMPTY;
        }
        return (BandEntry) this.bands.get(bandId);
    }
}
