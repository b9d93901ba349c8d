/*
 * Stores a command string and Swing display values in an AbstractAction and forwards each
 * triggered event to a dispatcher. The forwarded event keeps its source, id and modifiers but
 * carries this action's command instead of the one it arrived with. Values are stored through
 * putValue under literal key names such as "ActionCommandKey" and "MnemonicKey".
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public class CommandAction extends AbstractAction
{
    private ActionListenerDispatcher dispatcher = new ActionListenerDispatcher();

    public CommandAction(ActionListenerDispatcher actionlistenerdispatcher, String command, String name, String shortName, String shortDescription, int mnemonic)
    {
        // These assertions run only with -ea. Without them, a null dispatcher fails later in
        // actionPerformed, and a null command fails in retargetEvent's toString call.
        assert actionlistenerdispatcher != null;
        assert command != null;
        dispatcher = actionlistenerdispatcher;
        putValue("ActionCommandKey", command);
        setName(name);
        setShortName(shortName);
        // Runs after setName so that a null description can fall back to the name already stored.
        setShortDescription(shortDescription);
        setMnemonicKey(mnemonic);
    }

    public final String getActionCommand()
    {
        return (String)getValue("ActionCommandKey");
    }

    public final String getName()
    {
        // Calls toString on the stored value, so it throws NullPointerException if the name was
        // set to null.
        return getValue("Name").toString();
    }

    private void setName(String name)
    {
        putValue("Name", name);
    }

    private void setMnemonicKey(int mnemonic)
    {
        // A negative mnemonic leaves the key unset, so callers can pass -1 for "no mnemonic".
        if(mnemonic >= 0)
            putValue("MnemonicKey", new Integer(mnemonic));
    }

    public final void setSmallIcon(Icon icon)
    {
        putValue("SmallIcon", icon);
    }

    public final void setAcceleratorKey(int keyCode, int modifiers)
    {
        // The false argument makes the keystroke fire on key press rather than on key release.
        putValue("AcceleratorKey", KeyStroke.getKeyStroke(keyCode, modifiers, false));
    }

    public final void setShortDescription(String description)
    {
        if(description != null)
            putValue("ShortDescription", description);
        else
            putValue("ShortDescription", getValue("Name"));
    }

    private void setShortName(String shortName)
    {
        putValue("ShortName", shortName);
    }

    public final void setSelected(boolean selected)
    {
        putValue("Selected", new Boolean(selected));
    }

    public final void setThrobbing(boolean throbbing)
    {
        putValue("Throbbing", new Boolean(throbbing));
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        dispatcher.fireEvent(retargetEvent(actionevent));
    }

    public ActionEvent retargetEvent(ActionEvent actionevent)
    {
        // Rebuilds the event with this action's command, so listeners see the same command
        // whichever component fired it.
        return new ActionEvent(actionevent.getSource(), actionevent.getID(), getValue("ActionCommandKey").toString(), actionevent.getModifiers());
    }
}
