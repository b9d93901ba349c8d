/*
 * Builds arrow polygons centred on the origin for four directions. Down negates the up shape's y
 * values, and left and right swap x and y of the up and down shapes. Width and height are passed
 * swapped to them so the shaft runs along the arrow's own axis.
 */
package unnamed;

import java.awt.Polygon;

public interface ArrowShape
{
	Polygon createPolygon(int width, int height);

	public static final ArrowShape ARROW_UP = new ArrowShape() {
		public final Polygon createPolygon(int width, int height)
		{
			// Tip at (0,0), head 8 wide and 9 deep, shaft 2 wide ending at height-1; width is not
			// used.
			Polygon p = new Polygon(
				new int[] 
					{0, 4, 1, 1, -1, -1, -4}, 
				new int[]
					{0,  9, 9, height-1, height-1,  9, 9},
				7);

			// Half the height up centres the shape vertically, e.g. height 20 puts the tip at -10
			// and the shaft end at 9.
			p.translate(0, -height/2);
			return p;
		}
	};

	public static final ArrowShape ARROW_DOWN = new ArrowShape() {
		public final Polygon createPolygon(int width, int height)
		{
			Polygon p = ARROW_UP.createPolygon(width, height);
			int npoints = p.ypoints.length;
			for (int i = 0;i < npoints;i++)
				p.ypoints[i] = -p.ypoints[i];
			return p;
		}
	};

	public static final ArrowShape ARROW_LEFT = new ArrowShape() {
		public final Polygon createPolygon(int width, int height)
		{
			// After the swap the shaft lies along x, the tip at -width/2.
			Polygon p = ARROW_UP.createPolygon(height, width);
			return new Polygon(p.ypoints, p.xpoints, p.npoints);
		}
	};

	public static final ArrowShape ARROW_RIGHT = new ArrowShape() {
		public final Polygon createPolygon(int width, int height)
		{
			Polygon p = ARROW_DOWN.createPolygon(height, width);
			return new Polygon(p.ypoints, p.xpoints, p.npoints);
		}
	};
}
