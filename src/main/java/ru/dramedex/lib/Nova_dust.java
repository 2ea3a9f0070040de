package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Nova_dust extends Paticle {

	public Nova_dust(float x, float y, float angle) {
		super(GlobalVar.getTexture(R.raw.dust), x, y, 7060);
		angleMove = angle;
		// Each puff gets its own speed from 2 to under 4.
		spdMove = (float) (2 + Math.random() * 2);
		random_angle();
	}

	@Override
	public void enterFrame() {
		// Flies out along angleMove while the dust frames play, then is removed after the last.
		nova();
		// Half a frame per update: an 8-frame texture lasts 16 updates.
		animpos += 0.5f;
		if (animpos > texture.frames) {
			shutdown();
		}
		super.enterFrame();
	}
}
