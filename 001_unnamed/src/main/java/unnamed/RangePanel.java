package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * Displays chart content: range bar layers, a marker cursor and overlays.
 */
public final class RangePanel extends JPanel {

    /**
     * Takes the palette colour's RGB and sets alpha 0x60 for a translucent fill.
     */
    private final Color primaryColor = new Color( 
            0x60000000 | ((ColorPalette.getColor("PrimaryTwo").getRGB()) & 0x00ffffff),
            true);
    private final Color shadowColor = new Color(0x20000000, true);
    private final Color gridColor = Color.GRAY;
    private final Color cursorColor = new Color(0x20000000, true);

    private final ScaleMapper axis;
	public final RangeBar primaryBar, secondaryBar;

	//list of ZoomableChart
	private final List layers = new ArrayList();

	private final List overlays;


	public RangePanel(boolean spectrum, ScaleMapper axis, List overlays) {
		// The layout passed here is replaced later in the constructor by another FormLayout.
		super(new FormLayout());
        this.axis = axis;
        this.overlays = overlays;

	    // Build layer model
		if (spectrum) {
		    // In spectrum mode only the primary bar is drawn; the secondary bar has neither fill
		    // nor outline.
		    this.primaryBar = new RangeBar(primaryColor, shadowColor);
		    this.secondaryBar = new RangeBar(null, null);
		}
		else {
		    this.primaryBar = new RangeBar(null, gridColor);
            this.secondaryBar = new RangeBar(primaryColor, null);
		}

		// Set here and again in addLayer, with the same axis both times.
		this.primaryBar.setAxis(this.axis);
        this.secondaryBar.setAxis(this.axis);

        // attach listeners - ensures chart repaint when markers change
		RangeListener updateListener = new RangeListener() {
            public final void onRangeChanged(Interval range) {
                repaint();
            }
        };

		this.primaryBar.addListener(updateListener);
		this.secondaryBar.addListener(updateListener);

		this.addLayer(primaryBar);
        this.addLayer(secondaryBar);

	    this.setLayout(new FormLayout());
	    this.setOpaque(false);
	    this.setDoubleBuffered(true);
	    this.setBackground(Color.WHITE);
	}

	/*
	 * Attaches the specified layer, adding it to the set of layers displayed in this chart.
	 */
	private void addLayer(ZoomableChart layer) {
	    layer.setAxis(axis);
	    layers.add(layer);
	}

	/*
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public final void paint(Graphics go) {

		Graphics2D g2 = (Graphics2D)go;

        // When disabled, only the background fill and the border are painted.
        if (!this.isEnabled()) {
            go.setColor(ColorPalette.getColor("SecondaryTwo"));
            go.fillRect(0, 0, getWidth(), getHeight());
            paintBorder(go);
            return;
        }

        // Update the axis to the current width
        axis.setRangeLimit(this.getWidth());

	    go.setColor(this.getBackground());
	    go.fillRect(0, 0, this.getWidth(), this.getHeight());

	    //draw backgrounds of layers
	    for (Iterator it = layers.iterator(); it.hasNext(); ) {
	        ZoomableChart z = (ZoomableChart) it.next();
	        z.drawBackground(g2, this.getSize());
	    }

	    //draw foregrounds of layers
	    for (Iterator it = layers.iterator(); it.hasNext(); ) {
	        ZoomableChart z = (ZoomableChart) it.next();
	        z.drawForeground(g2, this.getSize());
	    }

	    //draw labels of layers
	    for (Iterator it = layers.iterator(); it.hasNext(); ) {
	        ZoomableChart z = (ZoomableChart) it.next();
	        z.drawLabels(g2, this.getSize());
	    }

	    // Children and the border paint over the layers; the cursor and overlays follow on top.
	    super.paint(g2);

	    //Paint cursor
        paintCursor(g2);

	    //Paint overlays if required
        paintOverlays(g2);
	}

	/**
	 * Draws a filled stripe at the current marker index in the chart.
	 */
	private void paintCursor(Graphics2D g) {
	    // With markerIndex -1 this still draws a stripe at the pixel for -1.
	    int x1 = axis.toPixel((float) markerIndex);
	    int x2 = axis.toPixel((float) (markerIndex + 1));
	    g.setColor(cursorColor);
	    // At least 1 pixel wide, so the cursor stays visible when zoomed out.
	    g.fillRect(x1, 0, Math.max(1,x2-x1), getHeight());
	}

    /**
     * Paints the overlays when the marker is visible and a marker index is set.
     */
	private void paintOverlays(Graphics2D g)
    {
        // Overlays need both a visible marker and a set index.
        if (!markerVisible || markerIndex == -1) {
            return;
        }

        OverlayContext ctx = new OverlayContext(this);

        //Draw ChartGroup labels
        Iterator it = overlays.iterator();
        while (it.hasNext()) {
            ChartGroup group = (ChartGroup)it.next();
            group.paintTo(ctx);
        }

        //Paint overlay
        ctx.paint(g, this.getSize());
    }
	
	/*
	 * Iterates through components and if set to {@link Refreshable}
	 * sets their position.
	 */
	public final void setPosition(int pos) {

		Component[] components = getComponents();
        for (int i2 = 0; i2 < components.length; i2++) {
            Component c = components[i2];
            if (c instanceof ScrollingImagePanel) {
                ((ScrollingImagePanel)c).scrollBy(pos);
            }
        }
        repaint();
	}


	public final void refreshChildren() {
		Component[] components = getComponents();
        for (int i2 = 0; i2 < components.length; i2++) {
            Component c = components[i2];
            if (c instanceof ScrollingImagePanel) {
                ((ScrollingImagePanel)c).clearBuffers();
            }
        }
	}

    /**
     * Visibility state of the marker line.
     */
	public boolean markerVisible;

    /**
     * The current selected marker index.
     */
	public int markerIndex = -1;

	public final void setMarkerVisible(boolean b) {
        if (b != markerVisible) {
            markerVisible = b;
            this.repaint();
        }
    }

    /**
     * Repaints on every call, even when the index is unchanged.
     */
    public final void setMarkerIndex(int point) {
        this.markerIndex = point;
        this.repaint();
    }

    /*
	 * Invokes the visual update of any overlay items to match the selected point index.
	 * @param point the selected X axis position, represented by an integral index
	 *  into the points series domain items.
	 */
	public final void updateOverlays(int point) {

	    for (Iterator it = overlays.iterator(); it.hasNext(); ) {
	        ChartGroup overlay = (ChartGroup) it.next();
	        overlay.setSeriesIndex(point);
	    }
	    repaint();
	}

}
