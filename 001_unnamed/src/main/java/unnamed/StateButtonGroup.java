/*
 * Vertical panel of mutually exclusive toggle buttons, one per state in the given list. It reports
 * the chosen state and notifies SettingListeners when a button is pressed. A map from state to
 * button lets setState select by value, while getState scans for the selected button. The last
 * state starts selected, focusing the panel moves focus to the first button, and a tooltip set on
 * the panel is copied onto every button.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StateButtonGroup extends GatedPanel {
  private final ImageIcon onIcon = IconLoader.getIcon(this, "status_line_on.png");

  private final ImageIcon offIcon = IconLoader.getIcon(this, "status_line_off.png");

  /**
   * Package-private so each StateToggleButton can show it until its first selection change.
   */
  final ImageIcon disabledIcon = IconLoader.getIcon(this, "status_line_disabled.png");

  private final StateToggleButton[] stateButtons;

  private final ButtonGroup buttonGroup = new ButtonGroup();

  /**
   * Keys are the states themselves, matched by equals and hashCode. With duplicate states, only
   * the last button stays in the map.
   */
  private final Map stateToButton = new HashMap();

  public StateButtonGroup(List states) {
    // An empty list creates no buttons, and layoutButtons then throws when indexing the last one.
    stateButtons = new StateToggleButton[states.size()];

    for (int i = 0; i < states.size(); ++i) {
      Object state = states.get(i);
      // Every state except the last shows the on icon when selected, and the last shows the off
      // icon. With three states, indexes 0 and 1 use on and index 2 uses off.
      Icon selectedIcon = (i < states.size() - 1) ? onIcon : offIcon;

      stateButtons[i] = new StateToggleButton(this, state, selectedIcon,
          disabledIcon);

      stateButtons[i].setName("stateButton" + i);

      // The ButtonGroup keeps at most one button selected.
      buttonGroup.add(stateButtons[i]);

      stateToButton.put(state, stateButtons[i]);
    }

    layoutButtons();
  }

  public final Object getState() {
    for (int i = 0; i < stateButtons.length; ++i) {
      StateToggleButton button = stateButtons[i];

      if (button.isSelected()) {
        return button.state;
      }
    }

    // Reached only when no button is selected. With assertions off it returns null.
    assert false;

    return null;
  }

  public final void setState(Object value) {
    if (!stateToButton.containsKey(value)) {
      // An unknown value is printed to standard output and leaves the selection unchanged.
      System.out.println("StateButton.setState "
          + " does not contain state: " + value + " {"
          + stateToButton.keySet() + "}");
    } else {
      StateToggleButton button = (StateToggleButton) stateToButton
          .get(value);

      // setSelected fires no action event, so SettingListeners are not notified of programmatic
      // changes.
      button.setSelected(true);
    }
  }

  public final void layoutButtons() {
    // The last state is the initial selection.
    stateButtons[stateButtons.length - 1].setSelected(true);
    setLayout(new FormLayout());

    for (int i = 0; i < stateButtons.length; ++i) {
      add(stateButtons[i], new GridConstraints(i, 0, 1, 1, 0, 1,
          GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0,
              0, 0, 0), 0, 0));
    }

    addFocusListener(new FocusAdapter() {
      @Override
      public final void focusGained(FocusEvent e) {
        stateButtons[0].requestFocusInWindow();
      }
    });
  }

  @Override
  public void setToolTipText(String value) {
    super.setToolTipText(value);

    for (int i = 0; i < stateButtons.length; ++i) {
      stateButtons[i].setToolTipText(value);
    }
  }

  public final synchronized void addStateListener(SettingListener listener) {
    listenerList.add(SettingListener.class, listener);
  }

  public final synchronized void removeStateListener(SettingListener listener) {
    listenerList.remove(SettingListener.class, listener);
  }

  private void fireStateChanged() {
    Object[] listeners = listenerList.getListenerList();
    ActionInfo event = new ActionInfo(this);

    // listenerList stores class and listener in pairs, so the loop steps by two from the end and
    // calls the most recently added listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == SettingListener.class)
        ((SettingListener) listeners[i + 1]).onSettingChanged(event);
    }
  }

  /**
   * Called from each StateToggleButton's action listener when the user presses it.
   */
  void notifyStateChanged() {
    fireStateChanged();
  }

}
