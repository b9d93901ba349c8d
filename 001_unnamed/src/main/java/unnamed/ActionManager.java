/*
 * Builds one shared registry of Swing actions keyed by command string, for menus and toolbars. The
 * private constructor registers CommandAction and ShowScreenAction objects that all share one
 * dispatcher, plus the standard cut, copy and paste editor-kit actions. fireAction turns a known
 * command into a ShowScreenEvent on that dispatcher, which reaches listeners added through
 * addListener. portChanged receives GUI state events and enables, disables or restyles the
 * matching actions. Callers reach the registry through getInstance.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

public final class ActionManager implements PortEventListener {
    /**
     * Null until getInstance first runs, then the same object for the life of the program.
     */
    private static ActionManager instance = null;

    /**
     * Maps a command string to its Action. Putting the same command twice replaces the earlier
     * entry.
     */
    private final HashMap<String, Action> actionMap = new HashMap<String, Action>();

    /**
     * Every CommandAction and ShowScreenAction built here is given this dispatcher. fireAction and
     * addListener use it as well.
     */
    private final ActionListenerDispatcher dispatcher = new ActionListenerDispatcher();

    /**
     * portChanged swaps between this icon and saveReadyIcon on the Send action when commitReady
     * events arrive.
     */
    private final Icon saveIcon = IconLoader.getIcon(this, "save16.gif");

    private final Icon saveReadyIcon = IconLoader.getIcon(this, "save_ready16.gif");

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /**
     * Refresh, Send, Back, Forward, Restore and Stop start disabled and are switched by
     * portChanged from state events. Events, Open Config File and Save Config File also start
     * disabled, but portChanged never changes them.
     */
    private ActionManager() {
        CommandAction action;
        action = new CommandAction(dispatcher, "FileRefreshAll", "Refresh", "Refresh", "Refresh from the terminal", KeyEvent.VK_R);
        action.setEnabled(false);
        // A modifier of 0 makes the bare F5 key the accelerator. F7, F9 and F1 below use the same
        // form.
        action.setAcceleratorKey(KeyEvent.VK_F5,
            0);
        action.setSmallIcon(IconLoader.getIcon(this, "refresh16.gif"));
        addAction(action);

        action = new CommandAction(dispatcher, "FileCommitAll", "Send", "Send", "Send to the terminal", KeyEvent.VK_S);
        action.setEnabled(false);
        action.setAcceleratorKey(KeyEvent.VK_F7,
            0);
        action.setSmallIcon(saveIcon);
        // Starts still. A commitReady event changes the throbbing flag, the icon and the short
        // description of this action together.
        action.setThrobbing(false);
        addAction(action);
        
        action = new CommandAction(dispatcher, "FileBackPage", "Back Page", "Back", null, KeyEvent.VK_B);
        action.setEnabled(false);
        // Alt+Left and Alt+Right drive page history. backEnabled and forwardEnabled events enable
        // or disable them.
        action.setAcceleratorKey(KeyEvent.VK_LEFT,
            InputEvent.ALT_MASK);
        action.setSmallIcon(IconLoader.getIcon(this, "back16.gif"));
        addAction(action);
        
        action = new CommandAction(dispatcher, "FileForwardPage", "Forward Page", "Forward", null, KeyEvent.VK_F);
        action.setEnabled(false);
        action.setAcceleratorKey(KeyEvent.VK_RIGHT,
            InputEvent.ALT_MASK);
        action.setSmallIcon(IconLoader.getIcon(this, "forward16.gif"));
        addAction(action);

        // ShowScreenAction is assigned to a CommandAction variable, so it is a CommandAction
        // subclass. It is stored under its screen name rather than through addAction.
        action = new ShowScreenAction(dispatcher, new ScreenIdentifier("FileBackup"), "Backup...", "Backup...", null, KeyEvent.VK_C);
        action.setAcceleratorKey(KeyEvent.VK_C, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK);
        putAction("FileBackup", action);
        
        action = new ShowScreenAction(dispatcher, new ScreenIdentifier("FileRestore"), "Restore...", "Restore...", null, KeyEvent.VK_T);
        // Restore is enabled and disabled together with Send by commitEnabled events.
        action.setEnabled(false);
        action.setAcceleratorKey(KeyEvent.VK_T, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK);
        putAction("FileRestore", action);
        
        // Exit is enabled from the start and has no accelerator or icon.
        action = new CommandAction(dispatcher, "FileExit", "Exit", "", null, KeyEvent.VK_X);
        addAction(action);

        // These standard editor-kit actions act on the focused text component. configureAction
        // only sets their display properties and registers them under the Edit keys.
        configureAction(new DefaultEditorKit.CutAction(), "EditCut", "Cut", "", null, 
            KeyEvent.VK_T, IconLoader.getIcon(this, "cut16.gif"), KeyEvent.VK_X, InputEvent.CTRL_MASK);

        configureAction(new DefaultEditorKit.CopyAction(), "EditCopy", "Copy", "", null, 
            KeyEvent.VK_C, IconLoader.getIcon(this, "copy16.gif"), KeyEvent.VK_C, InputEvent.CTRL_MASK);

        configureAction(new DefaultEditorKit.PasteAction(), "EditPaste", "Paste", "", null, 
            KeyEvent.VK_P, IconLoader.getIcon(this, "paste16.gif"), KeyEvent.VK_V, InputEvent.CTRL_MASK);

        // getMenuAction can cast this entry because createAction stores a ShowScreenAction, which
        // is a CommandAction.
        createAction("EditPreferences", "Preferences", "", null, KeyEvent.VK_F);
        getMenuAction("EditPreferences").setSmallIcon(IconLoader.getIcon(this, "preferences16.gif"));

        createAction("InstLicensing", "Licensing", "", null, KeyEvent.VK_L);

        createAction("AsBuiltReport", "Reports", "", null, KeyEvent.VK_R);
        // Configuration screens use Ctrl+Alt with a letter. The diagnostic screens further down
        // use Ctrl+Shift.
        getMenuAction("AsBuiltReport").setAcceleratorKey(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditInformation", "Information", "", null, KeyEvent.VK_I);
        getMenuAction("ConfEditInformation").setAcceleratorKey(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditPlugins", "Plug-ins", "", null, KeyEvent.VK_U);
        getMenuAction("ConfEditPlugins").setAcceleratorKey(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditCircuits", "Circuits", "", null, KeyEvent.VK_C);
        getMenuAction("ConfEditCircuits").setAcceleratorKey(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditAuxCircuits", "Aux Circuits", "", null, KeyEvent.VK_X);
        getMenuAction("ConfEditAuxCircuits").setAcceleratorKey(KeyEvent.VK_X, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditNetworking", "Networking", "", null, KeyEvent.VK_N);
        getMenuAction("ConfEditNetworking").setAcceleratorKey(KeyEvent.VK_N, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditProtection", "Protection", "", null, KeyEvent.VK_P);
        getMenuAction("ConfEditProtection").setAcceleratorKey(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditUnitProtection", "Protection", "", null, KeyEvent.VK_P);
        getMenuAction("ConfEditUnitProtection").setAcceleratorKey(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditTime", "Date / Time", "", null, KeyEvent.VK_T);
        getMenuAction("ConfEditTime").setAcceleratorKey(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfAlarmActions", "Alarm Actions", "", null, KeyEvent.VK_A);
        getMenuAction("ConfAlarmActions").setAcceleratorKey(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditEvents", "Events", "", null, KeyEvent.VK_V);
        getMenuAction("ConfEditEvents").setAcceleratorKey(KeyEvent.VK_V, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
        // Events stays disabled, and no state event in portChanged enables it.
        getMenuAction("ConfEditEvents").setEnabled(false);
        
        
        createAction("ConfEditEnableSecurity", "Security", "", null, KeyEvent.VK_Y);
        getMenuAction("ConfEditEnableSecurity").setAcceleratorKey(KeyEvent.VK_Y, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("ConfEditSecurity", "Security Accounts", "", null, KeyEvent.VK_U);
        getMenuAction("ConfEditSecurity").setAcceleratorKey(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        action = new CommandAction(dispatcher, "ConfStop", "Stop", null, null, KeyEvent.VK_T);
        addAction(action);
        // Stop changes state only through stopEnabled events in portChanged.
        getMenuAction("ConfStop").setEnabled(false);
        getMenuAction("ConfStop").setSmallIcon(IconLoader.getIcon(this, "stop16.gif"));
        getMenuAction("ConfStop").setEnabled(false);
        getMenuAction("ConfStop").setAcceleratorKey(KeyEvent.VK_F9, 0);

        action = new CommandAction(dispatcher, "ConfOpenScript", "Open Config File...", "", null, KeyEvent.VK_L);
        addAction(action);
        // Both config-file actions start disabled, and portChanged does not handle them.
        getMenuAction("ConfOpenScript").setEnabled(false);

        action = new CommandAction(dispatcher, "ConfSaveScript", "Save Config File...", "", null, KeyEvent.VK_S);
        addAction(action);
        getMenuAction("ConfSaveScript").setEnabled(false);

        createAction("ConfSoftwareManagement", "Software Management", "", null, KeyEvent.VK_O);
        getMenuAction("ConfSoftwareManagement").setAcceleratorKey(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);

        createAction("DiagTerminalSummary", "System Summary", "System Summary", null, KeyEvent.VK_S);
        getMenuAction("DiagTerminalSummary").setAcceleratorKey(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
        getMenuAction("DiagTerminalSummary").setSmallIcon(IconLoader.getIcon(this, "summary16.gif"));

        createAction("DiagSystemControls", "System / Controls", "",
            null, KeyEvent.VK_C);
        getMenuAction("DiagSystemControls").setAcceleratorKey(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

        createAction("DiagHistory", "History", "", null, KeyEvent.VK_H);
        getMenuAction("DiagHistory").setAcceleratorKey(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

        createAction("DiagPerformanceMonitor", "Performance", "", null, KeyEvent.VK_P);
        getMenuAction("DiagPerformanceMonitor").setAcceleratorKey(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

        createAction("DiagProblemsActiveAlarms", "Alarms", "", null, KeyEvent.VK_A);
        // Alarms is enabled explicitly here.
        getMenuAction("DiagProblemsActiveAlarms").setEnabled(true);
        getMenuAction("DiagProblemsActiveAlarms").setAcceleratorKey(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

        createAction("DiagProblemsEventBrowser", "Event Browser", "", null, KeyEvent.VK_E);
        getMenuAction("DiagProblemsEventBrowser").setAcceleratorKey(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

        createAction("DiagParts", "Parts", "", null, KeyEvent.VK_R);
        getMenuAction("DiagParts").setAcceleratorKey(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

        createAction("DiagCircuitLoopbacks", "Circuit Loopbacks", "", null, KeyEvent.VK_I);
        getMenuAction("DiagCircuitLoopbacks").setAcceleratorKey(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

        createAction("DiagSoftwareReset", "Advanced Management", "", null, KeyEvent.VK_M);
        getMenuAction("DiagSoftwareReset").setAcceleratorKey(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

        // History Reset has no accelerator or icon.
        createAction("DiagHistoryReset", "History Reset", "", null, KeyEvent.VK_H);

        action = new CommandAction(dispatcher, "HelpContents", "Help Contents", "Help", null, KeyEvent.VK_C);
        addAction(action);
        getMenuAction("HelpContents").setSmallIcon(IconLoader.getIcon(this, "help16.gif"));

        createAction("HelpCustomerSupport", "Customer Support", "", null, KeyEvent.VK_P);
        
        // The label is concatenated from BrandingSettings once, at construction, so it keeps that
        // text.
        createAction("HelpAboutWMT", "About " + BrandingSettings.getApplicationName(), "", null, KeyEvent.VK_A);
        getMenuAction("HelpAboutWMT").setSmallIcon(IconLoader.getIcon(this, "about16.gif"));
        
        action = new CommandAction(dispatcher, "HelpEclipseManual", BrandingSettings.getProductName() + " Manual", "", null, KeyEvent.VK_E);
        addAction(action);

        action = new CommandAction(dispatcher, "HelpPortalManual", BrandingSettings.getApplicationShortName() + " Manual", "", null, KeyEvent.VK_M);
        addAction(action);
        getMenuAction("HelpPortalManual").setEnabled(true);
        // F1 with no modifier opens this manual rather than Help Contents.
        getMenuAction("HelpPortalManual").setAcceleratorKey(KeyEvent.VK_F1, 0);

    }

    /**
     * The assert runs only when assertions are enabled. An unknown command returns null.
     */
    public final Action getAction(String command) {
        assert command != null;
        return (Action) actionMap.get(command);
    }
    
    /**
     * A null from getAction is returned unchanged. The Cut, Copy and Paste entries are not
     * CommandActions, so casting them throws ClassCastException.
     */
    public final CommandAction getMenuAction(String command) {
    	return (CommandAction)getAction(command);
    }

    /**
     * The looked-up Action only confirms that the command is registered. Its own actionPerformed
     * is not called. Instead a new ShowScreenEvent with a ScreenIdentifier built from the command
     * and tag goes to the dispatcher's listeners.
     */
    public final void fireAction(String actionCommand, Object tag, Object source) {
        Preconditions.checkNotNull(actionCommand,source);
        Action action = getAction(actionCommand);
        if (action != null) {
            dispatcher.fireEvent(new ShowScreenEvent(source,
                ActionEvent.ACTION_PERFORMED, new ScreenIdentifier(
                    actionCommand, tag)));
        }
        else {
            // Unregistered commands fail here without dispatching any event.
            throw new IllegalArgumentException("Action ID not known");
        }
    }

    public final void addListener(ActionListener listener) {
        dispatcher.addListener(listener);
    }

    /**
     * Each NavigationState chooses the actions to update, and any other state is ignored.
     * commitEnabled switches both Send and Restore. commitReady restyles Send but leaves its
     * enabled flag alone.
     */
    public final void portChanged(GuiStateEvent event) {
        if (event.state == NavigationState.backEnabled) {
            getAction("FileBackPage").setEnabled(event.active);
        }
        else if (event.state == NavigationState.forwardEnabled) {
            getAction("FileForwardPage").setEnabled(event.active);
        }
        else if (event.state == NavigationState.refreshEnabled) {
            getAction("FileRefreshAll").setEnabled(event.active);
        }
        else if (event.state == NavigationState.commitEnabled) {
            getAction("FileCommitAll").setEnabled(event.active);
            getAction("FileRestore").setEnabled(event.active);
        }
        else if (event.state == NavigationState.stopEnabled) {
            getAction("ConfStop").setEnabled(event.active);
        }
        else if (event.state == NavigationState.remoteEnabled) {
            // ConfOperateOnRemote has no action in this program: the state is then not shown.
            if (getMenuAction("ConfOperateOnRemote") != null) {
                getMenuAction("ConfOperateOnRemote").setSelected(event.active);
            }
        }
        else if (event.state == NavigationState.commitReady) {
            // When event.active is true, Send throbs, shows saveReadyIcon and reads "Send new
            // changes to terminal". Otherwise all three are reset.
            getMenuAction("FileCommitAll").setThrobbing(event.active);
            getMenuAction("FileCommitAll").setSmallIcon(event.active ? saveReadyIcon : saveIcon);
            getMenuAction("FileCommitAll").setShortDescription(event.active ? "Send new changes to terminal" : "Send to terminal");
        }
    }

    /**
     * The action's own command string becomes the key, so the map key and the command it reports
     * always match.
     */
    private void addAction(CommandAction action) {
        putAction(action.getActionCommand(), action);
    }

    private void putAction(String actionCommand, Action action) {
        actionMap.put(actionCommand, action);
    }

    /**
     * Each entry is a ShowScreenAction whose ScreenIdentifier and map key are the same string,
     * wired to the shared dispatcher.
     */
    private void createAction(String screenName, String name,
        String shortName, String shortDesc, int mnemonic) {
        Action action = new ShowScreenAction(dispatcher, new ScreenIdentifier(
            screenName), name, shortName, shortDesc, mnemonic);
        putAction(screenName, action);
    }

    /**
     * Sets the Swing Action properties directly, because these actions are not CommandActions.
     * "ShortName" is a custom key next to the standard ones. The accelerator is a key-press
     * stroke, because onKeyRelease is false.
     */
    private void configureAction(Action action, String actionCommand,
        String name, String shortName, String shortDesc, int mnemonic,
        Icon icon, int keyCode, int modifiers) {
        action.putValue(Action.NAME, name);
        action.putValue("ShortName", shortName);
        action.putValue(Action.MNEMONIC_KEY, new Integer(mnemonic));
        action.putValue(Action.SMALL_ICON, icon);
        action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyCode,
            modifiers, false));
        action.putValue(Action.SHORT_DESCRIPTION, shortDesc);
        putAction(actionCommand, action);
    }
}
