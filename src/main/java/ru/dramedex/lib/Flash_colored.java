package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Flash_colored extends Paticle{

	public Flash_colored(float px, float py, int anpos) {
		super(GlobalVar.getTexture(R.raw.simpleglow), px, py, 25060);
		// Grows fast to 8.4 and shrinks at twice that rate, at only 0.2 alpha.
		flash_maxScale=8.4f;
		blendmode=2;
		random_angle();
		flash_spdScaleIn=1;
		flash_spdScaleOut=2;
		alpha_factor=0.2f;
		// anpos selects the glow frame, giving the flash its colour.
		animpos=anpos;
	}
	
	@Override
	public void enterFrame(){

		flash();
		alpha_fromSize();
			
		posx+=spdX;
 		super.enterFrame();
	}
}
