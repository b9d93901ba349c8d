/*
 * Callback set: handle takes a UserRole, while reset and cancel take nothing.
 */
package unnamed;

public interface UpdateListener2
{
    public void handle( UserRole task );

    public void reset();

    public void cancel();
}
