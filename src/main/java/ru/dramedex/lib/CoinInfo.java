/*
 * A HUD coin counter, drawn only in drawUI; draw is left empty so nothing renders in the world
 * pass. The icon is skipped when invisible, but the text is always drawn 28 units right of and 20
 * units above the icon position.
 */
package ru.dramedex.lib;

import candy.lite.Font;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Rect2D;

public class CoinInfo extends GameObject {
	private Font font;
	/**
	 * Callers overwrite this string and it is printed as-is.
	 */
	public String text="x 0";
	private Rect2D rect2d=null;
	public CoinInfo(float px, float py, Font fnt){
		super(GlobalVar.getTexture(R.raw.coin_icon), px,py,310);
		rect2d=GlobalVar.getRender().rect2d;
		font=fnt;
	}
	
	// drawn in drawUI instead
    @Override
	public void draw(){
    	
    }
    @Override
    public void drawUI(){
    	if (visible){
    		
    	rect2d.SetDrawParam(texture.id, blendmode, colorR, colorG, colorB, textureDisplacementX, textureDisplacementY, textureScaleX, textureScaleY);
		// With enableCamera the camera offset is added, so the icon sits at a world position
		// rather than a fixed screen spot.
		if (enableCamera) rect2d.DrawRect(posx+GLRender.CAMERA_X+textCorrectX, posy+GLRender.CAMERA_Y+textCorrectY,width,height, angle, pivx, pivy, texture.frames, animpos,colorA,mirrorX,mirrorY,scaleX,scaleY);
		else rect2d.DrawRect(posx+textCorrectX,posy+textCorrectY, width,height, angle, pivx,pivy, texture.frames, animpos,colorA,mirrorX,mirrorY,scaleX,scaleY);
    	}
    	font.DrawText(28+posx, posy-20, text, 1, 1, false, false);
    }

}
