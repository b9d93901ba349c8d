/*
 * Holds the primary and secondary diagnostic control states of one row, both starting OFF. Static
 * accessors let PairSettingList read and set them. The public constructor ignores its tag argument
 * and forwards to the private one.
 */
package unnamed;

public final class PairEntry {
   private DiagnosticControlState primary = DiagnosticControlState.OFF;
   private DiagnosticControlState secondary = DiagnosticControlState.OFF;

   public static DiagnosticControlState setPrimaryOf(PairEntry entry, DiagnosticControlState state) {
      entry.primary = state;
      return state;
   }

   public static DiagnosticControlState setSecondaryOf(PairEntry entry, DiagnosticControlState state) {
      entry.secondary = state;
      return state;
   }

   public static DiagnosticControlState getSecondaryOf(PairEntry entry) {
      return entry.secondary;
   }

   public static DiagnosticControlState getPrimaryOf(PairEntry entry) {
      return entry.primary;
   }

   private PairEntry(PairSettingList list) {
   }

   public PairEntry(PairSettingList list, PairEntryAccessTag tag) {
      this(list);
   }
}
