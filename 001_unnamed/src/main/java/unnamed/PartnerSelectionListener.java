/*
 * No-argument change callback; the protection dialog registers one on its partner list.
 */
package unnamed;

public interface PartnerSelectionListener {

   void onChange();
}
