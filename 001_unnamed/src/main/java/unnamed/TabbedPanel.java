/*
 * A Swing panel that shows tabs and relays every ConnectionListener callback to the listener
 * registered with each tab. addTab appends the component to the JTabbedPane and the listener to a
 * parallel list, so listener i belongs to tab i. Each callback method walks that list in
 * registration order.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class TabbedPanel extends JPanel implements ConnectionListener {
  private JTabbedPane tabs = new JTabbedPane();
  /**
   * Raw list that is expected to hold only ConnectionListener objects; panelAt casts on each read,
   * so any other element would fail there.
   */
  private List panels = new ArrayList();

  public TabbedPanel() {
    buildLayout();
  }

  private void buildLayout() {
    // The empty border replaces the tab pane's default border, and BorderLayout.CENTER lets the
    // pane fill the whole panel.
    tabs.setBorder(BorderFactory.createEmptyBorder());
    this.setLayout(new BorderLayout());
    this.add(tabs, BorderLayout.CENTER);
  }

  public final void addTab(final String str, final Component component,
            final ConnectionListener listener) {
    tabs.add(str, component);
    // A null listener is stored as well and would throw once a callback reaches it.
    panels.add(listener);
  }

  public final void onMessage(final ActionVisitor visitor) {
      // The count is read once before the loop, so a listener added during a callback is first
      // called on the next one.
      final int n = this.panelCount();
    for (int i = 0; i < n; i++) {
        final ConnectionListener panel = panelAt(i);
      panel.onMessage(visitor);
    }
  }

  public final void onResponse(final ModelSet data) {
      final int n = this.panelCount();
    for (int i = 0; i < n; i++) {
        final ConnectionListener panel = panelAt(i);
      panel.onResponse(data);
    }
  }

  public final void onStart() {
      final int n = this.panelCount();
    for (int i = 0; i < n; i++) {
        final ConnectionListener panel = panelAt(i);
      panel.onStart();
    }
  }

  public final void onStop() {
      final int n = this.panelCount();
    for (int i = 0; i < n; i++) {
        final ConnectionListener panel = panelAt(i);
      panel.onStop();
    }
  }

  public final void onReset() {
      final int n = this.panelCount();
    for (int i = 0; i < n; i++) {
        final ConnectionListener panel = panelAt(i);
      panel.onReset();
    }
  }

  private int panelCount() {
    return panels.size();
  }

  private ConnectionListener panelAt(final int i) {
    return (ConnectionListener) panels.get(i);
  }
}
