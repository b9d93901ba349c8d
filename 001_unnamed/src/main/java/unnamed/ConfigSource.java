/*
 * Extends Store without declaring any members of its own.
 */
package unnamed;

public interface ConfigSource extends Store
{

}
