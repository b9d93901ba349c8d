/*
 * Shows help topics for alarm events and for two manuals. A single background thread loads the
 * help set only when help is first requested. Callers pass a topic id to showId, which stores it
 * in a shared field under the _signal lock and sends a notify. The display thread waits for the
 * first id and shows a progress dialog while the HelpSet and broker load. It then loops: it
 * displays the latest id and waits again. Event OIDs are prefixed and looked up in an XML mapping
 * file, and an empty lookup result means there is no topic.
 */
package wmt.reflection;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.File;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import wmt.common.app.ContextSenstiveHelpID;
import wmt.common.app.HelpSubsystem;
import wmt.common.framework.EventOID;

public class WorkingHelpSubsystem implements HelpSubsystem {
    private static final String HELPSET_LOCATION =
            File.separator + "help" + File.separator
          + "en"   + File.separator + "StratexMaster.hs";

    private static final String ALARM_XML_PATH =
            File.separator + "help" + File.separator
          + "en"   + File.separator
          + "Alarms" + File.separator + "Alarms" + File.separator
          + "OIDToHelpMapping.xml";

    /**
     * getTopicId prepends this to every dot string before the lookup, so keys in the mapping file
     * must be full OIDs that start with it.
     */
    private static final String OID_TO_HELP_OID_START = ".1.3.6.1.4.1.2509.";

    private static final String INU_OID = "7.3.";
    private static final String IDU_OID = "7.4.";

    private static final String ALARM_BASE_ID = "EclipseAlarms";
    private static final String PORTAL_MANUAL_ID = "EUPC01PortalIntroduction";
    private static final String ECLIPSE_MANUAL_ID = "EclipseMasterWelcome";

    private static final String MESSAGE_TOPIC_ID_NOT_FOUND =
        "Help does not have a topic ID for this event.\nDo you want to open Help?";

    private static final Dimension DEFULT_HELP_SIZE = new Dimension(640,480);


    private static final Point DEFAULT_HELP_LOCATION = new Point(0,0);

    private File _oidtoTopicIdXmlFile;
    private HelpBroker _helpBroker;
    private final File _helpBasePath;
    private final JFrame _mainFrame;
    private String _displayId;

    private final Object _signal = new Object();

    /**
     * The display thread starts here but blocks until the first showId call, so no help content
     * loads until it is requested.
     */
    public WorkingHelpSubsystem(File helpBasePath, JFrame mainFrame) {
        _helpBasePath = helpBasePath;
        _mainFrame = mainFrame;
        _oidtoTopicIdXmlFile = new File(helpBasePath + ALARM_XML_PATH);
        startDisplayThread();
    }

    /**
     * Any exception while loading is printed and swallowed, and the method returns true in every
     * case.
     */
    private boolean initHelpSet(){
        try{
            URL helpSetURL =
                    new File(_helpBasePath + HELPSET_LOCATION).toURL();
            HelpSet helpSet = new HelpSet(null, helpSetURL);
            _helpBroker = helpSet.createHelpBroker();
            initBroker();
        } catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }

    private void initBroker(){
        _helpBroker.initPresentation();
        // Fresh copies are passed so the broker never holds the shared static constant objects.
        _helpBroker.setLocation(new Point(DEFAULT_HELP_LOCATION));
        _helpBroker.setSize(new Dimension(DEFULT_HELP_SIZE));
        _helpBroker.setViewDisplayed(true);
    }

    public void showEventOID(boolean isIdu, EventOID selectionOIDEntry) {
        if(isIdu){
            showEventOID(new EventOID(IDU_OID + selectionOIDEntry.getDotString()));
        } else {
            showEventOID(new EventOID(INU_OID + selectionOIDEntry.getDotString()));
        }
    }

    /**
     * If the mapping has no topic, the user is asked whether to open the alarm base page instead;
     * answering no shows nothing.
     */
    public void showEventOID(EventOID eventOID){
        TopicId topicId = getTopicId(eventOID);
        if (topicId.exist()){
            showId(topicId.getTopicId());
        } else {
            int answer =
                JOptionPane.showConfirmDialog(new JFrame(), MESSAGE_TOPIC_ID_NOT_FOUND, "", JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION){
                showId(ALARM_BASE_ID);
            }
        }
    }

