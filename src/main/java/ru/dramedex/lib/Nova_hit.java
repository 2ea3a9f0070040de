/*
 * A hit spark that flies along the given angle at a fixed speed of 6, starting at a fifth of its
 * size.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Nova_hit extends Paticle {

	public Nova_hit(float x, float y, float angle) {
		super(GlobalVar.getTexture(R.raw.hit_star), x, y, 7090);
		blendmode = 2;
		angleMove = angle;
		spdMove = 6;
		scaleX = 0.2f;
		scaleY = scaleX;
		flash_maxScale = 1;
		flash_spdScaleIn = 0.2f;
		flash_spdScaleOut = 0.05f;
		alpha_factor = 1;
	}

	@Override
	public void enterFrame() {
		nova();
		flash();
		alpha_fromSize();
		// The spin is added on top of whatever nova, flash and alpha_fromSize changed this frame.
		angle += 0.2f;
		super.enterFrame();
	}
}
