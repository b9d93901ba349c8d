/*
 * Empty type, passed as null to the handler classes' public constructors.
 */
package unnamed;

public final class AccessHelper
{

}
