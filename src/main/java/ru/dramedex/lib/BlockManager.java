/*
 * Sparse tile map. Blocks are stored by grid cell, and testCollide looks up the cell under a point
 * and asks that block for a hit. draw batches every block in a window of cells around the camera
 * into a single rectangle-buffer draw.
 */
package ru.dramedex.lib;

import android.graphics.Point;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.RectBuffer;

import java.util.HashMap;

public  class BlockManager extends GameObject {
	
	/**
	 * Keyed by cell; adding a block to an occupied cell replaces the old one.
	 */
	private HashMap<Point, Block> tiles = null;
	/**
	 * Reused lookup key so queries allocate nothing; it is never stored in the map.
	 */
	private Point point = new Point(0, 0);
	private RectBuffer rectBuffer;
	private float onepixel;
	
	public BlockManager() {
		super(GlobalVar.getTexture(R.raw.block), 0, 0, 20);	
		tiles = new HashMap<Point, Block>();
		rectBuffer = GlobalVar.getRender().rectBuffer;
		onepixel = 1f / texture.width;
	}
	
	public void addBlock(int objID, int objX, int objY, boolean mirrorX, boolean mirrorY, float angle) {
		Block b = new Block(objID, objX, objY, mirrorX, mirrorY, angle);
		tiles.put(new Point(objX, objY), b);
	}
	
	public int testCollide(float collideX, float collideY) {
		int res = 0;
		if (tiles != null) {
			int cx = (int) collideX;
			int cy = (int) collideY;
			// Floor division by 100: the 5,000,000 bias keeps the dividend positive so truncation
			// rounds down, e.g. cx −1 gives 4999999/100 − 50000 = −1 rather than 0.
			point.x = (cx + 5000000) / 100 - 50000;
			point.y = (cy + 5000000) / 100 - 50000;
			Block block = tiles.get(point);
			if (block != null) {
				res = 0;
				// Tries the point and its four neighbours one unit away, all against this cell's
				// block only, and keeps the first non-zero objID.
				if (res == 0) res = block.localCollide(cx, cy);
				if (res == 0) res = block.localCollide(cx + 1, cy);
				if (res == 0) res = block.localCollide(cx - 1, cy);
				if (res == 0) res = block.localCollide(cx, cy + 1);
				if (res == 0) res = block.localCollide(cx, cy - 1);
			}
		}
		return res;
	}
	
	public void enterFrame() {}
	
	public void draw () {

		// E.g. CAMERA_X −1000 gives cam_x 14, so columns 9–17 sit at screen x −50 to 750 after
		// CAMERA_X is added.
		int cam_x = -((int) ((GLRender.CAMERA_X - 400 + 5000000 ) / 100)-50000); // интегрируем слева-направо; x = -->; y = \/
		int cam_y = -((int) ((GLRender.CAMERA_Y - 240 + 5000000 ) / 100)-50000);
		Block block;
		rectBuffer.ClearRect();
		for(int i = cam_x-5; i < cam_x + 4; i++) {
			for(int j = cam_y-4; j < cam_y + 3; j++) {
				
				point.x = i;
				point.y = j;
				block = tiles.get(point);
				if (block != null) {
					// The rectangle is centred in its cell and offset by the camera; frame objID−1
					// picks the tile's image.
					rectBuffer.AddRect(GLRender.CAMERA_X + block.objX * 100 + 50, GLRender.CAMERA_Y + block.objY * 100 + 50, 100, 100,
						block.angle, 0, 0, 11 , block.objID-1, 1.0f, block.mirrorX, block.mirrorY, 1.0f, 1.0f, 0, 1, onepixel);
				}
			}
		}
		// All visible tiles go out in this one draw.
		rectBuffer.DrawRect(texture.id, 0);
	}

}
