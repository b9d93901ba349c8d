/*
 * Checkbox whose painting goes through a DisabledOverlayPainter. setEnabled is passed to that
 * painter, while setActive changes the real Swing enabled state. paintContent gives access to the
 * normal checkbox painting. Each action event is forwarded to every SettingListener registered in
 * the component's listener list.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public final class ToggleCheckBox extends JCheckBox implements PaintablePanel
{
    private DisabledOverlayPainter delegate;

    public ToggleCheckBox()
    {
        this.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {
                fireSettingChanged();
            }
        });
        delegate = new DisabledOverlayPainter(this, 0);
    }

    public final void setEnabled(final boolean value)
    {
        // Does not change Swing's own enabled state; use setActive for that.
        delegate.setDelegateEnabled(value);
    }

    public final void setActive(final boolean value)
    {
        super.setEnabled(value);
    }

    public final void paint(final Graphics aGC)
    {
        delegate.paint(aGC);
    }

    public final void paintContent(Graphics aGC)
    {
        super.paint(aGC);
    }

    public final synchronized void addStateListener(final SettingListener listener)
    {
        listenerList.add(SettingListener.class, listener);
    }

    public final synchronized void removeStateListener(final SettingListener listener)
    {
        listenerList.remove(SettingListener.class, listener);
    }

    public final void fireSettingChanged()
    {
        final Object[] listeners = listenerList.getListenerList();
        final ActionInfo event = new ActionInfo(this);
        
        // The listener list holds pairs of class and listener, so the loop steps back two at a
        // time and notifies the most recently added listener first. With no listeners i starts at
        // -2 and returns at once. All listeners share one ActionInfo.
        int i = listeners.length - 2;
        
        while(true)
        {
            if(i < 0)
                return;
            
            if(listeners[i] == SettingListener.class)
            {
                final SettingListener listener = (SettingListener)listeners[i + 1];
                listener.onSettingChanged(event);
            }
            
            i -= 2;
        }
    }
}
