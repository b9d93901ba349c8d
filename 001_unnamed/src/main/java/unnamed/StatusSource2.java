/*
 * Reports whether a source is active and supplies its ProcessorView content.
 */
package unnamed;

public interface StatusSource2 {
   boolean isActive();

   ProcessorView getContent();
}
