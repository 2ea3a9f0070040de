/*
 * Shows the "level complete" text over three slowly rotating backdrop sprites. Each frame it
 * raises alpha by 0.025 up to 1; after frame 600 it drops alpha by 0.1 and shuts everything down
 * once alpha goes below 0.
 */
package ru.dramedex.lib;

import candy.lite.Font;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Text;

public class Level_complete extends Text {

	private int time = 0;
	private GameObject bg = new GameObject(GlobalVar.getTexture(R.raw.level_complete), 400, 240, 61000);
	private GameObject bg2;
	private GameObject bg3;
	
	public Level_complete(Font font){
		super(font, GlobalVar.getString(R.string.level_complete), 400, 240, 65000);
		
		bg.scaleX = 1.5f;
		bg.scaleY = 1.5f;
		bg.blendmode = 0;
		
		bg2 = new GameObject(GlobalVar.getTexture(R.raw.flash_blue), 400, 240, 61002);
		bg2.scaleX = 8.5f;
		bg2.scaleY = 3.5f;
		bg2.blendmode = 2;
		
		bg3 = new GameObject(GlobalVar.getTexture(R.raw.flash_blue), 400, 240, 61001);
		bg3.scaleX = 8.5f;
		bg3.scaleY = 4.5f;
		bg3.blendmode = 2;
		
		this.alpha = 0.5f;
		this.scale = 0;
	}
	
	@Override
	public void enterFrame(){
		
		time++;
		
		if(time>600){
			alpha-=0.1f;
			if(alpha<0)
				shutdown();
		}else{
			alpha+=0.025;
			if(alpha>1)
				alpha = 1;
		}
		
	    // Scale is 1.3·sin(time/16) until at passes 2.3 (frame 37), then fixed at 1; e.g. frame 16
	    // gives about 1.09, a brief overshoot.
	    float at = time/16f;
	    float st = (float) Math.sin(at)*1.3f;
		
		if (at>2.3f)
			scale = 1;
		else
			scale = st;
		
		bg.colorA = alpha;
		bg.angle+=0.0015f;
		
		bg2.colorA = alpha*0.4f;
		bg2.angle-=0.002f;
		
		bg3.colorA = alpha*0.3f;
		bg3.angle+=0.003f;
		
		super.enterFrame();
	}
	
	@Override
	public void shutdown(){
		// The backdrops are separate objects, so they are shut down here before the text itself.
		bg.shutdown();
		bg2.shutdown();
		bg3.shutdown();
		super.shutdown();
	}
	
}
