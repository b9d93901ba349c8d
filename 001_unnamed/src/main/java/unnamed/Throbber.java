/*
 * Button that, while throbbing, paints a translucent color wash over itself that fades in and out
 * on a 50 ms Swing timer. Throbbing is switched by setThrobbing or by a "Throbbing" Boolean on the
 * button's action, read when the action is configured and tracked through a property listener.
 * Each timer tick steps alpha, and an optional cycle limit turns the effect off.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Timer;

public final class Throbber extends ActionButton {
	private final Timer timer;

	private boolean throbbing = false;
	private float alpha = 0.0f;
	private float alphaStep = 0.125f;

	private Color color = Color.yellow;
	/**
	 * Values of zero or below mean no limit; the default -1 throbs until switched off.
	 */
	public int cycleLimit = -1;
	private int cycleCount = 0;

	public Throbber() {
		this.timer = new Timer(50, new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				onTimerTick(Throbber.this);
			}
		});
	}

	public Throbber(Action action) {
		this();
		if (action == null) {
			throw new NullPointerException();
		}
		this.setAction(action);
		action.addPropertyChangeListener(new PropertyChangeListener() {
			public final void propertyChange(PropertyChangeEvent event) {
				Boolean newValue;
				if (event.getPropertyName().equals("Throbbing")) {
					if ((newValue = (Boolean) event.getNewValue()) != null) {
						Throbber.this.setThrobbing(newValue.booleanValue());
					}
				}
			}

		});
	}

	public final void paintComponent(Graphics graphics) {
		Graphics2D g2;
		Dimension size;

		g2 = (Graphics2D) graphics;
		super.paintComponent(graphics);
		if (this.throbbing) {
			// Rule 3 is SRC_OVER, blending the wash at the current alpha; rule 2 (SRC) is set
			// after the fill.
			g2.setComposite(AlphaComposite.getInstance(3, this.alpha));
			g2.setColor(this.color);
			size = this.getSize();
			g2.fillRect(0, 0, (int) size.getWidth(), (int) size.getHeight());
			g2.setComposite(AlphaComposite.getInstance(2));
		}
	}

	/**
	 * Any call restarts from transparent with a rising step and zero cycles, even when the state
	 * does not change.
	 */
	public final void setThrobbing(boolean throbbing) {
		if (throbbing) {
			this.timer.start();
		} else {
			this.timer.stop();
		}
		this.alpha = 0.0f;
		this.cycleCount = 0;
		this.alphaStep = 0.125f;
		this.throbbing = throbbing;
		this.repaint();
	}

	public final void configurePropertiesFromAction(Action action) {
		Boolean result;
		super.configurePropertiesFromAction(action);
		if (action != null) {
			if ((result = (Boolean) action.getValue("Throbbing")) != null) {
				this.setThrobbing(result.booleanValue());
			}
		} else {
			this.setThrobbing(false);
		}
	}

	/**
	 * Trace: 0.125, 0.25, 0.375, 0.5, then 0.625 clamps to 0.5 and turns; it falls to 0, then
	 * -0.125 clamps to 0, counts a cycle and turns. One cycle is 10 ticks, 500 ms.
	 */
	private void advanceAlpha() {
		this.alpha += this.alphaStep;
		if (this.alphaStep > 0.0f) {
			if (this.alpha > 0.5f) {
				this.alpha = 0.5f;
				this.alphaStep = -this.alphaStep;
			}
		} else if (this.alphaStep < 0.0f) {
			if (this.alpha < 0.0f) {
				this.alpha = 0.0f;
				this.alphaStep = -this.alphaStep;
				++this.cycleCount;
				if (this.cycleLimit > 0) {
					if (this.cycleCount >= this.cycleLimit) {
						this.setThrobbing(false);
					}
				}
			}
		}
		this.repaint();
	}

	public static void onTimerTick(Throbber throbber) {
		throbber.advanceAlpha();
	}

}
