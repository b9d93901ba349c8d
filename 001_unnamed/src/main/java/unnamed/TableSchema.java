/*
 * Describes a table's rows as a writable flag plus parallel arrays of interface types and labels,
 * read together by index from 0 to size() - 1; the constructor keeps the given arrays without
 * copying them.
 */
package unnamed;

public class TableSchema {
   public final boolean writable;
   private final InterfaceId[] types;
   private final String[] labels;

   public TableSchema(boolean writable, InterfaceId[] types, String[] labels) {
      assert types.length == labels.length;
      this.writable = writable;
      this.types = types;
      this.labels = labels;
   }

   public final int size() {
      return this.types.length;
   }

   public final InterfaceId getTypeAt(int index) {
      return this.types[index];
   }

   public final String getLabel(int index) {
      return this.labels[index];
   }
}
