/*
 * Value provider that can also report whether it is currently active.
 */
package unnamed;

public abstract interface Activatable extends ValueProvider
{
  public abstract boolean isActive();
}
