/*
 * A thrown catch that falls with gravity 0.6 per frame (capped at 15), spins 0.15 radians per
 * frame and calls shutdown after 101 frames.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.Texture;

public class Turtle_fish extends GameObject
{
	private float spdX;
	private float spdY;
	private int time;
	
	public Turtle_fish(	     Texture tex,
	                         float posX,float posY,
	                         float spdX,   float spdY)
	{
		super(	tex,
		        posX,
		        posY,
		        210 );
		
		this.spdX = spdX;
		this.spdY = spdY;
		
		time = 0;
		this.enableCamera = true;
	}
	
	@Override
	public void enterFrame()
	{
		super.enterFrame();
		spdY += 0.6;
		if (spdY>15) spdY = 15;
		posx += spdX;
		posy += spdY;
		
		angle += 0.15f;
		
		time++;
		if (time>100) shutdown();
	}
}
