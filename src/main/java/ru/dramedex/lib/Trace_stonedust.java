package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Trace_stonedust extends Paticle {

	/**
	 * sc sets scale, sx horizontal drift per frame, clA starting alpha.
	 */
	public Trace_stonedust(float x, float y, float sc, float sx, float clA) {
		super(GlobalVar.getTexture(R.raw.stone_dust), x, y, 7070);
		scaleX = sc;
		scaleY = sc;
		spdX = sx;
		random_angle();
		random_spawn(5, 1, 1);
		colorA = clA;
		animpos = (float) (Math.random() * 7);
		animspeed = 0.5f;
	}

	@Override
	public void enterFrame() {
		posx += spdX;
		// Starts at a random frame of 0..7 and is removed after the last frame.
		animpos += animspeed;
		if (animpos > texture.frames) {
			shutdown();
		}

		super.enterFrame();
	}

}
