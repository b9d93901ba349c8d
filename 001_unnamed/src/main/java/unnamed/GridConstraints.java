/*
 * Bundle of grid placement settings for FormLayout: cell position and span, weights, anchor, fill,
 * insets and internal padding. The no-argument constructor sets defaults of position -1, a
 * one-by-one span, anchor 10 and zero insets. The full constructor stores the insets object passed
 * to it without copying it.
 */
package unnamed;

import java.awt.Insets;
import java.io.Serializable;

public final class GridConstraints implements Cloneable, Serializable {
	public int gridX;
	public int gridY;
	public int gridWidth;
	public int gridHeight;
	public double weightX;
	public double weightY;
	public int anchor;
	public int fill;
	public Insets insets;
	public int ipadX;
	public int ipadY;
	public int reserved1;
	public int reserved2;
	public int reserved3;
	public int reserved4;
	public int reserved5;
	public int reserved6;

	public GridConstraints() {
		this.gridX = -1;
		this.gridY = -1;
		this.gridWidth = 1;
		this.gridHeight = 1;
		this.weightX = 0.0;
		this.weightY = 0.0;
		this.anchor = 10;
		this.fill = 0;
		this.insets = new Insets(0, 0, 0, 0);
		this.ipadX = 0;
		this.ipadY = 0;
	}

	public GridConstraints(final int gridX, final int gridY, final int gridWidth,
			final int gridHeight, final double weightX, final double weightY,
			final int anchor, final int fill, final Insets insets, final int ipadX,
			final int ipadY) {
		this.gridX = gridX;
		this.gridY = gridY;
		this.gridWidth = gridWidth;
		this.gridHeight = gridHeight;
		this.fill = fill;
		this.ipadX = ipadX;
		this.ipadY = ipadY;
		this.insets = insets;
		this.anchor = anchor;
		this.weightX = weightX;
		this.weightY = weightY;
	}

	@Override
	public final Object clone() {
		try {
			final GridConstraints copy = (GridConstraints) super.clone();
			// Insets are mutable, so the clone gets its own copy, and changing one object's insets
			// cannot affect the other.
			copy.insets = (Insets) this.insets.clone();
			return copy;
		} catch (CloneNotSupportedException ex) {
			throw new InternalError();
		}
	}
}
