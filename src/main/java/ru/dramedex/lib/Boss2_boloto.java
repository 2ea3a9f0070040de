/*
 * Draws the scrolling water strip with a wave through BolotoRect2D and keeps a top image at y 90
 * in step with it. Both take their scroll from Boss2's own offset multiplied by 3.55.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Boss2_boloto extends GameObject {
	
	private float wavephase = 0;
	
	private Boss2 boss;
	private GameObject top;
	private BolotoRect2D rect2d;

	public Boss2_boloto(Boss2 boss, BolotoRect2D rect2d) {
		super(GlobalVar.getTexture(R.raw.boss2_water), 400, 450, 50);
		
		this.boss = boss;
		this.rect2d = rect2d;
		top = new GameObject(GlobalVar.getTexture(R.raw.boss2_top), 400, 90, 51);
	}
	
	@Override
	public void enterFrame()
	{
		textureDisplacementX = boss.textureDisplacementX * 3.55f;
		
		top.textureDisplacementX = textureDisplacementX;
		// The wave phase advances 0.0075 per frame and wraps at 2π, so a full cycle takes about
		// 838 frames.
		wavephase += 0.0075f;
		if (wavephase > Math.PI*2)
			wavephase -= Math.PI*2;
		
		// Only the fractional part is kept for the water, so 7.3 becomes 0.3. The top image got
		// the whole value above.
		int countpi2 = (int)(textureDisplacementX);
		textureDisplacementX -= countpi2;
		
		super.enterFrame();
	}
	
	public void draw()
	{
		// Drawing goes through rect2d so that the phase and scroll shape the water, instead of the
		// base drawing.
		rect2d.SetDrawParam(texture.id, 0);
		rect2d.DrawRect(posx, posy, width, height, wavephase, textureDisplacementX);
	}

}
