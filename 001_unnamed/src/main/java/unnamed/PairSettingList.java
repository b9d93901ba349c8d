/*
 * Ordered list of PairEntry rows, each holding a primary and a secondary state; the list starts
 * disabled. Setting either side ON forces the other side OFF, so these setters never leave both
 * sides ON. Setting a side OFF leaves the other side unchanged. Every change calls
 * updateState(true).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PairSettingList extends ModelController implements RPCollection, Listed {
   private final List entries = new ArrayList();

   public PairSettingList(ModuleContext context) {
      super(context);
      this.enabled = false;
   }

   public final DiagnosticControlState getFirst(int index) {
      return PairEntry.getPrimaryOf(this.entryAt(index));
   }

   public final void setFirst(int index, DiagnosticControlState state) {
      Preconditions.checkNotNull(state);
      PairEntry entry;
      PairEntry.setPrimaryOf(entry = this.entryAt(index), state);
      if(state == DiagnosticControlState.ON) {
         PairEntry.setSecondaryOf(entry, DiagnosticControlState.OFF);
      }

      this.updateState(true);
   }

   public final DiagnosticControlState getSecond(int index) {
      return PairEntry.getSecondaryOf(this.entryAt(index));
   }

   public final void setSecond(int index, DiagnosticControlState state) {
      Preconditions.checkNotNull(state);
      PairEntry entry;
      PairEntry.setSecondaryOf(entry = this.entryAt(index), state);
      if(state == DiagnosticControlState.ON) {
         PairEntry.setPrimaryOf(entry, DiagnosticControlState.OFF);
      }

      this.updateState(true);
   }

   public final void clear() {
      this.entries.clear();
      this.updateState(true);
   }

   public final void insert(int index) {
      // New rows start with both sides OFF. The index may range from 0 to the current size, and
      // later rows shift up by one.
      this.entries.add(index, new PairEntry(this, (PairEntryAccessTag)null));
      this.updateState(true);
   }

   private PairEntry entryAt(int index) {
      // Throws IndexOutOfBoundsException for an index outside the list.
      return (PairEntry)this.entries.get(index);
   }
}
