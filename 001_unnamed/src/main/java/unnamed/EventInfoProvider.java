/*
 * Extends ParameterMap with one accessor that returns a CompositeListener for event information.
 */
package unnamed;

public interface EventInfoProvider extends ParameterMap {

  CompositeListener getEventInfo();

}
