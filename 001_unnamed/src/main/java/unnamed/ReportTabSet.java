/*
 * Runs one report at a time through whichever of several settings panels is selected. createReport
 * marks the report running, listens to the selected panel and asks it to start. Each change event
 * from that panel is then read: a panel reporting isVisible is treated as failed, a panel still
 * editable as still running, and anything else as finished. Finish and failure both stop listening
 * and write the panel's data to the stored file unless the report was cancelled. The selection
 * can't change while a report runs.
 */
package unnamed;

import java.io.IOException;

import javax.swing.JComponent;

public final class ReportTabSet extends BaseModelController
    implements EditableView, EventChangeListener
{
    private SettingsPanel panels[];
    private int selected = 0;
    public boolean inProgress = false;
    /**
     * Error flag returned by hasError; set together with the error message.
     */
    private boolean generated = false;
    /**
     * Set by cancelReport and cleared by each new report; while set, the finish and failure paths
     * skip the file write.
     */
    private boolean reloaded = false;
    private String message;
    private String fileName;

    public ReportTabSet(ModuleContext modulecontext, SettingsPanel asettingspanel[])
    {
        super(modulecontext);
        Preconditions.checkNotNull(asettingspanel);
        panels = asettingspanel;
        attachPanels();
    }

    public final JComponent[] getComponents()
    {
        JComponent ajcomponent[] = new JComponent[panels.length];
        for(int i = 0; i < ajcomponent.length; i++)
            ajcomponent[i] = panels[i].getComponent();

        return ajcomponent;
    }

    public final String getMessage()
    {
        return message;
    }

    public final int getSelectedIndex()
    {
        return selected;
    }

    public final void setSelectedIndex(int i)
    {
        if(i < 0 || i >= panels.length)
            throw new IllegalArgumentException("Invalid Selection");
        // Reselecting the current tab is a no-op even during a report; switching to another throws
        // IllegalStateException.
        if(i != selected)
        {
            checkNotInProgress();
            selected = i;
            notifyChanged();
        }
    }

    public final DataFileFilter getFileFilter()
    {
        return selectedPanel().getState();
    }

    /**
     * A call while a report runs throws IllegalStateException and leaves the running report's file name.
     */
    public final void createReport(String s)
    {
        checkNotInProgress();
        fileName = s;
        // Running state and listener are in place before the panel is asked to start, so its first
        // change is handled as part of this report.
        startReport();
        selectedPanel().getItems();
    }

    public final void cancelReport()
    {
        if(inProgress)
        {
            // Set before refresh so that when the panel next reports it is idle, generateReport
            // skips the write.
            reloaded = true;
            selectedPanel().refresh();
        }
    }

    public final synchronized boolean isInProgress()
    {
        return inProgress;
    }

    public final synchronized boolean hasError()
    {
        return generated;
    }

    public final void eventOccurred(PropertyEvent propertyevent)
    {
        SettingsPanel settingspanel;
        // With AsBuiltReport, isVisible means the fetch failed and getLabel holds its message.
        if((settingspanel = selectedPanel()).isVisible())
        {
            handleError(settingspanel.getLabel());
        } else
        {
            if(settingspanel.isEditable())
                return;
            generateReport();
        }
    }

    private void startReport()
    {
        reloaded = false;
        listen();
        setReportState(true, false, null);
        notifyChanged();
    }

    private void generateReport()
    {
        unlisten();
        setReportState(false, false, null);
        // A cancelled report ends without a file; otherwise an IOException while writing turns the
        // finish into an error.
        if(!reloaded)
            writeReport();
        notifyChanged();
    }

    private void writeReport()
    {
        try
        {
            selectedPanel().writeValue(fileName);
        }
        catch(IOException _ex)
        {
            reportError((new StringBuffer()).append("Error creating report: ").append(fileName).toString());
        }
    }

    private void reportError(String s)
    {
        setReportState(false, true, s);
    }

    private void handleError(String s)
    {
        setReportState(false, true, s);
        // The write is tried even after a failure; with AsBuiltReport a failed fetch has null
        // content, so no file is written then.
        if(!reloaded)
            writeReport();
        notifyChanged();
        unlisten();
    }

    private synchronized void setReportState(boolean flag, boolean flag1, String s)
    {
        inProgress = flag;
        generated = flag1;
        message = s;
    }

    private void unlisten()
    {
        selectedPanel().itemRemoved(this);
    }

    private void listen()
    {
        selectedPanel().itemAdded(this);
    }

    private SettingsPanel selectedPanel()
    {
        return panels[selected];
    }

    private void attachPanels()
    {
        for(int i = 0; i < panels.length; i++)
            addDependent(panels[i]);

    }

    private void checkNotInProgress()
    {
        // Guards selection changes and new reports while one is running.
        if(inProgress)
            throw new IllegalStateException("Report is in progress");
    }
}
