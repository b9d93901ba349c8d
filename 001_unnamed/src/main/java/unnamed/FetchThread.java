/*
 * Downloads one named text report on a background thread and hands either the text or a fixed
 * failure message to a listener. The finally block disconnects the downloader on every path, and
 * cancelFetch disconnects it from the caller's thread.
 */
package unnamed;

import java.io.FileNotFoundException;

public final class FetchThread extends Thread
{

    FetchThread()
    {
        client = new FileDownloader2();
    }

    public final void startFetch(String s, AsBuiltReportListener listener)
    {
        reportName = s;
        callback = listener;
        start();
    }

    public final void run()
    {
        String s;
        try
        {
            s = client.downloadText(reportName);
            // An exception thrown inside onContent lands in the Exception branch, so the listener
            // can receive onFailure after onContent.
            callback.onContent(s);
        }
        catch(FileNotFoundException e)
        {
            callback.onFailure("Unable to retrieve report file from the node.");
        }
        catch(Exception e)
        {
            callback.onFailure("Unable to retrieve report file from the node.");
        }
        finally
        {
            client.disconnect();
        }
    }

    public final void cancelFetch()
    {
        client.disconnect();
    }

    private String reportName;
    private AsBuiltReportListener callback;
    private FileDownloader2 client;
}
