/*
 * Text input that fires its SettingListeners on an Enter release, at most once per focus gain.
 * Gaining focus sets a pending flag. An Enter release or an activation fires the listeners and
 * clears the flag, and a deactivation clears it without firing.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Input field which notifies its listeners when the
 * {@link KeyEvent#VK_ENTER} key is released.
 */
public final class EnterKeyComponent extends TextInput implements Executable {
    /**
     * True from a focus gain until the next fire or deactivation; while it is false, execute and
     * onActivate do nothing.
     */
    private boolean pending = false;

    public EnterKeyComponent() {
        this.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    execute();
                }
            }
        });
    }

    public final void addEnterListener(SettingListener listener) {
        this.listenerList.add(SettingListener.class,
                              listener);
    }
    public final void execute() {
        this.flushPending();
    }
    public final void onDeactivate() {
        super.onDeactivate();
        this.pending = false;
    }
    public final void onActivate() {
        super.onActivate();
        this.flushPending();
    }
    public final void onFocusGained() {
        super.onFocusGained();
        this.pending = true;
    }
    private void flushPending() {
        if (this.pending) {
            this.fireEnter();
            this.pending = false;
        }
    }
    private void fireEnter() {
        final Object[] array = this.listenerList.getListenerList();
        final ActionInfo actionEvent = new ActionInfo(this);
        // The listener list stores pairs of class and listener, so the step is two and the
        // listener sits at i + 1. Walking from the end notifies the most recently added listener
        // first.
        for (int i = array.length - 2; i >= 0; i -= 2) {
            if (array[i] == SettingListener.class)
                ((SettingListener) array[i + 1]).onSettingChanged(actionEvent);
        }
    }
}
