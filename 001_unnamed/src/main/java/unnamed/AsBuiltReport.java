/*
 * Fetches a CSV as-built report over HTTP from a host taken from the tracked component model, then
 * writes the fetched text to a file on request. fetchReport resets state and hands the URL, with
 * this object as listener, to a fetcher from the screen source; onContent or onFailure then record
 * the outcome and drop the fetcher. State is four fields: running (isEditable), failed
 * (isVisible), content, and failure text (getLabel), changed under the object's lock. refresh
 * clears that state and cancels a fetch still running.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class AsBuiltReport extends BaseModelController
    implements SettingsPanel, AsBuiltReportListener
{
    /**
     * Fetcher of the running request; set to null when a result or failure arrives, so refresh
     * only cancels a live fetch.
     */
    private ReportFetcher reportSource;
    private boolean inProgress;
    private boolean available;
    private String content;
    private String failure;
    private ScreenSource locator;
    private JLabel label;
    private ComponentModelManager tracker2;
    /**
     * Copied from the tracker's key string on each property event and null before the first one;
     * buildUrl requires it.
     */
    private String host;

    public AsBuiltReport(ScreenSource screensource, ComponentModelManager componentmodelmanager, ModuleContext modulecontext)
    {
        super(modulecontext);
        inProgress = false;
        available = false;
        content = null;
        failure = null;
        Preconditions.checkNotNull(screensource, componentmodelmanager);
        locator = screensource;
        tracker2 = componentmodelmanager;
        label = new JLabel("As-built report (CSV format)");
        label.setOpaque(true);
        addDependent(componentmodelmanager);
        addLink((Describable2)componentmodelmanager);
    }

    public final void onEvent(PropertyEvent propertyevent)
    {
        host = tracker2.getKeyString();
    }

    public final JComponent getComponent()
    {
        return label;
    }

    public final synchronized DataFileFilter getState()
    {
        return DataFileFilter.CSV;
    }

    public final synchronized void writeValue(String s)
        throws IOException
    {
        // Only a successful fetch leaves content set; after a failure, reset or cancel the call
        // writes nothing.
        if(content != null)
        {
            File file = FileUtils.createFile(s);
            FileWriter filewriter;
            (filewriter = new FileWriter(file)).write(content);
            filewriter.close();
        }
    }

    public final synchronized void getItems()
    {
        fetchReport();
    }

    public final synchronized void refresh()
    {
        clearState();
        if(reportSource != null)
            reportSource.cancel();
        notifyChanged();
    }

    public final synchronized boolean isEditable()
    {
        return inProgress;
    }

    public final synchronized boolean isVisible()
    {
        return available;
    }

    public final synchronized String getLabel()
    {
        return failure;
    }

    private void fetchReport()
    {
        resetState();
        notifyChanged();
        try
        {
            reportSource = locator.getScreen();
            reportSource.fetch(buildUrl(), this);
        }
        catch(Exception _ex)
        {
            // Any exception from getting the fetcher, building the URL (including a null host) or
            // starting the fetch is reported with this same message.
            setFailure("File not found.");
            _ex.printStackTrace();
        }
    }

    private void setContent(String s)
    {
        content = s;
        clearContent();
        notifyChanged();
    }

    private void setFailure(String s)
    {
        failure = s;
        markFailed2();
        notifyChanged();
    }

    private String buildUrl()
    {
        Preconditions.checkNotNull((Object)host);
        return (new StringBuffer()).append("http://").append(host).append("/").append("AsBuiltReport.csv").toString();
    }

    private synchronized void resetState()
    {
        inProgress = true;
        available = false;
        content = null;
        failure = null;
    }

    private synchronized void clearState()
    {
        inProgress = false;
        available = false;
        content = null;
        failure = null;
    }

    /**
     * Failure state: isVisible turns true, content is dropped and the failure text set just before
     * is kept.
     */
    private synchronized void markFailed2()
    {
        inProgress = false;
        available = true;
        content = null;
    }

    /**
     * Success state: the content set just before is kept and any old failure text cleared.
     */
    private synchronized void clearContent()
    {
        inProgress = false;
        available = false;
        failure = null;
    }

    public final void onContent(String s)
    {
        setContent(s);
        // Clearing the fetcher after the result leaves refresh nothing to cancel.
        reportSource = null;
    }

    public final void onFailure(String s)
    {
        setFailure(s);
        reportSource = null;
    }
}
