package wmt.radiodist.app;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import wmt.common.app.HelpSubsystem;
import wmt.common.app.RadioVersionReader;

import unnamed.ActionCache;
import unnamed.ActionManager;
import unnamed.Address;
import unnamed.CloseConfirmation;
import unnamed.CommitProgressListener;
import unnamed.DataListener;
import unnamed.DefaultActionHandler;
import unnamed.HelpLoader;
import unnamed.HideListener;
import unnamed.LaunchMode;
import unnamed.MenuBuilder;
import unnamed.MenuBuilder2;
import unnamed.ModelChangeListener;
import unnamed.ModelSet;
import unnamed.PartnerCallback;
import unnamed.ProgressEvent;
import unnamed.RedundancyPanel;
import unnamed.NullSource;
import unnamed.PreferenceKey;
import unnamed.RestartDialog;
import unnamed.ResultListener;
import unnamed.ScreenFactory;
import unnamed.ScreenIdentifier;
import unnamed.ScreenNavigator;
import unnamed.SecurityConfigSection;
import unnamed.SendDialog;
import unnamed.ShowScreenEvent;
import unnamed.StandardToolBar;
import unnamed.SubscriptionManager;
import unnamed.TerminalServicesEventType;
import unnamed.ValueChangeEvent2;
import unnamed.VersionChangeEvent;
import unnamed.VersionChangeListener;
import unnamed.ViewHandler;
import unnamed.WindowBoundsStore;
import unnamed.WindowComponent;
import unnamed.HostCallback;
import unnamed.Labeled;
import unnamed.ModeSource;
import unnamed.MonitorHost;
import unnamed.SelectionListener;
import unnamed.Service;
import unnamed.ValuesEvent;
import unnamed.AppLauncher;
import unnamed.ComponentFactory7;
import unnamed.ComponentModelManager;
import unnamed.ConnectionException;
import unnamed.ConnectionManager2;
import unnamed.ConfigKeys;
import unnamed.IpAddress2;
import unnamed.MainFrame;
import unnamed.ModelIdentifier;
import unnamed.NamedContext;
import unnamed.ObjectDefinitionManager;
import unnamed.PaletteManager;
import unnamed.PortContext;
import unnamed.ProgressEvent2;
import unnamed.ProtectionLevel;
import unnamed.StartupModel;
import unnamed.Subscriber;
import unnamed.TerminalChooser;
import unnamed.UserRole;

/**
 * The program's start: the start-up dialog with the terminal chooser, the connection to the
 * chosen terminal, the login, then the main window. Work that waits on the terminal runs on a
 * worker thread; every step that touches Swing runs on the event dispatch thread.
 */
