/*
 * Joins ThresholdSettings and StateListener5 into one type, adding no members.
 */
package unnamed;

public interface ConfigurableItem2
        extends ThresholdSettings, StateListener5 {
}
