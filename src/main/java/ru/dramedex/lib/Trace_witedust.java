/*
 * Works like the stone dust with another texture: a caller-given scale, speed and alpha, a random
 * frame below 5, and animation advancing 0.3 per frame until it passes the last frame.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Trace_witedust extends Paticle {

	public Trace_witedust(float x, float y, float sc, float sx, float clA) {
		super(GlobalVar.getTexture(R.raw.wite_dust), x, y, 25070);
		scaleX = sc;
		scaleY = sc;
		spdX = sx;
		random_angle();
		random_spawn(5, 1, 1);
		colorA = clA;
		animpos = (float) (Math.random() * 5);
		animspeed = 0.3f;
	}

	@Override
	public void enterFrame() {
		posx += spdX;
		animpos += animspeed;
		if (animpos > texture.frames) {
			shutdown();
		}

		super.enterFrame();
	}

}
