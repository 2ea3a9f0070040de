/*
 * Wind streak at the given angle, flipped vertically half the time, fading from alpha 0.5 by 0.05
 * per frame and removed after about 11 frames.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Trace_wind extends Paticle {

	public Trace_wind(float x, float y, float an) {
		super(GlobalVar.getTexture(R.raw.wind), x, y, 7050);
		angle = an;
		scaleY = 1.3f;
		mirrorY = Math.random() > 0.5;
		colorA = 0.5f;
	}
	
	@Override
	public void enterFrame() {
		colorA -= 0.05f;
		if (colorA < 0) {
			shutdown();
		}
		
		super.enterFrame();
	}

}
