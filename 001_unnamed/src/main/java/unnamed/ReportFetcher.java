/*
 * Owns one FetchThread created at construction. fetch starts it only while it is not alive, and
 * cancel disconnects only while it is alive.
 */
package unnamed;

public final class ReportFetcher
{

    public ReportFetcher()
    {
        fetcher = new FetchThread();
    }

    public final void fetch(String s, AsBuiltReportListener listener)
    {
        if(!fetcher.isAlive())
            fetcher.startFetch(s, listener);
    }

    public final void cancel()
    {
        if(fetcher.isAlive())
            fetcher.cancelFetch();
    }

    private FetchThread fetcher;
}