public class RadioWmtBuilder implements ActionListener, ResultListener, ModelChangeListener, VersionChangeListener,
    HideListener
{
    /** The chosen terminal. */
    public static final class Target
    {
        public IpAddress2 server;
    }

    /** The start-up dialog while it is shown, then the main window: the owner of the messages. */
    protected Window window;
    /**
     * server is set by connect() on the event dispatch thread and read by the worker; Thread.start
     * orders the write before the worker's reads.
     */
    protected final Target connection = new Target();
    /** A role and credential to log in with at once (a restart), or null. */
    protected UserRole loginTimeout;
    protected byte[] retryInterval;

    private MainFrame frame;
    private Subscriber startup;
    private StartupModel startupModel;
    private TerminalChooser chooser;
    private ComponentModelManager manager;
    private RadioWmtBuilder$2 login;
    private ScreenNavigator navigator;
    private ActionCache screens;
    private ViewHandler current;
    private Sending sending;

    public static void main(String[] args)
    {
        start(new RadioWmtBuilder());
    }

    /** Opens the start-up dialog of the given builder on the event dispatch thread. */
    public static void start(RadioWmtBuilder builder)
    {
        // Every Swing call of the start runs there, never on the caller's thread.
        SwingUtilities.invokeLater(new Step(builder, Step.START));
    }

    /** The login status model (LoginSession). */
    public static ModelIdentifier stateModelId()
    {
        return new ModelIdentifier(ConfigKeys.LOGIN_STATUS, ProtectionLevel.LOCAL_ONLY);
    }

    /** The security state model (AuthKeyState). */
    public static ModelIdentifier statusModelId()
    {
        return new ModelIdentifier(ConfigKeys.SECURITY_STATE, ProtectionLevel.LOCAL_ONLY);
    }

    /** Hands an event code to the builder on the event dispatch thread. */
    public static void sendEvent(RadioWmtBuilder builder, int code)
    {
        // Callable from any thread. Codes 0 to 4 are Step's own; any other code reaches handle()
        // on the event dispatch thread.
        SwingUtilities.invokeLater(new Step(builder, code));
    }

    /** The owner of the dialogs of the start-up and login. */
    public static Frame getWindow(RadioWmtBuilder builder)
    {
        // Null until the START step has run.
        return builder.frame;
    }

    public boolean isAutoUpdate()
    {
        return false;
    }

    private void start()
    {
        PaletteManager.getInstance();
        // Read before any window is built; a handed-over address connects at once, checked like a
        // typed one.
        IpAddress2 handedOver = AppLauncher.readTempData();
        frame = MainFrame.create();
        startup = new Subscriber(frame);
        window = startup;
        startupModel = new StartupModel();
        chooser = new TerminalChooser(startupModel, this);
        startup.showPanel(chooser, chooser);
        startup.setVisible(true);
        if(handedOver != null)
        {
            TerminalChooser.nameFieldOf(chooser).setText(handedOver.toString());
            connect();
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // Screen events always show a screen. Once the main window is up every command goes to
        // command(); before, only Connect and Exit act and the rest are ignored.
        if(e instanceof ShowScreenEvent) show(((ShowScreenEvent) e).screen, true);
        else if(window == frame) command(e.getActionCommand());
        else if("Connect".equals(e.getActionCommand())) connect();
        else if("Exit".equals(e.getActionCommand())) exit();
    }

    /** Checks the address typed, keeps it in the recent list, and connects on a worker thread. */
    private void connect()
    {
        String host = chooser.getHost();
        // An empty address warns and leaves the dialog as it is.
        if(host.length() == 0)
        {
            JOptionPane.showMessageDialog(startup, "Enter the address of the terminal.", "Connect", JOptionPane.WARNING_MESSAGE);
            return;
        }
        try
        {
            connection.server = new IpAddress2(host);
        }
        catch(IllegalArgumentException e)
        {
            // The parse error's own message is shown; nothing is kept or started.
            JOptionPane.showMessageDialog(startup, e.getMessage(), "Connect", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Only an address that parsed goes into the recent list.
        startupModel.hostModel.setSelectedItem(host);
        startupModel.syncFromModel();
        startupModel.startWork();
        // This class always starts CONNECT, since its isAutoUpdate is false.
        new Thread(new Step(this, isAutoUpdate() ? Step.UPDATE : Step.CONNECT), "Connect").start();
    }

    /**
     * Worker thread: the connection, the version check and log-on, the terminal's type (the
     * factory builds the models for that type), then the terminal's models.
     */
    private void connectToTerminal()
    {
        try
        {
            // showProgress posts to the event dispatch thread, so this worker may call it.
            showProgress(1, 10, "Connecting to " + connection.server + "...");
            ObjectDefinitionManager.getInstance().setCurrentObject(connection.server);
            ConnectionManager2.getInstance().connect(connection.server, null);
            showProgress(1, 30, "Reading the terminal type...");
            ComponentFactory7 factory = new ComponentFactory7();
            Place terminal = new Place(connection.server);
            // The terminal's type is read first: the factory must know the mode before the model
            // manager below is built on it.
            ModeSource capabilities = (ModeSource) factory.createView(terminal, terminal);
            // await throws ConnectionException after 90 seconds or on interrupt, and lands in the
            // catch below.
            new Ready(capabilities, this).await();
            factory.register(capabilities.getMode());
            capabilities.deactivate();
            showProgress(1, 60, "Reading the terminal's configuration...");
            manager = new ComponentModelManager(connection.server, PortContext.TERMINAL_DISABLED, factory, new NamedContext("Terminal"));
            new Ready(manager, this).await();
            showProgress(1, 90, "Waiting for the login...");
            // The login starts on the event dispatch thread through the CONNECTED step.
            sendEvent(this, Step.CONNECTED);
        }
        catch(ConnectionException e)
        {
            // Both are posted to the event dispatch thread and run in this order: the reset, then
            // the dialog.
            sendEvent(this, Step.FAILED);
            showError(e.title, formatMessage(e.details));
        }
    }

    /**
     * Worker thread of a launcher run: the program files the terminal names are fetched, then the
     * program starts on that terminal and this run ends once its window closed.
     */
    private void update()
    {
        ((RadioVersionReader) this).checkForUpdate();
        AppLauncher.launch(connection.server);
        try
        {
            // The JVM exits after the pause whether or not the sleep was interrupted.
            Thread.sleep(1500);
        }
        catch(InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        System.exit(0);
    }

    /** The login helper watches the login models; 120 once they are read. */
    private void startLogin()
    {
        // Built only after the manager has loaded, which happens on the CONNECTED step.
        login = new RadioWmtBuilder$2(this, manager);
        login.subscribe();
    }

    private void handle(int code)
    {
        switch(code)
        {
        // 120 opens the login dialog over the start-up dialog when login.isReady(), else the main
        // window; unknown codes are ignored.
        case 120:
            if(login.isReady()) login.start(startup);
            else openMainWindow();
            break;
        case 131:
            openMainWindow();
            break;
        case 132:
            disconnect();
            break;
        case 140:
            askRestart();
            break;
        default:
            break;
        }
    }

    /**
     * The main window: menus, toolbar, navigation, the status bar and the first screen. Security
     * off gives the security menus only; an administrator gets the security item too.
     */
    private void openMainWindow()
    {
        // Both are read before release(), which comes next.
        boolean secured = login.isReady();
        boolean administrator = login.isIdle();
        login.release();
        ActionManager actions = ActionManager.getInstance();
        actions.addListener(this);
        navigator = new ScreenNavigator();
        navigator.addListener(actions);
        navigator.addProgressListener2(frame);
        navigator.resume();
        MenuBuilder menus = new MenuBuilder();
        // Security on gives MenuBuilder2 with the administrator flag; security off gives
        // SecurityConfigSection.
        if(secured) menus.menuListener = new MenuBuilder2(administrator);
        else menus.menuListener = new SecurityConfigSection();
        menus.installMenuBar(frame);
        menus.addAction("Terminal...", LaunchMode.LAUNCH_DEFAULT, new DefaultActionHandler(), null);
        ModelIdentifier unit = new ModelIdentifier(ConfigKeys.REDUNDANCY, ProtectionLevel.TERMINAL);
        // The partner menu waits on the redundancy model; PartnerMenu adds its entry when that
        // model's data comes.
        ModelSet partner = manager.buildModelSet(new ModelIdentifier[] {unit}, null);
        manager.putModelData(menus, partner, new DataListener[] {new PartnerMenu(menus, (RedundancyPanel) partner.findModel(unit))});
        frame.setToolBar(new StandardToolBar(actions));
        frame.setSubtitle(connection.server.getText());
        frame.addWindowListener(new Closing(this));
        ObjectDefinitionManager.getInstance().addListener(this);
        manager.onAdded(this);
        sending = new Sending(frame, manager);
        screens = new ActionCache(new ScreenFactory(frame, new NullSource(), manager, this));
        // The status bar screen is taken from the same cache, so show() uses that same instance if
        // it is asked for.
        frame.addFooter(screens.get(new ScreenIdentifier("SpecEnvironmentBar")).getComponent());
        frame.startNavigation(new WindowBoundsStore(PreferenceKey.DEFAULT_WINDOW_LAYOUT));
        // The main window is shown before the start-up dialog goes; from the switch of window,
        // commands reach command() and messages are owned by the frame.
        frame.setVisible(true);
        startup.dispose();
        window = frame;
        show(new ScreenIdentifier("DiagTerminalSummary"), true);
    }

    /** Shows a screen of the factory in the main window and loads it with the status bar. */
    private void show(ScreenIdentifier id, boolean push)
    {
        ViewHandler next = screens.get(id);
        // An unknown id changes nothing, not even the navigation history.
        if(next == null) return;
        navigator.setCurrentScreen(id, push);
        // Showing the screen already current neither unbinds nor reloads it.
        if(current != null && current != next)
        {
            current.unbind(frame);
            current.refresh();
        }
        // Taken before current is replaced; a screen shown again is bound again but not loaded
        // again.
        boolean shown = current == next;
        current = next;
        // The hide listener is added only while the screen's listening flag is false, so it is not
        // added twice.
        if(current instanceof WindowComponent && !((WindowComponent) current).listening)
            ((WindowComponent) current).addHideListener(this);
        current.bind(frame, id);
        if(!shown) start(current);
    }

    /** A screen in its own window was closed: back to the screen it was opened from. */
    public void onHidden(ViewHandler screen)
    {
        // Only the hide of the current screen steps back; back() ignores a null from an empty
        // history.
        if(screen == current) back(navigator.back());
    }

    private void start(ViewHandler screen)
    {
        SubscriptionManager loading = new SubscriptionManager(navigator, this);
        // The screen comes first; flagged screens are loaded with it, skipping the screen itself
        // so it is not loaded twice.
        loading.addJob(screen);
        for(java.util.Iterator it = screens.getFlaggedActions().iterator(); it.hasNext();)
        {
            ViewHandler flagged = (ViewHandler) it.next();
            if(flagged != screen) loading.addJob(flagged);
        }
        loading.subscribe();
        // Shown after the loading has been started.
        screen.setVisible(true);
    }

    public void onSuccess()
    {
    }

    public void onFailure(String[] messages)
    {
        showError("Loading failed", join(messages));
    }

    public void onWarnings(String[] messages)
    {
        showError("Loaded with warnings", join(messages));
    }

    /** A report (lines up to a blank one) that came by more than one model is said once. */
    private static String join(String[] lines)
    {
        StringBuffer text = new StringBuffer();
        StringBuffer report = new StringBuffer();
        HashSet said = new HashSet();
        for(int i = 0; i < lines.length; i++)
        {
            report.append(lines[i]).append('\n');
            // A report ends at a blank line or at the last line. Lines A, B, blank, A, B, blank
            // give one "A\nB\n\n"; a lone "x" gives "x\n"; no lines give "".
            if(lines[i].length() > 0 && i < lines.length - 1) continue;
            if(said.add(report.toString())) text.append(report);
            report.setLength(0);
        }
        return text.toString();
    }

    /** Send is enabled while a model holds changes; the screens follow the terminal's services. */
    public void onValueChanged(ValueChangeEvent2 event)
    {
        if(event.source_kind == TerminalServicesEventType.MODEL_WRITE_STATUS)
            navigator.updateEnabled(manager.isModified());
        else if(event.source_kind == TerminalServicesEventType.SERVICE_AVAILABILITY)
            navigator.setActive(((Boolean) event.payload).booleanValue());
    }

    /** The terminal's object definitions changed: close, ignore, or restart the program. */
    public void onVersionChanged(VersionChangeEvent event)
    {
        // Posted as code 140, so the dialog opens on the event dispatch thread whichever thread
        // reports the change.
        sendEvent(this, 140);
    }

    private void askRestart()
    {
        RestartDialog dialog = new RestartDialog(frame, VersionChangeEvent.getMessage());
        dialog.show();
        if(dialog.isRestartChoice())
        {
            // exit(false) follows without asking, so unsent changes are dropped on restart and on
            // close; any other choice keeps the program running.
            AppLauncher.setPending(connection.server);
            AppLauncher.launchPending();
            exit(false);
        }
        else if(dialog.isCloseChoice()) exit(false);
    }

    private void command(String command)
    {
        HelpSubsystem help = HelpLoader.getHelpSubsystem();
        if("FileBackPage".equals(command)) back(navigator.back());
        else if("FileForwardPage".equals(command)) back(navigator.forward());
        else if("FileRefreshAll".equals(command))
        {
            manager.getState();
            start(current);
        }
        else if("FileCommitAll".equals(command))
        {
            current.load();
            sending.startSending();
            // Navigation is paused before the send starts; the commit listener gets the navigator
            // and the dialog.
            navigator.pause();
            manager.applyChanges(new CommitProgressListener(navigator, sending));
        }
        else if("ConfStop".equals(command)) manager.dispose();
        else if("FileExit".equals(command)) exit(true);
        else if(!help.doesHelpSetExist()) help.showWarningMessage();
        else if("HelpEclipseManual".equals(command)) help.showEclipseManual();
        else help.showPortalManual();
    }

    private void back(ScreenIdentifier id)
    {
        if(id != null) show(id, false);
    }

    private void disconnect()
    {
        // Either may already be null when the connection failed before the login; both are nulled
        // so a later call skips them.
        if(login != null) login.release();
        login = null;
        if(manager != null) manager.dispose();
        manager = null;
        ConnectionManager2.getInstance().closeAll();
        startupModel.reset();
        // Back to the terminal chooser in the start-up dialog.
        startup.showPanel(chooser, chooser);
    }

    private void exit()
    {
        exit(false);
    }

    /** Leaves the program; asked first when changes were not sent. */
    private void exit(boolean ask)
    {
        // Only File > Exit and closing the main window ask.
        if(ask && !CloseConfirmation.confirm(frame, manager.isModified())) return;
        ConnectionManager2.getInstance().closeAll();
        System.exit(0);
    }

    /** Shows the progress of the start in the start-up dialog. */
    protected void showProgress(int type, int value, String message)
    {
        SwingUtilities.invokeLater(new Step(this, new ProgressEvent2(this, type, value, message)));
    }

    /** The start's work is done. */
    protected void finish()
    {
        // Type 2 with 100 ends the progress; the steps of the start use type 1.
        showProgress(2, 100, " ");
    }

    /** A message about the chosen terminal, for a dialog. */
    protected String formatMessage(String message)
    {
        return "Terminal " + connection.server + ":\n" + message;
    }

    private void showError(String title, String message)
    {
        // The Step shows a dialog only for a non-null message; with a null one it shows nothing.
        SwingUtilities.invokeLater(new Step(this, title, message));
    }

    /** The terminal as the place of the models that read its type. */
    private static final class Place implements MonitorHost, Address
    {
        private final IpAddress2 host;

        Place(IpAddress2 host)
        {
            this.host = host;
        }

        /**
         * The terminal being read is the only host these models watch.
         */
        public IpAddress2 getMonitor()
        {
            return host;
        }

        /** The address of the terminal does not change while its type is read. */
        public void onStateChanged(HostCallback callback)
        {
        }

        public Labeled getLocator()
        {
            return PortContext.TERMINAL_DISABLED;
        }
    }

    /** Registers with a model and waits until it is loaded (code 1, or 2 with warnings). */
    private static final class Ready implements SelectionListener
    {
        /**
         * Counted down by the first event only; later events leave it at 0.
         */
        private final CountDownLatch loaded = new CountDownLatch(1);

        Ready(Service model, Object caller)
        {
            // Registered in the constructor, before await(), so a load that finishes early still
            // counts.
            model.register(caller, this);
        }

        public void handleSelection(ValuesEvent event)
        {
            loaded.countDown();
        }

        void await() throws ConnectionException
        {
            try
            {
                // An interrupt ends the wait like the timeout: the flag is restored and the same
                // ConnectionException thrown.
                if(loaded.await(90, TimeUnit.SECONDS)) return;
            }
            catch(InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            throw new ConnectionException("The terminal did not answer in time.");
        }
    }

    /** One step of the start, run on the thread it is handed to. */
    private static final class Step implements Runnable
    {
        /**
         * Kept apart from the handle() codes 120 to 140; -1 marks a progress or message step.
         */
        static final int START = 0;
        static final int CONNECT = 1;
        static final int CONNECTED = 2;
        static final int FAILED = 3;
        static final int UPDATE = 4;
        private final RadioWmtBuilder builder;
        private final int code;
        private final ProgressEvent2 progress;
        private final String title;
        private final String message;

        Step(RadioWmtBuilder builder, int code)
        {
            this(builder, code, null, null, null);
        }

        Step(RadioWmtBuilder builder, ProgressEvent2 progress)
        {
            this(builder, -1, progress, null, null);
        }

        Step(RadioWmtBuilder builder, String title, String message)
        {
            this(builder, -1, null, title, message);
        }

        private Step(RadioWmtBuilder builder, int code, ProgressEvent2 progress, String title, String message)
        {
            this.builder = builder;
            this.code = code;
            this.progress = progress;
            this.title = title;
            this.message = message;
        }

        /**
         * Checked in this order: message, progress, then code. CONNECT and UPDATE run on the
         * worker thread, the rest on the event dispatch thread.
         */
        public void run()
        {
            if(message != null) JOptionPane.showMessageDialog(builder.window, message, title, JOptionPane.ERROR_MESSAGE);
            else if(progress != null) builder.startupModel.onPairChanged(progress);
            else if(code == START) builder.start();
            else if(code == CONNECT) builder.connectToTerminal();
            else if(code == CONNECTED) builder.startLogin();
            else if(code == FAILED) builder.startupModel.reset();
            else if(code == UPDATE) builder.update();
            else builder.handle(code);
        }
    }

    /** The progress dialog of a send; its Stop ends the send. */
    private static final class Sending extends SendDialog
    {
        private final ComponentModelManager manager;

        Sending(Frame frame, ComponentModelManager manager)
        {
            super(frame);
            this.manager = manager;
        }

        public void onSend()
        {
            // Stop disposes the manager of the models.
            manager.dispose();
        }
    }

    /** Closing the main window is File > Exit. */
    private static final class Closing extends WindowAdapter
    {
        private final RadioWmtBuilder builder;

        Closing(RadioWmtBuilder builder)
        {
            this.builder = builder;
        }

        public void windowClosing(WindowEvent e)
        {
            builder.exit(true);
        }
    }

    /** File > New: the partner unit of a protected terminal, opened in another instance. */
    private static final class PartnerMenu implements DataListener, PartnerCallback, Runnable
    {
        private final MenuBuilder menus;
        private final RedundancyPanel unit;
        private boolean added;

        PartnerMenu(MenuBuilder menus, RedundancyPanel unit)
        {
            this.menus = menus;
            this.unit = unit;
        }

        public void onData(ProgressEvent event)
        {
            // Types 2 and 3 alone add the entry, and only on the event dispatch thread.
            if(event.type == 2 || event.type == 3) SwingUtilities.invokeLater(this);
        }

        public void run()
        {
            // The entry is added once however many such events come; added is touched only on the
            // event dispatch thread.
            if(added) return;
            added = true;
            unit.setPartnerView(menus, this);
        }

        public void onAddress(IpAddress2 address)
        {
            // The partner opens in another instance; this one keeps running.
            AppLauncher.launch(address);
        }
    }
}
