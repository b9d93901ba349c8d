/*
 * Empty class serving as the parameter type of PopupListener's public constructor.
 */
package unnamed;

public final class PopupListenerMarker {}
