/*
 * Reads the tributary count and the type of tributary 1 into a ModePanel, then writes the panel's
 * single mode back to every tributary. buildRequest and handleInput fetch the count, and
 * buildResetRequest and handleOutput fetch the type and finish. buildConnectRequest followed by
 * repeated buildOffRequest calls writes rows 1 up to the count, one row per transaction.
 */
package unnamed;

public final class TributarySettings extends TerminalModule {
   private int tributaryCount = 0;
   private int total;
   private int current;
   private final ModePanel modePanel;

   public TributarySettings(String name, MonitorHost host, Address address, ModePanel modePanel) {
      super(name, host, address);
      Preconditions.checkNotNull(modePanel);
      this.modePanel = modePanel;
   }

   public final void buildRequest(Transaction transaction) {
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.TRIBUTARY_COUNT, 0));
   }

   public final void handleInput(Object[] items) {
      int count;
      // A count of 0 or less leaves tributaryCount unchanged, reports the errors and calls finish.
      if((count = ((IntegerDataItem)items[0]).value) > 0) {
         this.tributaryCount = count;
      } else {
         this.addErrors(new String[]{"Software failure:", "The reported number of tributaries is less than 1.", "Cannot interpret the settings."});
         this.finish();
      }
   }

   public final void buildResetRequest(Transaction transaction) {
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.TRIBUTARY_TYPE, 1));
   }

   public final void handleOutput(Object[] items) {
      IntegerDataItem item = (IntegerDataItem)items[0];

      CapacitySetting setting;
      try {
         // An unknown code is logged as changed to e1, and e1 is used.
         setting = CapacitySetting.fromCode(item.value);
      } catch (IllegalArgumentException e) {
         this.logChange("Tributary Type", Integer.toString(item.value), CapacitySetting.e1.toString());
         setting = CapacitySetting.e1;
      }

      this.modePanel.setMode(setting);
      this.finish();
   }

   public final void buildConnectRequest(Transaction transaction) {
      // For example, with 3 tributaries, connect writes row 1, two off calls write rows 2 and 3,
      // and the third off call finishes.
      this.total = this.tributaryCount;
      this.current = 1;
      this.writeCurrentItem(transaction);
   }

   public final void buildOffRequest(Transaction transaction) {
      if(++this.current > this.total) {
         this.finish();
      } else {
         this.writeCurrentItem(transaction);
      }

   }

   private void writeCurrentItem(Transaction transaction) {
      IntegerDataItem item;
      (item = new IntegerDataItem(this.openWriter(), AlarmKind.TRIBUTARY_TYPE, this.current)).value = this.modePanel.getMode().code;
      transaction.addEntry(item);
   }
}
