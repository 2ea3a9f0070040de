/*
 * Throws one flying enemy at the boss scene and runs it through three modes. In mode 0 it flies in
 * from the right on a gravity arc, and a defender (wife, child or baran) in mode 1 close enough
 * knocks it away. In mode 1 it hops along the ground toward x 220 and, after enough frames there,
 * calls boss.decLife. In mode 2 it hops left until off screen. The mode blocks are separate ifs,
 * so a mode change runs the next block in the same frame, and every exit goes through shutdown,
 * which decrements boss.count_onScene.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Boss3_borodaka extends GameObject
{
	
	private float spdX=0;
	private float spdY=0;
	private int mode=0;
	
	private boolean rotated=false;
	private boolean wife_hit=false;
	private boolean child_hit=false;
	private boolean baran_hit=false;
	
	/**
	 * Chosen from boss.countBorodaka: 0–6 gives 0, 7–9 gives 1, 10–12 gives 2, above 12 a random
	 * 0–2; a negative count keeps the default 2.
	 */
	private int type=2;
	/**
	 * Frames spent within 70 of (220,400); mode 2 starts when it passes 50, so on the 51st such
	 * frame.
	 */
	private int timeInHouse=0;
	
	private Boss3 boss;
	
	public Boss3_borodaka(Boss3 b)
	{
		super(GlobalVar.getTexture(R.raw.borodaka_run),900, 100, 50);
		if(b.countBorodaka>=0&&b.countBorodaka<=6) type=0;
		if(b.countBorodaka>6&&b.countBorodaka<=9) type=1;
		if(b.countBorodaka>9&&b.countBorodaka<=12) type=2;
		if(b.countBorodaka>12)
		{
			type=(int)(Math.random()*3);
		}
		if(type==0)
		{
			// Type 0 flies in much faster; types 1 and 2 launch alike and differ only in how wife
			// and child hits react.
			spdX=-18;
			spdY=-6;
		}
		if(type==1)
		{
			spdX=-5;
			spdY=-6;
		}
		if(type==2)
		{
			spdX=-5;
			spdY=-6;
		}
		autoanim=true;
		pinponganim=true;
		animspeed=0.6f;
		mirrorX=true;
		boss=b;
		
	}
	
	public void hit_effect(float px,float py)
	{
		Flash_white fl=new Flash_white(px,py);
		fl.alpha_factor=1;
		
		for (int i=0;i<10;i++)
		{
			new Nova_hit(px,py, (float)(i/10f*Math.PI*2));
		}
		Flash_blue fl2=new Flash_blue(px,py);
		fl2.flash_maxScale=3;
		fl2.alpha_factor=0.1f;
		fl2.flash_spdScaleIn=0.38f;
		fl2.flash_spdScaleOut=0.38f;
		
	}
	
	public void hit_effect2(float px,float py)
	{
		Flash_white fl=new Flash_white(px,py);
		fl.alpha_factor=1;
	}
	
	@Override
	public void enterFrame()
	{
		
		if(mode==0)
		{
			
			posx=posx+spdX;
			posy=posy+spdY;
			// Gravity 0.3 per frame, falling speed capped at 16.
			spdY=spdY+0.3f;
			if(spdY>16)
			 {
			  spdY=16;
			 }
			 // Stops horizontal travel near the wife before any hit, so it falls in front of her
			 // instead of passing by.
			 if(boss.wife.distance(posx,posy)<60&&!wife_hit)
			 {
			  spdX=0;
			 }
			 // Types 0 and 1 are knocked back as soon as the attacking wife is within 75; type 2
			 // also needs her animpos past 3 and is then thrown right at 25.
			 if(!wife_hit&&boss.wife.distance(posx,posy)<75&&boss.wife.mode==1&&type!=2)
			 {
			   wife_hit=true;
			   rotated=true;
			   spdX=4;
			   spdY=-10;
			   hit_effect(posx,posy);
			   GlobalVar.playSound(R.raw.metal_hit);
			 }
			 if(boss.wife.animpos>3&&!wife_hit&&boss.wife.distance(posx,posy)<75&&boss.wife.mode==1&&type==2)
			 {
			   wife_hit=true;
			   rotated=true;
			   spdX=25;
			   spdY=-4;
			   hit_effect(posx,posy);
			   GlobalVar.playSound(R.raw.metal_hit);
			 }
			 // Snaps to the child's position before bouncing up-left; type 2 gets the stronger
			 // bounce (−4.2, −16).
			 if(!child_hit&&boss.child.distance(posx,posy)<55&&boss.child.mode==1)
			 {
			   child_hit=true;
			   rotated=true;
			   spdX=-2.8f;
			   spdY=-10;
			   if(type==2)
			   {
			    spdX=-4.2f;
			    spdY=-16;
			   }
			   posx=boss.child.posx;
			   posy=boss.child.posy;
			   hit_effect2(posx,posy);
			   GlobalVar.playSound(R.raw.batut);
			 }
			 if(!baran_hit&&boss.baran.distance(posx,posy)<55&&boss.baran.mode==1)
			 {
			   baran_hit=true;
			   rotated=true;
			   spdX=25;
			   spdY=-10;
			   hit_effect(posx,posy);
			   GlobalVar.playSound(R.raw.hit_sound);
			 }
			 // After any hit the sprite spins, angle dropping 0.5 per frame.
			 if(rotated)
			 {
			  angle=angle-0.5f;
			 }
			 
			 // Both checks run, so one frame can switch to mode 1 and also call shutdown.
			 if(posy>410)
			 {
			  mode=1;
			 }
			 
			 if(posx>1000)
			 {
			  shutdown();
			 }
			
		}
		
		if(mode==1)
		{
			angle=0;
			// Each landing clamps to y 410 and hops with −5 toward x 220. Near 540 or 420 it takes
			// a bigger leap left; if both apply (x about 460–500), the 420 leap wins because it
			// runs last.
			if(posy>410)
			{
			 posy=410;
			 spdY=-5;
			 if(posx<220)
			 {
			  spdX=2;
			  mirrorX=false;	
			 }
			 else
			 {
			  spdX=-2;
			  mirrorX=true;
			 }
			 
			 if(distance(540,400)<80)
			 {
			  spdY=-10;
			  spdX=-3;	 
			  mirrorX=true;
			 }
			 if(distance(420,400)<80)
			 {
			  spdY=-15;
			  spdX=-4.5f;
			  mirrorX=true;
			 }
			}
			if(distance(220,400)<50)
			{
			  visible=false;
			}
			 if(distance(220,400)<70)
			 {
			  boss.door.visible=true;
			  timeInHouse++;
			 }
			 // Runs once, because mode becomes 2; the same frame still applies the movement below
			 // and then the mode 2 block.
			 if(timeInHouse>50)
			 {
				 mode=2;
				 boss.decLife();
				 int count=(int)(Math.random()*3);
		    
				 if(count==0) changeTexture(GlobalVar.getTexture(R.raw.boss3_bor1),0,0);
				 if(count==1) changeTexture(GlobalVar.getTexture(R.raw.boss3_bor2),0,0);
				 if(count==2) changeTexture(GlobalVar.getTexture(R.raw.boss3_bor3),0,0);
			  
			  
			  visible=true;
			  boss.door.visible=false;
			  mirrorX=true;
			}
			 spdY=spdY+0.5f;
			 if(spdY>16)
			 {
			  spdY=16;
			 }
			 posx=posx+spdX;
			 posy=posy+spdY;		 
		}
		
        // Fixed leftward speed of 3 with 0.3 gravity, bouncing at 410, and shutdown once past x
        // −60.
        if(mode==2)
        {
		   spdY=spdY+0.3f;
		   if(spdY>16)
		   {
		    spdY=16;
		   }
		   if(posy>410)
		   {
			 posy=410;
			 spdY=-5;
		   }
		   spdX=-3;
		   posx=posx+spdX;
		   posy=posy+spdY;
		   if(posx<-60)
		   {
			 shutdown();
		   }	
        }
		
		super.enterFrame();
	}
	
	@Override
	public void shutdown()
	{
		boss.count_onScene--;
		super.shutdown();
	}

}
