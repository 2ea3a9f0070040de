/*
 * A confetti particle that falls 0.65 to 1.45 units per frame with a random scale of 0.15 to 0.45
 * and a random angle. Past y 460 it fades by 0.05 alpha per frame and shuts down once alpha drops
 * below zero, about 21 frames from full alpha.
 */
package ru.dramedex.lib;

import candy.lite.Paticle;
import candy.lite.Texture;

public class Fall_konfeti extends Paticle{

	public Fall_konfeti(Texture text, float px, float py, int lay) {
		super(text, px, py, lay);
		spdY=(float) (Math.random()*0.8f+0.65f);
		blendmode=0;
		float scl=(float) (0.15f+Math.random()*0.3f);
		scaleX=scl;
		scaleY=scl;
		autoanim=true;animspeed=0.4f;
		random_angle();
	}
	
	@Override
	public void enterFrame(){

		posy+=spdY;
		
		if (posy>460){
			colorA-=0.05f;
			if (colorA<0)
				shutdown();
		}
 		super.enterFrame();
	}
}
