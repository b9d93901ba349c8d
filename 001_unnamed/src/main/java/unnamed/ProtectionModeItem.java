/*
 * Reads and writes a unit's protection mode as the unitProtectionMode data item and mirrors it
 * into the owning RedundancyPanel. A reset request reads the item, and handleOutput turns the
 * returned code into a UnitRole, applies it and finishes. A connect request writes the panel's
 * current role code back.
 */
package unnamed;

public final class ProtectionModeItem extends TerminalModule {
   private final RedundancyPanel owner;

   public ProtectionModeItem(String name, MonitorHost connector, Address commandContext, RedundancyPanel owner) {
      super(name, connector, commandContext);
      Preconditions.checkNotNull(owner);
      this.owner = owner;
   }

   public final void buildResetRequest(Transaction connection) {
      connection.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.unitProtectionMode, 0));
   }

   public final void handleOutput(Object[] outputs) {
      // Takes only the first output, which must be an IntegerDataItem.
      this.applyMode((IntegerDataItem)outputs[0]);
      this.finish();
   }

   /**
    * Falls back to standAlone in two ways. An unreadable code, for example 7, is logged as
    * "Unknown (7)". If the panel rejects the role, standAlone is set and the rejected role is
    * logged.
    */
   private void applyMode(IntegerDataItem record) {
      UnitRole role;
      try {
         role = UnitRole.fromCode(record.value);
      } catch (Exception e) {
         role = UnitRole.standAlone;
         this.logChange("Unit Protection Mode", "Unknown (" + record.value + ")", role.toString());
      }

      try {
         this.owner.setUnitRole(role);
      } catch (Exception e) {
         this.owner.setUnitRole(UnitRole.standAlone);
         this.logChange("Unit Protection Mode", role.toString(), UnitRole.standAlone.toString());
      }

   }

   public final void buildConnectRequest(Transaction connection) {
      IntegerDataItem record;
      (record = new IntegerDataItem(this.openWriter(), AlarmKind.unitProtectionMode, 0)).value = this.owner.getUnitRole().code;
      connection.addEntry(record);
   }
}
