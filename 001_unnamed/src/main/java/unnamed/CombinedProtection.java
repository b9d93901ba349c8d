/*
 * Adds no members; it only joins the Registration and KeyValueMap contracts in one type.
 */
package unnamed;

public interface CombinedProtection extends Registration, KeyValueMap {
}
