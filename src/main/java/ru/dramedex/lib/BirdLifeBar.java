/*
 * Draws the sky mini-game's life counter as one icon per remaining BirdSky life, batched into the
 * render core's shared RectBuffer. The row shrinks as countLife drops and is empty at zero.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;
import candy.lite.RectBuffer;

public class BirdLifeBar extends GameBatchObject{

	private RectBuffer rectBuffer = null;
	
	private BirdSky birdsky = null;
	
	//конструктор
	public BirdLifeBar(float x, float y, BirdSky b){
		
		super(GlobalVar.getTexture(R.raw.bird_icon), x, y, 160);
		birdsky = b;
				
		rectBuffer = GlobalVar.getRender().rectBuffer;//RectBuffer ядра (ускорение прорисовки пачки объектов)
		
		pivy = height/2;
		
	}
	
	@Override
	public void draw(){
		
		for (int i = 0; i < birdsky.countLife; i++){
	        		
	        // Each icon steps right by one texture width plus 8. For example, with width 32 the
	        // third life (i = 2) sits at posx + 72.
	        rectBuffer.AddRect(posx + (width*i)+8, posy, width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY, 0, 1, 0);
	        	
	    }
		
	}
	
}
//==============================================================
//КОНЕЦ КЛАССА
