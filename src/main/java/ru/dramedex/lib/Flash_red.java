package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Flash_red extends Paticle{

	public Flash_red(float px, float py) {
		super(GlobalVar.getTexture(R.raw.flash_red), px, py, 7000);
		// Slow equal in and out speeds make this a longer flash reaching 2.4.
		flash_maxScale=2.4f;
		blendmode=2;
		random_angle();
		flash_spdScaleIn=0.4f;
		flash_spdScaleOut=0.4f;
		alpha_factor=0.8f;
	}
	
	@Override
	public void enterFrame(){

		flash();
		alpha_fromSize();
			
		posx+=spdX;
 		super.enterFrame();
	}
}
