/*
 * Data panel for the three protection lock timers. Each field pairs a status item with a setting
 * item for the first, second and third TimerService, and decodes values as ProtectionLocking. It
 * also links the given UnitStatus and records whether the unit is protected when started.
 */
package unnamed;

public final class UnitLockHandler extends AbstractDataPanel {
   private final UnitStatus status;
   private boolean locked = false;

   public UnitLockHandler(ModuleContext context, MonitorHost connector, Address commandContext, UnitStatus status) {
      super(connector, commandContext, context);
      Preconditions.checkNotNull(connector, commandContext, status);
      this.status = status;
      this.addLink(this.status);
      // Shared by all three fields. Any value that cannot be decoded becomes
      // ProtectionLocking.OFF_AUTO instead of an error.
      ValueConverter converter = new ValueConverter() {
         public final Object extract(ProtocolMessage result) {
            try {
               return ProtectionLocking.fromValue(((IntegerDataItem)result).value);
            } catch (Exception e) {
               return ProtectionLocking.OFF_AUTO;
            }
         }
      };
      this.addField(FieldFactory.create(TimerService.first, AlarmKind.firstLockStatus, AlarmKind.firstLockSetting, converter));
      this.addField(FieldFactory.create(TimerService.second, AlarmKind.secondLockStatus, AlarmKind.secondLockSetting, converter));
      this.addField(FieldFactory.create(TimerService.third, AlarmKind.thirdLockStatus, AlarmKind.thirdLockSetting, converter));
   }

   /**
    * Takes the protection flag once, so isLocked reports the value from start time, not a live
    * value.
    */
   public final void onStart() {
      this.refreshLocked();
   }

   private void refreshLocked() {
      this.locked = this.status.isProtected();
   }

   public final boolean isLocked() {
      return this.locked;
   }
}
