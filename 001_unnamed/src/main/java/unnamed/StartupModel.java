/*
 * Holds startup state: a chosen host, a progress message and percentage, and a busy flag. A change
 * fires through its notifier after each mutation. The host is set once, either directly or from
 * the combo model's selection, and reset clears it. Progress events are asserted to arrive only
 * after a host exists.
 */
package unnamed;

public class StartupModel
    implements PairListener
{

    public StartupModel()
    {
        changeNotifier = new ModelChangeNotifier(this, "StartupModel");
        host = null;
        hostModel = new NameComboBoxModel("192.168.255.225");
        reset();
    }

    public final void setHost(String s)
    {
        Preconditions.checkNotNull((Object)s);
        // Asserts that this is the first host since the last reset. The change fires only when a
        // different String instance is given.
        assert !hasHost();
        if(host != s)
        {
            host = s;
            fireChange();
        }
    }

    public final boolean hasHost()
    {
        return host != null;
    }

    public final void syncFromModel()
    {
        assert !hasHost();
        assert hostModel.getSelectedItem() instanceof String;
        String s = (String)hostModel.getSelectedItem();
        if(host != s)
        {
            host = s;
            // The selection is saved only when it becomes the new host.
            hostModel.saveSelected();
            fireChange();
        }
    }

    public final void startWork()
    {
        busy = true;
        fireChange();
    }

    public final void reset()
    {
        host = null;
        progressMessage = "...";
        progress = 0;
        hostModel.reload();
        busy = false;
        fireChange();
    }

    public final void onPairChanged(ProgressEvent2 event)
    {
        assert hasHost();
        (new StringBuffer()).append(".progressUpdate() ").append(event.toString()).toString();
        // Type 1 copies the event value into progress and type 2 sets it to 100. Any other type
        // leaves progress unchanged but still updates the message.
        switch(event.type)
        {
        case 1:
            progress = event.value;
            break;

        case 2:
            progress = 100;
            break;

        default:
            break;
        }
        progressMessage = event.task;
        // A null task becomes a single space, so progressMessage is never null after an event.
        if(progressMessage == null)
            progressMessage = " ";
        fireChange();
    }

    public final void addListener(EventChangeListener listener)
    {
        changeNotifier.addListener(listener);
    }

    public final void removeListener(EventChangeListener listener)
    {
        changeNotifier.removeListener(listener);
    }

    private void fireChange()
    {
        changeNotifier.fireLastEvent();
    }

    public static boolean isDefaultHost(String s)
    {
        // Matches the same literal the host combo model is built with.
        return "192.168.255.225".equals(s);
    }

    private final ModelChangeNotifier changeNotifier;
    public String host;
    public final NameComboBoxModel hostModel;
    public String progressMessage;
    public int progress;
    public boolean busy;

}
