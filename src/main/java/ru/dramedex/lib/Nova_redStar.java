/*
 * A red glow that drifts slowly along the given angle and is updated each frame by nova, flash and
 * alpha_fromSize.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Nova_redStar extends Paticle {

	public Nova_redStar(float x, float y, float angle) {
		super(GlobalVar.getTexture(R.raw.simpleglow), x, y, 7040);
		blendmode = 2;
		angleMove = angle;
		// Math.random() is below 1, so the speed falls between 0.5 and just under 1.5.
		spdMove = (float) (0.5f + Math.random());
		scaleX = 0.1f;
		scaleY = scaleX;
		flash_maxScale = 0.6f;
		flash_spdScaleIn = 0.05f;
		flash_spdScaleOut = 0.02f;
		alpha_factor = 1.5f;
	}

	@Override
	public void enterFrame() {
		nova();
		flash();
		alpha_fromSize();
		super.enterFrame();
	}
}
