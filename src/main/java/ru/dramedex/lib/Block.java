/*
 * One 100×100 tile of the level grid, with cell (objX, objY), shape id 1–11, mirror flags and an
 * angle used as a quarter-turn index. localCollide maps a world point into the tile's local square
 * and undoes mirroring and rotation. It then tests the point against the shape for objID:
 * rectangles and bands, diagonal cut-offs, discs, or the polygon tables below. It returns objID on
 * a hit and 0 otherwise, including for unknown ids.
 */
package ru.dramedex.lib;

public class Block {
	
	/**
	 * Collision polygons in tile-local units, 0–100 on both axes, with vertices in order.
	 */
	public static final float collBloc10X[] = {64.0f, 78.0f, 90.0f, 100.0f, 100.0f};
	public static final float collBloc10Y[] = {100.0f, 48.0f, 23.0f, 17.0f, 100.0f};
	
	public static final float collBloc4X[] = {0.0f, 63.0f, 84.0f, 84.0f, 0.0f};
	public static final float collBloc4Y[] = {16.0f, 16.0f, 37.0f, 100.0f, 100.0f};
	
	public static final float collBloc9X[] = {16.0f, 65.0f, 100.0f, 100.0f};
	public static final float collBloc9Y[] = {100.0f, 0.0f, 0.0f, 100.0f};
	
	public int objID;
	public int objX;
	public int objY;
	public boolean mirrorX;
	public boolean mirrorY;
	public float angle;	
	
	public Block(int objID, int objX, int objY, boolean mirrorX, boolean mirrorY, float angle) {
		
		this.objID = objID;
		this.objX = objX;
		this.objY = objY;
		this.mirrorX = mirrorX;
		this.mirrorY = mirrorY;
		this.angle = angle;
	}
	
	/**
	 * Even-odd ray cast: each edge with one end strictly below y and the other at or above it
	 * toggles the result if it crosses y left of x, so shared vertices count once. The straddle
	 * test also guarantees polyY[i] ≠ polyY[j], so the division is never by zero. E.g. (90,50) in
	 * collBloc9: edge (16,100)-(65,0) crosses at x 40.5 and edge x=100 does not count, giving one
	 * crossing, so inside.
	 */
	private Boolean pointInPolygon(float x, float y, float[] polyX, float[] polyY){
		int j = polyX.length - 1;
		Boolean oddNodes = false;
		for (int i = 0; i < polyX.length; i++) {
			if (((polyY[i] < y && polyY[j] >= y || polyY[j] < y && polyY[i] >= y))) {
				if (polyX[i] + (y - polyY[i]) / (polyY[j] - polyY[i]) * (polyX[j] - polyX[i]) < x) {
					oddNodes =! oddNodes; 
				}
			}
			j = i;
		}
		return oddNodes;
	}
	
	public int localCollide(int pointX, int pointY) {
		
		// A point inside cell (objX, objY) lands in 0–100 on each axis.
		int lx = pointX - objX * 100;
		int ly = pointY - objY * 100;
		
		int idang = (int) this.angle;
		boolean res = false;
		switch(idang) {
		case 0:
		{
			// Mirroring reflects across the square: v becomes 100 − v.
			if (this.mirrorY) {
				ly = -ly + 100;
			}
			if (this.mirrorX) {
				lx = -lx + 100;
			}
			pointX = lx;
			pointY = ly;
		}
		break;
		// Quarter turn: the mirror flags swap axes, then (lx, ly) maps to (100 − ly, lx); e.g.
		// (10,20) becomes (80,10).
		case 1:
		{
			if (this.mirrorX) {
				ly = -ly + 100;
			}
			if (this.mirrorY) {
				lx = -lx + 100;
			}
			pointX = -ly + 100;
			pointY = lx;
		}
		break;
		// Half turn: both coordinates are reflected.
		case 3:
		{
			if (this.mirrorY) {
				ly = -ly + 100;
			}
			if (this.mirrorX) {
				lx = -lx + 100;
			}
			pointX = -lx + 100;
			pointY = -ly + 100;
		}
		break;
		// Opposite quarter turn: (lx, ly) maps to (ly, 100 − lx).
		case 4:
		{
			if (this.mirrorX) {
				ly = -ly + 100;
			}
			if (this.mirrorY) {
				lx = -lx + 100;
			}
			pointX = ly;
			pointY = -lx + 100;
		}
		break;
		}
		
		
		switch(objID) {
		case 1://block1
		{
			// Rectangle tests are inclusive at the edges; the disc and diagonal tests below are
			// strict.
			if (pointX >= 0 && pointX <= 100 && pointY >= 16 && pointY <= 100) {
				res = true;
			} else {
				res = false;
			}
		}
		break;
		case 2://block2
		{
			if (pointX >= 0 && pointX <= 100 && pointY >= 0 && pointY <= 100) {
				// Hit when x + y > 16, which cuts off the corner at the origin.
				if (pointX + pointY > 100 - 100 + 16) {
					res = true; 
				} else {
					res = false;
				}
			} else {
				res = false;
			}
		}
		break;
		case 3://block3
		{
			if (pointX >= 0 && pointX <= 100 && pointY >= 0 && pointY <= 100) {
				// Hit when x + y > 116; e.g. (60,60) gives 120 and hits, while (50,50) gives 100
				// and misses.
				if (pointX + pointY > 200 - 84) {
					res = true; 
				} else {
					res = false;
				}
			} else {
				res = false;
			}
		}
		break;
		case 4://block4
		{
			res = pointInPolygon(pointX, pointY, collBloc4X, collBloc4Y);
		}
		break;
		case 5://block5
		{
			// Quarter disc of radius 84 centred on corner (0,100).
			float distance = (float) Math.sqrt((0 - pointX) * (0 - pointX) + (100 - pointY) * (100 - pointY));
			if (distance < 84) {
				res = true;
			} else {
				res = false;
			}
		}
		break;
		case 6://block6
		{
			// Square inset by 16 on every side.
			if (pointX >= 16 && pointX <= 100-16 && pointY >= 16 && pointY <= 100-16) {
				res = true;
			} else {
				res = false;
			}
		}
		break;
		case 7://block7
		{
			if (pointX >= 0 && pointX <= 100 && pointY >= 16 && pointY <= 100-16) {
				res = true;
			} else {
				res = false;
			}
		}
		break;
		case 8://block8
		{
			// Half disc of radius 34 centred on the middle of edge y = 100.
			float distance = (float) Math.sqrt((50 - pointX) * (50 - pointX) + (100 - pointY) * (100 - pointY));
			if (distance < 34) {
				res = true;
			} else {
				res = false;
			}
		}
		break;
		case 9://block9
		{
			res = pointInPolygon(pointX, pointY, collBloc9X, collBloc9Y);
		}
		break;
		case 10://block10
		{
			res = pointInPolygon(pointX, pointY, collBloc10X, collBloc10Y);
		}
		break;
		case 11://block11
		{
			if (pointX >= 0 && pointX <= 100 && pointY >= 0 && pointY <= 100) {
				res = true;
			} else {
				res = false;
			}
		}
		break;
		}
		return res ? this.objID : 0;
	}

}
