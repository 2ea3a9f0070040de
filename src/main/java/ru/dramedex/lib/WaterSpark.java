/*
 * A droplet particle that flies along a curving direction, loses speed and fades out once its
 * random lifetime ends.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;

public class WaterSpark extends GameBatchObject
{
	private float spdX;
	private double spdY;
	private float elipsX;
	private double elipsY;
	
	private float angleMove;
	private float maxlife;
	private float speed;
	
	private int life;
	
	public WaterSpark(float posX,float posY, 
	             float maxlife,
	             float minlife,
	             float spdX, float spdY,
	             float elipsX, float elipsY,
	             float stAn, float rndAn,
	             float Power)
	{
		super(	GlobalVar.getTexture(R.raw.kapli),
		        posX, // posX
		        posY, 10);                                    // posY
		
		this.spdX = spdX;
		this.spdY = spdY;
		
		this.elipsX = elipsX;
		this.elipsY = elipsY;
		
		// Launch angle is random in [stAn, stAn+rndAn).
		angleMove = (float) (stAn + Math.random()*rndAn);
		
		// Lifetime in frames is random between minlife and maxlife, for example 5–20 for Turtle's
		// dive spray.
		this.maxlife = (float) (minlife + Math.random()*(maxlife-minlife));
		// Speed starts between Power and twice Power and decays by 2% per frame down to about 0.1.
		speed = (float) (Power + Math.random()*Power);
		
		blendmode = 0;
		
		animpos = (float) (Math.random()*5);
		
		life = 0;
		
		this.enableCamera = true;
	}
		
	public void enterFrame()
	{
		
		life++;
		if (life>=maxlife)
		{colorA -= 0.1f;
		 if (colorA<=0) shutdown();}
		 
		if (speed>0.1) speed *= 0.98f;
		
		// This drift turns the direction toward downward motion, for example an angle of π gains
		// 0.03 per frame toward 3π/2.
		angleMove -= 0.03f*Math.cos(angleMove);
		
		angle = (float)(angleMove+Math.PI/2);
		
		posx += speed*Math.cos(angleMove)*elipsX+spdX;
		posy -= speed*Math.sin(angleMove)*elipsY+spdY;

	}
}
