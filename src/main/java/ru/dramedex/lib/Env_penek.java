/*
 * A decorative stump batch sprite on layer 21 that follows the camera and calls
 * setVisibleOnCamera(500) before each base frame update.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.Texture;

public class Env_penek extends GameBatchObject {
	
	public Env_penek(Texture text, float px, float py) {
		super(text, px, py, 21);
		
		enableCamera=true;
	
	}
	
	@Override
	public void enterFrame(){
		setVisibleOnCamera(500);
		
		super.enterFrame();
	}

}
