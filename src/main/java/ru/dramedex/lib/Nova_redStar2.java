/*
 * A second red glow, faster and smaller at the start than Nova_redStar, with a larger maximum
 * scale of 0.8.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Nova_redStar2 extends Paticle {

	public Nova_redStar2(float x, float y, float angle) {
		super(GlobalVar.getTexture(R.raw.simpleglow2), x, y, 7050);
		blendmode = 2;
		angleMove = angle;
		// The speed falls between 1 and just under 3, so a burst of these spreads unevenly.
		spdMove = (float) (1 + Math.random() * 2);
		// Starts small so that flash() grows it at the callers' speeds.
		scaleX = 0.05f;
		scaleY = scaleX;
		flash_maxScale = 0.8f;
		flash_spdScaleIn = 0.08f;
		flash_spdScaleOut = 0.03f;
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
