/*
 * A falling star particle that drifts down 0.35 to 0.55 units per frame and spins in a random
 * direction. Above y 300 its alpha follows |sin(posy/40+ph)| and its scale pulses with posy. Past
 * y 300 it fades by 0.05 per frame and shuts down below zero alpha, and it also shuts down left of
 * x -25.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Fall_star extends Paticle {
	private boolean dir;
	private float ph,ph2,scl;
	public Fall_star(float px, float py) {
		super(GlobalVar.getTexture(R.raw.glowstar), px, py, 7100);
		blendmode=2;
		enableCamera=true;
		spdY=(float) (0.35f+Math.random()*0.2f);
		scl=(float) (0.2f+Math.random()*0.3f);
		scaleX=scl;scaleY=scaleX;
		colorA=0.8f;
		ph=(float) (Math.random()*4.0f);
		ph2=(float) (Math.random()*8.0f);
		dir=Math.random()>0.5;
	}
	
	@Override
	public void enterFrame(){
	
		posy+=spdY;
		
		if (posy>300)
		{
			colorA-=0.05f;
			if (colorA<0) shutdown();
		}
		else
		{
			colorA=(float)Math.abs(Math.sin(posy/40.0f+ph));
			// The scale stays between 0 and scl, since 0.5+0.5·sin ranges from 0 to 1.
			scaleX=(float)(scl*0.5f+scl*0.5f*Math.sin(posy/20.0f+ph2));
			scaleY=scaleX;
		}
		if (dir)  angle+=0.02f;
		else angle-=0.02f;
		
		if (posx<-25) shutdown();
		
 		super.enterFrame();
	}
	
}
