/*
 * Search-filter panel in which a text field, starts-with and contains radio buttons and a
 * component combo decide, through matches, whether one named entry passes the filter, while a
 * label reports how many entries are shown. User edits, radio or combo changes, and the Up, Down
 * and Enter keys in the field become ActionEvents sent to the single listener given to the
 * constructor, with commands such as "Search field updated" or "SELECT". The panel holds no list
 * itself, since matches judges one name at a time. setEnabled switches all child controls at once
 * through a shared ValidityGroup.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class BJ extends JPanel {
    private JLabel searchLabel = new JLabel();
    private LimitedTextField searchField = new LimitedTextField();
    private JRadioButton startsWithButton = new JRadioButton();
    private JRadioButton containsButton = new JRadioButton();
    private JComboBox componentCombo = new JComboBox();
    private final JLabel resultLabel = new JLabel();
    private final JLabel componentLabel = new JLabel();
    private ActionListener listener;
    /**
     * Holds each child control registered in the constructor, so setEnabled can switch them all
     * together.
     */
    private ValidityGroup enablementGroup = new ValidityGroup();

    /**
     * act receives every event the panel fires and must not be null, because fireActionEvent calls
     * it without a check.
     */
    public BJ(ActionListener act) {
        enablementGroup.addComponent(searchLabel);
        enablementGroup.addComponent(searchField);
        enablementGroup.addComponent(containsButton);
        enablementGroup.addComponent(startsWithButton);
        enablementGroup.addComponent(componentCombo);
        enablementGroup.addComponent(componentLabel);
        enablementGroup.addComponent(resultLabel);
        listener = act;

        searchLabel.setText("Search by Name:");
        searchLabel.setDisplayedMnemonic('N');
        searchLabel.setLabelFor(searchField);

        searchField.setMaxLength(32);
        // Text edits reach the listener through the undo-listener hook, sent as the same command
        // the radio buttons and combo use.
        searchField.addUndoListener(new SettingListener() {
            public final void onSettingChanged(ActionInfo event) {
                BJ.notifyAction(BJ.this, "Search field updated");
            }
        });

        searchField.ignoreFocus = true;
        searchField.addKeyListener(new KeyListener() {
            public final void keyPressed(KeyEvent event) {}

            // Only these three key codes produce commands here, each sent on key release as "UP",
            // "DOWN" or "SELECT".
            public final void keyReleased(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_UP) {
                    BJ.notifyAction(BJ.this, "UP");
                }
                if (event.getKeyCode() == KeyEvent.VK_DOWN) {
                    BJ.notifyAction(BJ.this, "DOWN");
                }
                if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                    BJ.notifyAction(BJ.this, "SELECT");
                }
            }

            public final void keyTyped(KeyEvent event) {}
        });

        startsWithButton.setText("starts with");
        containsButton.setText("contains");
        // Starts-with is the default mode; the ButtonGroup below makes the two buttons mutually
        // exclusive.
        startsWithButton.setSelected(true);
        componentLabel.setText("For Component:");

        ActionListener searchUpdate = new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                notifyAction(BJ.this, "Search field updated");
            }
        };
        startsWithButton.addActionListener(searchUpdate);
        containsButton.addActionListener(searchUpdate);
        componentCombo.addActionListener(searchUpdate);

        componentCombo.setFont(PaletteManager.getDefaultFont());
        resultLabel.setFont(PaletteManager.getDefaultFont());

        ButtonGroup group = new ButtonGroup();
        group.add(containsButton);
        group.add(startsWithButton);

        containsButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        startsWithButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        JPanel border = this;
        border.setLayout(new FormLayout());

        add(searchLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        add(searchField, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 12), 0, 0));
        add(startsWithButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        add(containsButton, new GridConstraints(3, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        add(componentLabel, new GridConstraints(0, 1, 4, 1, 0.0, 0.0, 17, 2, new Insets(6, 0, 0, 12), 0, 0));
        add(componentCombo, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(6, 0, 0, 0), 0, 0));
        add(resultLabel, new GridConstraints(0, 2, 4, 1, 0.0, 0.0, 18, 2, new Insets(12, 0, 0, 0), 0, 0));
    }

    /**
     * The caller's array is sorted in place before its entries are copied into a fresh model.
     */
    public final void setComponents(String[] components) {
        // orders the names by their last character
        Arrays.sort(components, new Comparator() {
            public final int compare(Object first, Object second) {
                if (!(first instanceof String) && !(first instanceof String)) {
                    return 0;
                } else if (!(first instanceof String)) {
                    return -1;
                } else if (!(second instanceof String)) {
                    return 1;
                } else {
                    String firstName = (String)first;
                    String secondName = (String)second;
                    String firstSuffix = firstName.substring(firstName.length() - 1);
                    String secondSuffix = secondName.substring(secondName.length() - 1);
                    return firstSuffix.compareTo(secondSuffix);
                }
            }
        });
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Index 0 is always this entry, which matches treats as no component filter.
        model.addElement("Any component");

        for(int i = 0; i < components.length; ++i) {
            model.addElement(components[i]);
        }
        componentCombo.setModel(model);
    }

    /**
     * Returns true when both the component filter and the text filter pass, and an empty name
     * passes the text filter in either mode. Example: the search "Ab cd" normalizes to "ab cd"
     * and, in contains mode, matches "cdxab" because both tokens occur; starts-with mode rejects
     * it.
     */
    public final boolean matches(String name, String[] components) {
        assert name != null;

        String normalizedName = normalize(name);
        String normalizedSearch = normalize(searchField.getText());
        boolean emptyName = name.length() < 1;
        // When a specific component is chosen, the name is rejected unless that exact component
        // string is among the entry's components.
        if (componentCombo.getSelectedIndex() != 0 && !Arrays.asList(components).contains(componentCombo.getSelectedItem()))
            return false;

        if (isStartsWithSelected()) {
            if (emptyName || normalizedName.startsWith(normalizedSearch)) {
                return true;
            }
        } else if (emptyName || containsAllTokens(normalizedSearch, normalizedName)) {
            return true;
        }

        return false;
    }

    private void fireActionEvent(String action) {
        listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
    }

    /**
     * Splits the search on spaces and requires each token to appear somewhere in text, in any
     * order; a blank search has no tokens and so matches everything.
     */
    private static boolean containsAllTokens(String tokens, String text) {
        StringTokenizer tokenizer = new StringTokenizer(tokens, " ");

        while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            int index = text.indexOf(token);
            if (index == -1) {
                return false;
            }
        }

        return true;
    }

    private static String normalize(String text) {
        // Applied to both the name and the search, this makes matching case-insensitive and
        // ignores surrounding spaces.
        return text.toLowerCase().trim();
    }

    private boolean isStartsWithSelected() {
        return startsWithButton.isSelected();
    }

    /**
     * Example: shown 5 of 12 gives "Filtered list showing 5 of 12 tributary circuits."; 12 of 12
     * gives "List showing all 12 tributary circuits." with the icon from loadIcon instead.
     */
    public final void updateResultCount(int shown, int total) {
        boolean filtered = shown < total;
        if (filtered) {
            resultLabel.setIcon(IconLoader.getIcon(this, "filter16.gif"));
            resultLabel.setText("Filtered list showing " + shown + " of " + total + " tributary circuits.");
        } else {
            resultLabel.setIcon(IconLoader.loadIcon(this, "filter16.gif", true));
            resultLabel.setText("List showing all " + total + " tributary circuits.");
        }

    }

    /**
     * Also activates or deactivates the group, so the child controls follow the panel's state.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enablementGroup.setActive(enabled);
    }

    public static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }

    /**
     * Static entry the anonymous listeners use to reach the private fireActionEvent; the string
     * becomes the event's action command.
     */
    public static void notifyAction(BJ panel, String action) {
        panel.fireActionEvent(action);
    }
}
