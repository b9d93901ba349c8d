/*
 * Interface for components that can be switched active or focused.
 */
package unnamed;

public interface EnableControl
{
	public void setActive(boolean flag);


	public void setFocused(boolean flag);
}
