/*
 * Keeps a VLAN mode, held on a port model, consistent with an operation mode, held by a second
 * control. Any operation mode other than DISABLED is allowed only while the VLAN mode is
 * TRANSPARENT. Whether the setting is available comes wholly from the second control. While it is
 * unavailable, the operation mode reads as DISABLED and writes to it are ignored.
 */
package unnamed;

public final class CompositeSetting extends BaseModelController implements StatusSource, OperationModeControl, PropertyView {

   private VlanPortModel primary;
   private OperationModeControl secondary;

   public CompositeSetting(VlanPortModel model, LagGroupControl source, ModuleContext moduleContext) {
      super(moduleContext);
      Preconditions.checkNotNull(model, source);
      this.primary = model;
      this.secondary = source;
      this.addDependent(model);
      this.addDependent(source);
      this.addLink(model);
      this.addLink(source);
   }

   public final void onEvent(PropertyEvent event) {
      this.notifyChanged();
   }

   public final OperationMode2 getKind() {
      return this.primary.vlanMode;
   }

   public final void setKind(OperationMode2 kind) {
      // The kind is written even when the setting is unavailable, but only an available setting
      // first forces the second control to DISABLED.
      if(this.isAvailable()) {
         kind = this.validateKind(kind);
      }

      this.primary.setVlanMode(kind);
      this.notifyChanged();
   }

   private OperationMode2 validateKind(OperationMode2 kind) {
      if(!kind.equals(OperationMode2.TRANSPARENT)) {
         this.secondary.setOperationMode(OperationMode.DISABLED);
      }

      return kind;
   }

   public final OperationMode getOperationMode() {
      return this.isAvailable()?this.secondary.getOperationMode():OperationMode.DISABLED;
   }

   public final void setOperationMode(OperationMode mode) {
      if(!this.isAvailable()) {
         return;
      }

      // Enabling any mode under a non-TRANSPARENT VLAN mode throws before the second control is
      // changed.
      if(!mode.equals(OperationMode.DISABLED) && !this.primary.vlanMode.equals(OperationMode2.TRANSPARENT)) {
         throw new ArgumentException();
      }

      this.secondary.setOperationMode(mode);
      this.notifyChanged();
   }

   public final boolean isAvailable() {
      return this.secondary.isAvailable();
   }
}
