/*
 * Static Swing helpers that bind a bare key to an action anywhere in a focused window, hide
 * dialogs on Escape, pack and centre windows over their owner or the screen, and revalidate and
 * repaint a component.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public final class SwingHelper 
{
	
	public static void addKeyAction(JComponent component, final int keyCode, final ActionListener listener)
	{
		// The key code keeps action-map keys distinct per key, so binding the same key again on
		// one component replaces the earlier action.
		String key = "keyHandler"+keyCode; //arbitrary

		bindKey(component, keyCode, key);

		component
			.getActionMap()
			.put(
				key, 
				new AbstractAction() {
					public final void actionPerformed(ActionEvent ae) 
					{
						listener.actionPerformed(ae);
					}
				});
	}

	public static void bindEscapeToHide(final JDialog dialog)
	{
		addKeyAction(
			dialog.getRootPane(), 
			KeyEvent.VK_ESCAPE, 
			new ActionListener() {
				public final void actionPerformed(ActionEvent event)
				{
					dialog.hide();
				}
			});
	}

	private static void bindKey(JComponent component, int keyCode, String key)
	{
		// WHEN_IN_FOCUSED_WINDOW fires the stroke while focus is on any component in the window;
		// modifier 0 matches only the unmodified key.
		component
			.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
			.put(
				KeyStroke.getKeyStroke(keyCode, 0), 
				key);			
	}

	public static final void packAndCenter(Window window)
	{
		// Packing first gives the window the final size that the centring arithmetic reads.
		window.pack();
		centerOnOwner(window);
	}
	public static void centerOnOwner(Window window)
	{
		Window owner = window.getOwner();

		if (owner==null) {
			centerOnScreen(window);
			return;
		}

		Point loc = owner.getLocation();
		Dimension d = owner.getSize();
		Dimension mySize = window.getSize();
		
		// Clamping at 0 keeps the window from being placed left of or above the screen origin,
		// e.g. owner at x=10 width 200 and window width 400 gives 10-100=-90, set to 0.
		window.setLocation(
			Math.max(0, loc.x + (d.width - mySize.width) / 2),
			Math.max(0, loc.y + (d.height - mySize.height) / 2));
	}

	public static void centerOnScreen(Window window)
	{
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension mySize = window.getSize();
		// Unlike centerOnOwner this is not clamped, so a window larger than the screen gets a
		// negative position.
		window.setLocation(
			(d.width - mySize.width) / 2,
			(d.height - mySize.height) / 2);
	}

	public static void refreshComponent(JComponent component)
	{
		component.revalidate();
		component.repaint();
	}
}
