/*
 * A background cloud that starts just past the right edge of an 800-wide scene and drifts left
 * until fully off screen; faster clouds are drawn larger.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.Texture;

public class BirdSkyCloud extends GameObject{

	private float spd = 0;
	
	//--- конструктор ---
	public BirdSkyCloud(Texture tex, float x, float y){
		
		super(tex, x, y, 71);		
		spd = (float) (1.5+Math.random() * 1.5);
		// spd 1.5..3 gives scale 3.35..4.0; spd 3 gives 2.7 + 1.3.
		scaleX = 2.7f + spd / 3 * 1.3f;
		scaleY = scaleX;
		
		posx = 800 + width * scaleX / 2;
		
	}
	
	//--- фрейм обновления ---
	@Override
	public void enterFrame(){
		
		if (posx + width * scaleX / 2 < 0) shutdown();
		
		posx = posx - spd;
		
		super.enterFrame();
		
	}
}
//==============================================================
//КОНЕЦ КЛАССА
