/*
 * Groups comparable values under one type without adding any members.
 */
package unnamed;

public interface ComparableValue extends Comparable {
}
