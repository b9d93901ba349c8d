/*
 * Model panel base holding a card type and a level, which marks itself dirty when either changes.
 */
package unnamed;

public abstract class SettingValue extends AbstractModelPanel implements ItemFilter {
   /**
    * Set whenever state or level actually changes; nothing here clears it.
    */
   public boolean dirty = false;
   private NodeCardType state;
   private int level;

   public SettingValue(ModuleContext context) {
      super(context);
      this.state = NodeCardType.NONE;
      this.level = 0;
   }

   public final NodeCardType getState() {
      return this.state;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setState(NodeCardType type) {
      Preconditions.checkNotNull(type);
      // Null and NONE are both rejected, so once a real type is set the state can never go back to
      // NONE.
      if (type == NodeCardType.NONE) {
         throw new IllegalArgumentException();
      } else {
         // Setting the same type again leaves dirty unchanged.
         if (!type.equals(this.state)) {
            this.state = type;
            this.dirty = true;
         }

      }
   }

   public final void setLevel(int level) {
      if (this.level != level) {
         this.level = level;
         this.dirty = true;
      }

   }

   public void refresh() {
      this.updateView();
      this.refreshView();
   }

   public void onStop() {
   }

   public void onTimer(int value) {
   }

   public void close() {
      this.clearView();
   }

   public void setReadOnly(boolean readOnly) {
   }
}
