/*
 * Marker interface extending StateListener5 and declaring nothing further.
 */
package unnamed;

public interface ReadableTable extends StateListener5 {

}
