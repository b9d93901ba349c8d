package unnamed;

public interface UpdateListener2
{
    public void handle( UserRole2 task );

    public void reset();

    public void cancel();
}
