package unnamed;

/**
 * Callbacks for a report fetch: one for fetched text, one for a failure message.
 */
public interface AsBuiltReportListener
{

    public abstract void onContent(String s);

    public abstract void onFailure(String s);
}
