/*
 * A yellow glow star with a fixed speed of 1. Like Nova_dust, it ends its constructor with
 * random_angle().
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Nova_yellowStar extends Paticle {

	public Nova_yellowStar(float x, float y, float angle) {
		super(GlobalVar.getTexture(R.raw.glowstar2), x, y, 7070);
		blendmode = 2;
		angleMove = angle;
		spdMove = 1;
		scaleX = 0.1f;
		scaleY = scaleX;
		flash_maxScale = 0.7f;
		flash_spdScaleIn = 0.1f;
		flash_spdScaleOut = 0.03f;
		alpha_factor = 1.2f;
		random_angle();
	}

	@Override
	public void enterFrame() {
		nova();
		flash();
		alpha_fromSize();
		super.enterFrame();
	}
}
