/*
 * A bouncing crowd sprite: gravity 0.5 per frame capped at 16, and each time it passes y 390 it is
 * clamped there and relaunched at −7.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Boss3_massBorodaka extends GameObject
{
	private float spdY=0;
	
	public Boss3_massBorodaka(float x,float y)
	{
		super(GlobalVar.getTexture(R.raw.borodaka_run),x,y,520);
		enableCamera=true;
		
		autoanim=true;
		pinponganim=true;
		
	}
	
	@Override
	public void startAction(int actionID)
	{
		 // Action 777 calls shutdown; other action IDs are ignored.
		 if(actionID==777)
		 { 
		  shutdown();
		 }
	}
	
	@Override
	public void enterFrame()
	{
		 spdY+=0.5f;
		 if(spdY>16)
		 {
		  spdY=16;
		 }
		 if(posy>390)
		 {
		  posy=390;
		  spdY=-7;
		 }
		 posy=posy+spdY;
		
		
		super.enterFrame();
	}

}
