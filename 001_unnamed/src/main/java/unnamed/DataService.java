/*
 * Marker interface that extends EventHandler2 and adds no members of its own.
 */
package unnamed;

public interface DataService extends EventHandler2 {
}
