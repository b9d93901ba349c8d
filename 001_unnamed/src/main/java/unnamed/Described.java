/*
 * Gives ConfigStore a second type name without adding any members.
 */
package unnamed;

public interface Described extends ConfigStore {
}
