/*
 * Marker type that adds no members to Address.
 */
package unnamed;

public interface ConfigurableElement extends Address {

}
