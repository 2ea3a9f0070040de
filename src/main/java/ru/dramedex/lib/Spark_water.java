/*
 * Water-drop particle with a random frame, a launch angle from 0.5 to 2.5 and a speed from 6 to
 * 11; each frame it calls spark() and shuts down once posy passes 475.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Spark_water extends Paticle {

	public Spark_water(float x, float y) {
		super(GlobalVar.getTexture(R.raw.kapli), x, y, 7030);
		animpos = (float) (Math.random() * 5);
		angleMove = (float) (Math.random() * 2 + 0.5f);
		spdMove = (float) (6 + Math.random() * 5);
		correctAngle = (float) (Math.PI / 2);
	}

	public void enterFrame() {

		spark();

		if (posy > 475) {
			shutdown();
		}

		super.enterFrame();
	}

}
