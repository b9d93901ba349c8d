/*
 * Stateless key whose instances are all equal to each other and share one hash taken from the
 * class name, so any two instances stand for the same key.
 */
package unnamed;

public final class MarkerKey implements Keyed
{
  public MarkerKey()
  {
  }
  
  public final boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    
    if (!(obj instanceof MarkerKey))
    {
      return false;
    }
    
    return true;
  }

  public final int hashCode()
  {
    return MarkerKey.class.getName().hashCode();
  }
}
