/*
 * A yellow flash on layer 7000 that keeps the base flash settings apart from blend mode and random
 * angle; Coin sets its alpha factor after construction.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Flash_yellow extends Paticle{

	public Flash_yellow(float px, float py) {
		super(GlobalVar.getTexture(R.raw.coin_glow), px, py, 7000);
		blendmode=2;
		random_angle();
	}
	
	@Override
	public void enterFrame(){

		flash();
		alpha_fromSize();
			
 		super.enterFrame();
	}
}
