/*
 * Empty marker type for targets passed to MouseClickHandler.onMouse.
 */
package unnamed;

public interface ClickTarget
{
}
