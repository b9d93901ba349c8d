package unnamed;

/**
 * Device exposing protection status and the primary and secondary access values.
 */
public interface UnitStatus extends Device {
   ProtectionType getHistory();

   boolean isProtected();

   String getName2();

   String getDescription2();

   AccessMode getPrimaryValue();

   AccessMode getSecondaryValue();

   String getLabel();

   String getCode();

   boolean isEnabled4();

   boolean isVisible();
}
