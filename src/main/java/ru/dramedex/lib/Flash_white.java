/*
 * A white flash particle on layer 7020 with max scale 1.6, in-speed 0.3, out-speed 0.5 and alpha
 * factor 0.5. Unlike the others it does not drift.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Flash_white extends Paticle{

	public Flash_white(float px, float py) {
		super(GlobalVar.getTexture(R.raw.flash), px, py, 7020);
		blendmode=0;
		random_angle();
		flash_spdScaleIn=0.3f;
		flash_spdScaleOut=0.5f;
		flash_maxScale=1.6f;
		alpha_factor=0.5f;
		// Only scaleX is preset to 0.1; scaleY keeps the base default.
		scaleX=0.1f;
	}
	
	@Override
	public void enterFrame(){

		flash();
		alpha_fromSize();
			
 		super.enterFrame();
	}
}
