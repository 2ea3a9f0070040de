/*
 * Drop streak with enableCamera off that moves left 15 to 20 pixels per frame and is removed past
 * x 0.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Trace_kapli extends Paticle {

	public Trace_kapli(float x, float y) {
		super(GlobalVar.getTexture(R.raw.kapli), x, y, 968);
		animpos = (float) (Math.random() * 5);
		angle -= Math.PI / 2;
		enableCamera = false;
		scaleX = (float) (0.1f + Math.random() * 0.2f);
		scaleY = scaleX * 2;
		spdX = (float) (15 + Math.random() * 5);
	}

	@Override
	public void enterFrame() {
		posx -= spdX;
		if (posx < 0) {
			shutdown();
		}

		// y drifts away from 240 by 1% of its offset each frame; at y 340 it moves down by 1.
		posy += (posy - 240) / 100f;

		super.enterFrame();
	}

}
