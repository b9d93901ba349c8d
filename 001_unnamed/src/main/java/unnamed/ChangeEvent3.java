/*
 * Event object that carries only its source, with no extra data.
 */
package unnamed;

import java.util.EventObject;

public final class ChangeEvent3 extends EventObject
{
  public ChangeEvent3(Object source)
  {
    super(source);
  }
}
