/*
 * Dust particle with a random angle; its animation advances half a frame per tick, and it shuts
 * down after the last frame.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Trace_dust extends Paticle {

	public Trace_dust(float x, float y) {
		super(GlobalVar.getTexture(R.raw.dust), x, y, 7060);
		random_angle();
		random_spawn(50, 1, 0.3f);
	}

	public void enterFrame() {
		
		animpos += 0.5f;
		if (animpos > texture.frames) {
			shutdown();
		}
		
		super.enterFrame();
	}
}
