package unnamed;

/**
 * Model exposing protection status and the primary and secondary unit icons.
 */
public interface UnitStatus extends ChannelListener {
   ProtectionType getHistory();

   boolean isProtected();

   String getName2();

   String getDescription2();

   IconType getPrimaryValue();

   IconType getSecondaryValue();

   String getLabel();

   String getCode();

   boolean isEnabled4();

   boolean isVisible();
}
