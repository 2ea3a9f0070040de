/*
 * An 800-wide water strip drawn through WaterRect2D's wave shader; the phase advances 0.08 per
 * frame and is offset by camera X/120 so the waves scroll with the world.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Water extends GameObject
{
	private float wavephase = 0;
	private float wavephase2 = 0;
	
	private WaterRect2D  rect2d;
	
	public Water(WaterRect2D rect2d)
	{
		super(	GlobalVar.getTexture(R.raw.water),
		        400, // posX
		        480,                            // posY
		        900 );
        this.rect2d = rect2d;
        width = 800;
	}
	
	@Override
	public void enterFrame()
	{
		wavephase2 += 0.08f;
		if (wavephase2 > Math.PI*2)
		{
			wavephase2 = (float) (wavephase2 - Math.PI*2);
		}
		
		
		wavephase = wavephase2 - GLRender.CAMERA_X / 120f;
		// Integer truncation removes whole periods; a negative phase stays negative, for example
		// −7 becomes about −0.72.
		int countpi2 = (int) (wavephase / (Math.PI*2));
		wavephase = (float) (wavephase - (countpi2*Math.PI*2));
	}
	
	@Override
	public void draw()
	{
		rect2d.SetDrawParam(texture.id, 0);
		rect2d.DrawRect(posx, 500+GLRender.CAMERA_Y, width, height, wavephase, 0);
	}
}
