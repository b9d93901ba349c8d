/*
 * Supplies a PsSource chosen for a given MultiPartValue.
 */
package unnamed;

public interface FacingSource {
  PsSource facingFor(MultiPartValue value);
}
