/*
 * A pit that appears with 20 dust particles and two flashes, then fades in. Each frame it checks
 * whether boss.galop, while not jumping, stands inside its bounds; if so it sets boss.gameover2
 * and hides galop.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Texture;

public class Boss3_proval extends GameObject
{
	
	private Boss3 boss;

	public Boss3_proval(float px,float py,Texture tex,float kofscale,Boss3 b)
	{
		super(tex,px, py, 3);
		boss=b;
		enableCamera=true;
		mirrorX=Math.random()>0.5;
		scaleX=kofscale;
		colorA=0;
		
		for (int i=0;i<20;i++)
		{
			Trace_stonedust stdust=new Trace_stonedust((float)(px+Math.random()*width*scaleX-width*scaleX*0.5f),
	       (float)(py+Math.random()*height*scaleY-height*scaleY*0.5f), 1.4f, 0, 0.9f);
	       stdust.animspeed=0.4f;
        }
		
		Flash_white fl=new Flash_white(px,py);
		fl.alpha_factor=1;
		fl.flash_maxScale=2;
		
		Flash_blue fl2=new Flash_blue(px,py);
		fl2.flash_maxScale=4;
		fl2.alpha_factor=0.2f;
		fl2.flash_spdScaleIn=0.38f;
		fl2.flash_spdScaleOut=0.38f;
		
	}
	
	@Override
	public void enterFrame()
	{
        // Alpha rises 0.2 per frame, so it is fully opaque after five frames.
        colorA=colorA+0.2f;
        
        if(colorA>1) colorA=1;
        // Calls shutdown once posx drops below −(400 + CAMERA_X).
        if(400+ GLRender.CAMERA_X<-posx) shutdown();
        
        // Horizontal bounds use the scaled width, vertical bounds the unscaled height; galop is
        // tested at posy+35.
        if(boss.galop.posx>posx-width*scaleX*0.5f&&boss.galop.posx<posx+width*scaleX*0.5f&&
      	   boss.galop.posy+35>posy-height*0.5f&&boss.galop.posy+35<posy+height*0.5f&&
      	   !boss.galop_jump)
         {
      	   // The sound plays only on the first trigger, since gameover2 is set right after.
      	   if(!boss.gameover2) GlobalVar.playSound(R.raw.sheep_cry2);
           boss.gameover2=true;
           boss.galop.visible=false;
         }
		
		
		
		super.enterFrame();
	}
	
}
