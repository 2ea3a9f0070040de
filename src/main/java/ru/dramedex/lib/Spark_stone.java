/*
 * Sets up a stone-chip particle with a random start frame, launch angle, speed and uniform scale;
 * each frame it spins by 0.4, calls spark(), and shuts down once posy passes 440.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Spark_stone extends Paticle {

	private float anglerot = 0;

	public Spark_stone(float x, float y) {
		super(GlobalVar.getTexture(R.raw.boss1_stone3), x, y, 7080);
		animpos = (float) (Math.random() * 3);
		angleMove = (float) (Math.random() * 3 + 0.07f);
		spdMove = (float) (Math.random() * 10 + 3);
		scaleX = (float) (Math.random() * 0.9f + 0.5f);
		scaleY = scaleX;
	}

	public void enterFrame() {

		if (angleMove > 3.14f) {
			anglerot += 0.4f;
		} else {
			anglerot -= 0.4f;
		}

		spark();

		angle = anglerot;

		if (posy > 440) {
			shutdown();
		}
		super.enterFrame();
	}

}
