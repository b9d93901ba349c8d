/*
 * Mutable holder of a counter baseline and an active flag; the no-argument form means no baseline
 * yet and not active.
 */
package unnamed;

public final class StatisticsPanel$1 {
    public TimeCounter counters;
    public boolean active;

    public StatisticsPanel$1() {
        this(null, false);
    }

    public StatisticsPanel$1(final TimeCounter counters, final boolean anActive) {
        super();
        this.counters = counters;
        active = anActive;
    }

}
