/*
 * Item whose component is a Window that a MainFrame shows and hides. bind queues the show on the
 * AWT event thread, while unbind hides the window at once. addHideListener relays the window's
 * hidden events to a HideListener, with this item as the owner.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WindowComponent extends ItemBase {
    public boolean listening = false;

    public WindowComponent(String name, MenuSection section, Window window, NullSource empty, ComponentModelManager model, ConnectionListener[] contents) {
        super(name, section, window, empty, model, contents);
    }

    public final void bind(final MainFrame mainFrame, ScreenIdentifier name) {
        assert mainFrame != null;
        assert component instanceof Window;
        // Shown once the caller has started the screen: a modal dialog blocks until it is hidden.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                mainFrame.showWindow((Window) component);
            }
        });
    }

    public final void unbind(MainFrame mainFrame) {
        assert mainFrame != null;
        assert component instanceof Window;
        // Runs on the calling thread, unlike the queued show in bind.
        mainFrame.hideWindow((Window) component);
    }

    public final boolean addHideListener(HideListener listener) {
        boolean result;
        // Returns false and registers nothing when the component is not a Window.
        if (component instanceof Window) {
            ((Window) component).addComponentListener(new ComponentAdapter() {
                private ViewHandler owner = null;
                private HideListener hideListener = null;

                {
                    // The cast requires this item to be a ViewHandler; otherwise a
                    // ClassCastException is thrown while the listener is built.
                    Assert.assertNotNull((ViewHandler) WindowComponent.this);
                    Assert.assertNotNull(listener);
                    owner = (ViewHandler) WindowComponent.this;
                    hideListener = listener;
                }

                public final void componentHidden(ComponentEvent event) {
                    hideListener.onHidden(owner);
                }
            });
            // Set once any hide listener is attached; nothing here clears it.
            listening = true;
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
