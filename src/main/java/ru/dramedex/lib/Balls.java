/*
 * Balloon pickup the hero rides. Coming within 60 units activates it once, sets the hero to mode
 * 18 and shows a helium label. While riding, swipes recorded by touchScreen become delayed speed
 * impulses, speed decays each frame, and block collisions push the balloon out, with the hero
 * pinned below it. Helium falls 0.04 per frame, so a full tank lasts 2500 frames. At zero the hero
 * enters mode 19 and the burst animation plays, and complete ends the ride.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Label;
import candy.lite.LabelPopup;
import candy.lite.Texture;

public class Balls extends GameObject
{	
	
	private Level	lvl;
	private Boolean active = false;
		
	public float helium;
	public float spdX=0;
	public float spdY=0;
	private float time_x;
	private float time_y;
	private int	time_f=0;
	
	private Boolean used=false;
	private int timecolor=0;
	
	private	Label	he_label = null;
	
	// текстурки
	private Texture idle;
	private Texture forward;
	private Texture back;
	private Texture up;
	private Texture down;
	private Texture burst;
	
	private int old_helium;
	
	
	public Balls(float _posx,float _posy, Level _lvl)
	{
		super(GlobalVar.getTexture(R.raw.balls), _posx, _posy, 283); 	// инициируем игровой объект
		this.lvl = _lvl;
		
		this.enableCamera = true;
		this.pinponganim = true;
		this.autoanim = true;
		this.animspeed = 0.15f;
		
		this.mirrorX = true;
		
		this.idle = GlobalVar.getTexture(R.raw.balls_idle);
		this.forward = GlobalVar.getTexture(R.raw.balls_forward);
		this.back = GlobalVar.getTexture(R.raw.balls_back);
		this.up = GlobalVar.getTexture(R.raw.balls_up);
		this.down = GlobalVar.getTexture(R.raw.balls_down);
		this.burst = GlobalVar.getTexture(R.raw.balls_burst);		
	}

	/**
	 * Probes 70 units on y and 55 units on x on each side. When a probe is inside a block, it
	 * steps back up to 150 units until the probe is clear, moves by that many units and zeroes
	 * speed on that axis. If nothing clears within 150 units, position is left unchanged.
	 */
	public void collide_platform()
	{
		if(lvl.blockManager.testCollide(posx,posy+70)!=0)
		{
			for(int i=0;i<150;i++)
			{
				if(lvl.blockManager.testCollide(posx,posy-i+70)==0)
				{
					spdY=0;
					posy=posy-i;
					break;
				}
			}
		}
		if(lvl.blockManager.testCollide(posx,posy-70)!=0)
		{
			for(int i=0;i<150;i++)
			{
				if(lvl.blockManager.testCollide(posx,posy+i-70)==0)
				{
					spdY=0;
					posy=posy+i;
					break;
				}
			}
		}
		if(lvl.blockManager.testCollide(posx+55,posy)!=0)
		{
			for(int i=0;i<150;i++)
			{
				if(lvl.blockManager.testCollide(posx-i+55,posy)==0)
				{
					spdX=0;
					posx=posx-i;
					break;
				}
			}
		}
		if(lvl.blockManager.testCollide(posx-55,posy)!=0)
		{
			for(int i=0;i<150;i++)
			{
				if(lvl.blockManager.testCollide(posx+i-55,posy)==0)
				{
					spdX=0;
					posx=posx+i;
					break;
				}
			}
		}					
	}
	public void enterFrame()
	{
		if(active==false)
		{
			// used makes the pickup one-shot, so the balloon never reactivates after complete.
			if(this.distance(lvl.hero.centerX, lvl.hero.centerY)<60&&used==false)
			{
				
				used=true;
				
				this.mirrorX = false;
				
				active=true;
				lvl.hero.mode=18;
				
				setIdle(); 
				
				lvl.hero.current_balls = this;
				helium=100;
				this.he_label = new Label(lvl.game.gamefont1,"100%",GlobalVar.sceneWidth/2, GlobalVar.borderHeight+35, 284);
				this.he_label.scale = 0.8F;
				GlobalVar.playSound(R.raw.pick_sound);
				GlobalVar.playMusic(R.raw.ball_music, false);

				// Twenty dust particles spread evenly around a full turn, e.g. i=5 gives an angle
				// of π/2.
				for(int i=0;i<20;i++)
					new Nova_dust(posx, posy+30, (float)((float)(i/20f)*Math.PI*2));				

				new Flash_blue(posx, posy+30).flash_maxScale = 2;
				
				if(lvl.game.current_level==5)
					new LabelPopup(lvl.game.gamefont1,GlobalVar.getString(R.string.info9), 400, 180, 5000, 300);
			}
		}
		
		if(active&&lvl.hero.mode==18)
		{
			he_label.text = GlobalVar.getString(R.string.helium)+" "+(int)helium+"%";
			
			he_label.scale-=0.05F;
			if(he_label.scale<0.8F) he_label.scale=0.8F;
			
			// A gesture is read 6 frames after it starts, and only while idle. A drag longer than
			// 5 units stores its direction scaled to length 1.8, and the larger axis picks the
			// animation.
			if(new_t){
			t_time++;
			if(t_time>5)
				{
				new_t=false;
				t_time=0;				
				if(texture==idle)
					{
					float x = GlobalVar.getRender().touchX - t_startX;
					float y = GlobalVar.getRender().touchY - t_startY;
					float d = distanceP2P(0, 0, x, y);
					if(d>5)
					{
						
						// E.g. a drag of (30,40) has d=50, giving time_x 1.08 and time_y 1.44.
						time_x = x/d*1.8f;
						time_y = y/d*1.8f;
						time_f = 15;
						
						if(Math.abs(y)>Math.abs(x))
						{
							if(y>0) dirDown();
							if(y<0) dirUP();	
						}
						else
						{
							if(x>0) dirRight();
							if(x<0) dirLeft();				
						}
					}				
					}				
				}
			}
				
				// The stored impulse is added 15 frames after the swipe is read, then each speed
				// axis is clamped to ±5.
				if(time_f>0)
				{ 	// Если мкачем задерживаем эффект
					time_f--;
					if(time_f==0)
					{
						spdX=spdX+time_x;
						spdY=spdY+time_y;
						if(spdX>5) spdX=5;
						if(spdX<-5) spdX=-5;
						if(spdY>5) spdY=5;
						if(spdY<-5) spdY=-5;
					}
				}
			
				if(texture!=idle) 
				{
					animpos+=animspeed;
					// Directional animations are not looped and return to idle once animpos passes
					// the last frame.
					if(animpos>texture.frames) {setIdle();}
						
				}
			
				float g=0.01f;				
				posx+=spdX;
				posy+=spdY;				
				
				// Friction moves each axis 0.01 toward zero and leaves it alone once within 0.01,
				// so speed never flips sign from decay.
				if(spdX-g>0) spdX=spdX-g;
				if(spdX+g<0) spdX=spdX+g;
				
				if(spdY-g>0) spdY=spdY-g;
				if(spdY+g<0) spdY=spdY+g;				
				
				collide_platform();
			
			// The balloon drives the hero, keeping it 50 units away on y every riding frame.
			lvl.hero.posx=posx;
			lvl.hero.posy=posy+50;
			
			old_helium = (int)helium;
			helium-=0.04f;
			// Below 25 the heartbeat plays each time helium crosses a whole number, about every 25
			// frames. The label jumps to scale 1 and then shrinks by 0.05 per frame back to 0.8.
			if(helium<25&&old_helium != (int)helium)
			{
				GlobalVar.playSound(R.raw.heart_sound);
				he_label.scale=1;
			}
			
			if(helium<0) {helium=0;lvl.hero.mode=19;}
			
		}
		
		// After the burst starts the roles swap, and the balloon follows the hero while the burst
		// animation plays.
		if(active&&lvl.hero.mode==19)
		{
			posx = lvl.hero.posx;
			posy = lvl.hero.posy-50;
			
			changeTexture(burst, 0, 0);
			autoanim = true;
			pinponganim = true;
			animspeed = 0.15F;
		}
		
		// After setCry the tint alternates between white and reddish every 5 frames for 50 frames,
		// then resets to white.
		if(active&&timecolor>0)
		{
			if(timecolor%5==0)
			{
				if(colorR==1f){
					colorB=0.7f;
					colorG=0.7f;
					colorR=1.2f;
				}
				else
				{
					colorB=1f;
					colorG=1f;
					colorR=1f;				
				}
			}
			
			timecolor--;
			
			if(timecolor==0)
			{
				colorB=1f;
				colorG=1f;
				colorR=1f;				
			}
		}
		
		
		setVisibleOnCamera(600f);
		
		super.enterFrame();
	}
	
	/**
	 * Call only after activation, since he_label is created on pickup. This restores the hero to
	 * mode 0 and visible, removes the label and stops the music.
	 */
	public void complete()
	{
		lvl.hero.mode=0;
		changeTexture(GlobalVar.getTexture(R.raw.balls), 0, 0);
		this.active = false;
		lvl.hero.visible = true;
		he_label.shutdown();
		this.lvl.hero.current_balls = null;
		GlobalVar.stopMusic();
		GlobalVar.playSound(R.raw.flag_sound);
		
		for(int i=0;i<20;i++)
			new Nova_dust(posx, posy+30, (float)((float)(i/20f)*Math.PI*2));

		new Flash_blue(posx, posy+30).flash_maxScale = 2;
	}
	
	
	
	public void dirRight()
	{
		changeTexture(forward, -8, 0);		
		animspeed = 0.3F;
		autoanim = false;
		pinponganim = false;
		GlobalVar.playSound(R.raw.balls_move);
	}
	
	public void dirLeft()
	{
		changeTexture(back, 7, 0);
		animspeed = 0.3F;
		autoanim = false;
		pinponganim = false;
		GlobalVar.playSound(R.raw.balls_move);
	}
	
	public void dirUP()
	{
		changeTexture(up, 3, -2);
		animspeed = 0.3F;
		autoanim = false;
		pinponganim = false;
		GlobalVar.playSound(R.raw.balls_move);
	}

	public void dirDown()
	{
		changeTexture(down, -2, 2);
		animspeed = 0.3F;
		autoanim = false;
		pinponganim = false;
		GlobalVar.playSound(R.raw.balls_move);
	}
	
	private void setIdle()
	{
		changeTexture(idle, 0, 0);
		autoanim = true;
		pinponganim = true;
		animspeed = 0.15F;
	}
	
	/**
	 * Starts the 50-frame tint flash and runs the hero's frame update at once, so its position
	 * matches the balloon immediately.
	 */
	public void setCry()
	{
		GlobalVar.playSound(R.raw.sheep_cry2);
		timecolor=50;
		lvl.hero.posx=posx;
		lvl.hero.posy=posy+50;
		lvl.hero.enterFrame();
	}
	
	private boolean new_t;
	private float t_startX;
	private float t_startY;
	private int t_time;
	
	/**
	 * Keeps only the start of a gesture; new_t blocks new starts until the 6-frame read clears it,
	 * and touches before activation are ignored.
	 */
	public void touchScreen(float x, float y)
	{
		if(new_t==false&&active)
		{
			t_startX=x;
			t_startY=y;
			new_t=true;
			t_time=0;
		}
	}
	public void draw()
	{
		super.draw();
	}
}