    public boolean doesTopicIdExist(EventOID eventOID){
        TopicId topicId = getTopicId(eventOID);
        return topicId.exist();
    }

    public boolean doesTopicIdExist(EventOID eventOID, boolean isIdu){
        if(isIdu){
            return getTopicId(new EventOID(IDU_OID + eventOID.getDotString())).exist();
        } else {
            return getTopicId(new EventOID(INU_OID + eventOID.getDotString())).exist();
        }
    }

    /**
     * The mapping is fetched through ContextSenstiveHelpID.instance on every call. TopicId treats
     * an empty result as "no topic".
     */
    private TopicId getTopicId(EventOID eventOID){
        ContextSenstiveHelpID contextSenstiveHelpID
                = ContextSenstiveHelpID.instance(_oidtoTopicIdXmlFile);
        String oid = OID_TO_HELP_OID_START + eventOID.getDotString();
        TopicId topicId = new TopicId(contextSenstiveHelpID.getHelpID(oid));
        return topicId;
    }

    public void showPortalManual(){
        showId(PORTAL_MANUAL_ID);
    }

    public void showEclipseManual(){
        showId(ECLIPSE_MANUAL_ID);
    }

    /**
     * Only the latest id is kept. If several calls arrive before the display thread wakes, earlier
     * ids are overwritten and only the last one is shown.
     */
    private void showId(final String id){
        synchronized(_signal){
            _displayId = id;
            _signal.notify();
        }
    }

    private void startDisplayThread(){
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try{
                    synchronized(_signal){
                        // If an id was already set before this thread took the lock, waiting is
                        // skipped, so an early request is not lost.
                        if (_displayId == null){
                            _signal.wait();
                        }
                        assert _displayId != null;
                    }
                    // Runs outside the lock, so showId calls made during loading only update
                    // _displayId and are not blocked.
                    startupHelpSystem();

                    // The lock is held for the whole loop except during wait, which releases it.
                    // Each notify produces one redisplay of the current _displayId.
                    synchronized(_signal){
                        while (true){
                            try{
                                _helpBroker.setCurrentID(_displayId);
                                _helpBroker.setLocation(_helpBroker.getLocation());
                                _helpBroker.setDisplayed(true);
                            } catch(IllegalArgumentException e){
                                e.printStackTrace();
                            }
                            _signal.wait();
                        }
                    }
                } catch(InterruptedException e){
                    e.printStackTrace();
                }
            }
        }, "Help Display");
        thread.start();
    }

    /**
     * The undecorated dialog is centred on the main frame while initHelpSet runs on this same
     * background thread, and it is disposed once loading returns.
     */
    private void startupHelpSystem() {
        final JLabel label = new JLabel("Please wait...");
        final JProgressBar progress = new JProgressBar();
        progress.setIndeterminate(true);

        final JDialog progressDlg = new JDialog(_mainFrame,"Loading Help");
        final Container panel = progressDlg.getContentPane();
        panel.setLayout(new GridBagLayout());
        panel.add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        panel.add(progress, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
        progressDlg.setUndecorated(true);
        progressDlg.setSize(200, 120);
        progressDlg.setLocationRelativeTo(_mainFrame);
        progressDlg.show();

        initHelpSet();
        progressDlg.dispose();
    }

    public void showWarningMessage(){
        // With assertions disabled, this method does nothing.
        assert false : "I'm a real help subsystem. Why do you want to show this warning message?";
    }

    public boolean doesHelpSetExist(){
        // Returns true unconditionally, without checking for a help set file.
        return true;
    }

    /**
     * A non-empty string means the topic exists. The constructor calls equals on its argument, so
     * topicId must not be null.
     */
    public class TopicId{
        private boolean _exist = false;
        private String _topicId = "";
        public TopicId(String topicId){
            _topicId = topicId;
            if (!topicId.equals("")){
                _exist = true;
            }
        }

        public boolean exist(){
            return _exist;
        }

        public String getTopicId(){
            return _topicId;
        }
    }

}
