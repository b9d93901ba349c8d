package unnamed;

/**
 * Told by the terminal finder about each terminal that answers, and about a failure.
 */
public interface FinderListener
{
    void onHostFound(HostEntry entry);

    /**
     * No detail of the failure is passed.
     */
    void onError();
}
