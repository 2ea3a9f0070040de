package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Flash_blue extends Paticle{

	public Flash_blue(float px, float py) {
		super(GlobalVar.getTexture(R.raw.flash_blue), px, py, 7000);
		flash_maxScale=1.4f;
		blendmode=2;
		random_angle();
		alpha_factor=0.8f;
	}
	
	@Override
	public void enterFrame(){

		// Scale grows to 1.4 and alpha follows size, scaled by 0.8.
		flash();
		alpha_fromSize();
			
		posx+=spdX;
 		super.enterFrame();
	}
}
