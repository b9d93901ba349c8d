/*
 * Event carrying its source, a required kind and a payload that may be null; a null kind is
 * rejected at construction.
 */
package unnamed;

import java.util.EventObject;

public class ValueChangeEvent2
    extends EventObject {

  public final TerminalServicesEventType source_kind;
  public final Object payload;

  public ValueChangeEvent2(Object source, TerminalServicesEventType type, Object payload) {
    super(source);

    Preconditions.notNull(type);
    this.source_kind = type;
    this.payload = payload;
  }

}
