/*
 * A rideable turtle that picks up the hero once the hero comes within 80 units, then carries the
 * hero each frame. Each frame it speeds up, applies gravity, pushes itself out of level blocks,
 * bounces on the water surface at y 450 and runs a dive-and-rise cycle, then seats the hero on its
 * back and moves the camera. touchScreen records where a touch starts, and enterFrame turns that
 * into a swipe that calls dirUP or dirDown. The turtle and the hero share hero.mode, turtle_maxSpd
 * and current_turtle, and a turtle_maxSpd of 0 ends the ride.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.LabelPopup;
import candy.lite.Texture;

public class Turtle extends GameObject
{
	private Level 		   lvl;
	private Boolean        active = false;
	/**
	 * 0 means waiting, 1 riding, 2 after a wall crash, 3 calls shutdown, 4 falling after the ride
	 * ends.
	 */
	private int            mode = 0;
	public  float          spdX = 0;
	private float          spdY = 0;
	/**
	 * Holds the previous frame's posy so that inerspeedY can measure vertical movement; the
	 * constructor seeds it so the first frame measures 0.
	 */
	private float          oldY = 0;
	private float          inerspeedY = 0;
	private boolean        zvon = false;
	
	// swipe detection
	private int             t_time = 0;
	private boolean         t_calck = false;
	private float           t_startX;
	private float           t_startY;
	
	/**
	 * 0 means running on the surface, 5 diving, 6 rising back; dirUP and the ground check also
	 * accept 1.
	 */
	private int             sub_mode = 0;
	/**
	 * Counts frames while hero.mode is not 9; past 230 a Turtle_fish is thrown and hero.mode
	 * returns to 9.
	 */
	private int             timeFish = 0;
	private int             time_trace = 0;
	
	// textures
	private Texture         run;
	private Texture         idle;
	
	public Turtle(float posX, float posY, Level level)
	{
		super(	GlobalVar.getTexture(R.raw.turtle_idle),
		        posX, // posX
		        posY,                            // posY
		        48 );
		 lvl = level;
		 run = GlobalVar.getTexture(R.raw.turtle);
		 idle = GlobalVar.getTexture(R.raw.turtle_idle);
		 
		 this.autoanim = true;
        
        animspeed = 0.3f;
        
        this.enableCamera = true;
        this.pinponganim = true;
        
        oldY = posy;
	}
	
	public void shutdown()
	{
		super.shutdown();
	}
	
	public void dirUP()
	{
		if (mode == 1)
        if ( (posy > 430) || (lvl.blockManager.testCollide(posx, posy+60)!=0) || (posy > 400) && (lvl.hero.turtle_maxSpd>25) )
		if ((sub_mode==1)||(sub_mode==0))
		{
			spdY = -17;
			sub_mode = 0;
			GlobalVar.playSound(R.raw.jump);
		}
	}
	
	public void dirDown()
	{
		if (mode == 1)
		if ( (posy > 250) ||  (posy > 400) && (lvl.hero.turtle_maxSpd>25)  )
		if (sub_mode==0)
		{
		    // A dive can start only from sub_mode 0, so it cannot restart while the turtle is
		    // already diving or rising.
		    sub_mode = 5;
			GlobalVar.playSound(R.raw.bubbling);
		}
	}
	
	public void enterFrame()
	{
		
	    // Pickup runs once: it switches the hero into mode 9, sets the speed cap to 20 and
	    // registers this turtle on the hero.
	    if ( distance(lvl.hero.posx,lvl.hero.posy)<80)
        if (active==false)
        {
            active = true;
    
            mode = 1;
            lvl.hero.mode = 9;
    	
            oldY = posy;
            
            lvl.hero.turtle_maxSpd = 20;
            lvl.hero.current_turtle = this;
            GlobalVar.playSound(R.raw.pick_sound);
            // Twenty dust particles at angles i/20·2π, so they are spaced 18° apart around a
            // circle.
            for (int i=0;i<20;i++)
            new Nova_dust(this.posx, posy-20,(float) (i/20f*Math.PI*2));
            Flash_blue fl = new Flash_blue(this.posx, posy-20);
            fl.flash_maxScale = 2;
            GlobalVar.playMusic(R.raw.turtle_music, false);
            
            if (lvl.game.current_level==4)
            {
        	    new LabelPopup(lvl.game.gamefont1, GlobalVar.getString(R.string.info8), 400f, 180f, 5000, 300f);
            }
        }
        
        if (active)
        {
        
    		if (t_calck)
    		{
    			t_time++;
    			// The swipe is judged on the sixth frame after the touch and only when vertical
    			// movement dominates, for example start y 300 and now 320 gives dy 20, which calls
    			// dirDown.
    			if (t_time > 5)
    			{
    				t_calck = false;
    				t_time = 0;
    			
    				float dx = GlobalVar.getRender().touchX-t_startX;
    				float dy = GlobalVar.getRender().touchY-t_startY;
    	
    				if (Math.abs(dy)>Math.abs(dx))
    				{		
    				    if (dy > 5)
    					    this.dirDown();
    			    	if (dy < -5)
    					    this.dirUP();
    		    	}
    		    }
    		}
    		
    		if (mode==1)
            {
    		    if (sub_mode==0)
    		    {
    		        changeTexture(run, 0,0);
		            this.pinponganim = false;
		            this.autoanim = true;
                }
    		
		        if (spdX>10) time_trace++;
		        if (time_trace>8)
		        {
			        time_trace = 0;
			        new Trace_wind(this.posx-50,posy-50,-spdY/25);
		        }
		        
		        if (lvl.hero.mode!=9)
		        {
		        timeFish++;
		        if (timeFish>230)
		        {
		            if (lvl.hero.mode==11)
		            new Turtle_fish (GlobalVar.getTexture(R.raw.fish),posx, posy-80,  spdX*0.7f,spdY-7);
		            if (lvl.hero.mode==12)
		            new Turtle_fish (GlobalVar.getTexture(R.raw.octfoot),posx, posy-80,  spdX*0.7f,spdY-7);
		            timeFish = 0;
		            lvl.hero.mode = 9;
		        }
		        }
		        
		        spdX += 0.1f;
		        
		        if (spdX>lvl.hero.turtle_maxSpd) spdX = lvl.hero.turtle_maxSpd;
		        spdY += 0.5f;
		        
		        if (spdY>15) spdY = 15;
		        
			    animspeed = spdX/15;
			    if (animspeed<0.3f) animspeed = 0.3f;
		
		    	posx += spdX;
		    	posy += spdY;
		    
		    	// floor
		    	if (lvl.blockManager.testCollide(posx,posy+20)!=0)
		    	for (int i=0;i<150;i++)
		    	if (lvl.blockManager.testCollide(posx,posy-i+20)==0)
		    	{
		    		spdY = 0;
		    		posy = posy-i;
		    		break;
		    	}
		    	// ceiling
		    	if (lvl.blockManager.testCollide(posx,posy-100)!=0)
		    	for (int i=0;i<150;i++)
		    	if (lvl.blockManager.testCollide(posx,posy+i-100)==0)
		    	{
		    		spdY = 0;
		    		posy += i;
		    		break;
		    	}
		    	// wall ahead
		    	if (lvl.blockManager.testCollide(posx+25,posy-50)!=0)
		    	for (int i=0;i<150;i++)
		    	if (lvl.blockManager.testCollide(posx-i+25,posy-50)==0)
		    	{
			        if (lvl.hero.mode==11)
		            new Turtle_fish (GlobalVar.getTexture(R.raw.fish),posx, posy-80,  spdX*0.7f,spdY-7);
		            if (lvl.hero.mode==12)
		            new Turtle_fish (GlobalVar.getTexture(R.raw.octfoot),posx, posy-80,  spdX*0.7f,spdY-7);
		        	GlobalVar.playSound(R.raw.crash_sound);
		    		// The mode blocks are separate ifs, so the rest of this block and the mode 2
		    		// block both still run in this same frame.
		    		mode = 2;
		    		spdX = 0;
		    		posx = posx - (i+5);
		    		lvl.hero.noise_time = 85;
		    		
		    		if (lvl.hero.turtle_maxSpd>25)
		    		{spdX = 25;
		    		 spdY = -25;
		    		}
		    		
		    		break;
		    	}
		    
		    	// ground
		    	if ((sub_mode==0)||(sub_mode==1))
			    if (posy>450)
			    {
			    	posy = 450;
			    	
			    	if (spdY> 5) GlobalVar.playSound(R.raw.water_splat);
			    	
			    	if (spdY>2)
			    	{
			    		GlobalVar.playSound(R.raw.water_splat2);
			    		// Spark count scales with impact, for example spdY 10 gives 30 sparks.
			    		for (int i=0;i<(int)(spdY*3);i++)
		        		new WaterSpark(posx +(float)(Math.random()*100-50),
		            		   		 	posy+20+(float)(Math.random()*20-10),
		               		 	    	spdY*6,
		               		 	    	spdY*1,
		               		 	    	spdX*0.4f,0,1,1,0,3.14f,spdY*0.9f);				
					}
					
			    	spdY = -(spdX / 5);
			    	if (spdY>-2) spdY = 0;
			    }
		    
		    	if (sub_mode == 5)
		    		{
		    		
		    		spdY = 0;
		    		posy = posy + 5;
		    		// Sinks 5 per frame, or 18 while still above 430, and switches to rising once
		    		// below 600.
		    		if (posy<430) posy = posy + 13;
		    		if (posy>600) sub_mode = 6;
		    		
		    		// Resetting oldY keeps inerspeedY at 0 during the scripted dive, so the
		    		// upward-kick rule below does not fire.
		    		oldY = posy;
		    		
		    		if (posy<570)
		    		{
		    		new WaterSpark(posx-20 +(float)(Math.random()*40-20),
	                                    		470 -(float)(Math.random()*20-10),
	                                    		20,5,
	                                    		spdX/2,0,0.2f,1.0f,1.8f,1,15);
	              new WaterSpark(posx-20+(float)(Math.random()*40-20),
	                                    		470-(float)(Math.random()*20-10),
	                                    		20,5,
	                                    		spdX/2,0,0.2f,1.0f,1.8f,1,15);
	            	}
		    		
					}

                if (sub_mode == 6)
		    		{
		    		
		    		if (lvl.hero.mode==9)
		    		{
		    			if (Math.random()>0.5) lvl.hero.mode = 11;
		    			else                   lvl.hero.mode = 12;
					}
		    		spdY = 0;
		    		posy = posy - 8;
		    		if (posy<450) sub_mode = 0;
		    		
		    		oldY = posy;
		    		
		    		if (posy<570)
		    		{
		    		new WaterSpark(posx-20 +(float)(Math.random()*40-20),
	                                    		470 -(float)(Math.random()*20-10),
	                                    		20,5,
	                                    		spdX/2,0,0.2f,1.0f,1.8f,1,15);
	              new WaterSpark(posx-20+(float)(Math.random()*40-20),
	                                    		470-(float)(Math.random()*20-10),
	                                    		20,5,
	                                    		spdX/2,0,0.2f,1.0f,1.8f,1,15);
	            	}
		    		
					}
		    					
		    	// emmit splash
		    	inerspeedY = posy - oldY;
		    	oldY = posy;
		    	
		    	// Upward movement from pushes or the rise becomes real upward speed, for example a
		    	// net rise of 14 gives spdY −10, capped at −15.
		    	if ((inerspeedY<0)&&(spdY>=0))
		    	{
		    		spdY = inerspeedY / 1.4f;
		    		if (spdY<-15) spdY = -15;
		    	}
		    	
		    	// Surface spray appears only in the band 440–455, with a strength of at least 6.
		    	if ( ((posy>440)&&(posy<455)) )
		    	{
		    	
		    	float pow = spdX;
		    	if (pow<6) pow = 6;
		    	
		    		new WaterSpark(posx-40 +(float)(Math.random()*40-20),
	                                    		posy+30+(float)(Math.random()*20-10),
	                                    		5*pow,2*(pow),
	                                    		spdX/2,0,0.2f,1.0f,1.8f,1,0.7f*pow);
        		
        		}
		    		    
		    	lvl.hero.animspeed = animspeed/2;
		    	if (lvl.hero.animspeed<0.2f) lvl.hero.animspeed = 0.2f;
		    	
		    	// Seats the hero 22 units from the turtle's centre at angle+2.2 and zeroes the
		    	// hero's speed so its own physics does not pull it away.
		    	lvl.hero.posx = (float) (this.posx+Math.cos(angle+2.2f)*22);
			    lvl.hero.posy = (float) (this.posy-Math.sin(angle+2.2f)*22);
			    
			    lvl.hero.spdX = 0;lvl.hero.spdY = 0;
			    
			    lvl.hero.angle = 0.4f+angle;
			    
		    	// The camera only moves forward, keeping the hero at least 250 pixels from the
		    	// left edge.
		    	if (-GLRender.CAMERA_X<lvl.hero.posx-150-100)
		    	{
		    		GLRender.CAMERA_X = -lvl.hero.posx +150+100;
    			}
    			// Eases camera Y a quarter of the way toward −70 each frame, for example 0 becomes
    			// −17.5.
    			GLRender.CAMERA_Y = (GLRender.CAMERA_Y*3+(-70f))/4;
    			
    			if (lvl.hero.mode==13) mode = 3;
    			// A speed cap of 0 ends the ride: the hero jumps off, the music stops and the
    			// turtle drops its link to the hero.
    			if (lvl.hero.turtle_maxSpd==0)
    			{
    				lvl.hero.mode = 0;
    				lvl.hero.jumpXY(8, -12);
    				mode = 4;
    				GlobalVar.stopMusic();
    				GlobalVar.playSound(R.raw.flag_sound);
    				for (int i=0;i<20;i++)
            		new Nova_dust(this.posx, posy-30,(float) (i/20f*Math.PI*2));
            		Flash_blue fl = new Flash_blue(this.posx, posy-30);
            		fl.flash_maxScale = 2;
    				lvl.hero.current_turtle = null;
    				
    			}
		    }
		    
		    if (mode == 2)
		    {
		    	// After a crash the turtle drifts back 1 per frame, settles at 450 and shakes by
		    	// alternating +6 and −6.
		    	posx --;
		    	spdY += 0.5f;
		        if (spdY>15) spdY = 15;
		    	posy += spdY;
		    	
		    	if (posy>450) posy = 450;
		    	
		    	if (zvon) posx+=6; else posx-=6;
		    	zvon = !zvon;
		    	
		    	changeTexture(idle,0,0);
            	pinponganim = true;
            	
            	animspeed = 0.3f;
		    	lvl.hero.mode = 10;
		    	
			    // Above a cap of 25 the hero is flung forward and tilted a further 0.25 each
			    // frame; otherwise the hero stays seated.
			    if (lvl.hero.turtle_maxSpd>25)
			    {
			    lvl.hero.spdX = 25;
			    lvl.hero.spdY = -33;
			    lvl.hero.angle -= 0.25f;
			    }
			    else
			    {
				lvl.hero.posx = (float) (this.posx+Math.cos(angle+2.2f)*22);
			    lvl.hero.posy = (float) (this.posy-Math.sin(angle+2.2f)*22);
			    
			    lvl.hero.spdX = 0;lvl.hero.spdY = 0;
			    
			    lvl.hero.angle = 0.4f+angle;
			    }
			}
			
			if (mode==3)
			{
				shutdown();
			}
			
			if (mode==4)
		    {
		    	changeTexture(idle,0,0);
            	pinponganim = true;
            	autoanim = true;
            	animspeed = 0.3f;
            	
            	spdY += 0.5f;
		        if (spdY>15) spdY = 15;
		    	posy += spdY;
		    	
		    	if (posy>450) posy = 450;
			}
        }
		
		this.setVisibleOnCamera(600);
		super.enterFrame();
	}
	
	public void draw()
	{
		super.draw();
	}
	
	public void touchScreen(float x, float y)
	{
		// A new swipe starts only when none is pending, so touches during the six-frame window are
		// ignored.
		if ((!t_calck)&&(active))
		{
			t_startX = x;
			t_startY = y;
			t_calck = true;
			t_time = 0;
		}
	}
}
