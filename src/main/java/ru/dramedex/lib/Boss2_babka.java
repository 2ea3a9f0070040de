/*
 * Moves the babka under simple physics. A tap on it gives a short hop forward, then horizontal
 * speed decays and gravity pulls it down. Sinking below y 425 starts the Boss2 game-over screen
 * once, through switchLose. Boss2_end and the spider change its mode, lose, run and position from
 * outside. Mode 1 only switches it to faster automatic animation.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Boss2_babka extends GameObject
{
	public float spdX = 0.3f;
	public float spdY = 0;
	public boolean run = false;
	public boolean lose = false;
	public int mode = 0;
	private Boss2 boss;
	private boolean switchLose = false;
	
	public Boss2_babka(float x, float y, Boss2 boss)
	{
		super(GlobalVar.getTexture(R.raw.boss2_babka),x,y,4);
		pinponganim = false;
		animspeed = 0.2f;
		enableCamera = true;
		
		this.boss = boss;
	}
	
	@Override
	public void enterFrame()
	{
		if (mode == 0)
		{
			// Horizontal speed falls by 0.05 per frame, so a tap's 2 reaches 0 after 40 frames.
			spdX -= 0.05f;
			if (spdX < 0)
				spdX = 0;
			
			if (run)
			{
				// The run animation advances 0.3 per frame until it passes the last frame.
				// Clearing run then is what lets touchScreen accept the next tap.
				animpos += 0.3;
				if (animpos >texture.frames)
				{
					run = false;
					animpos = 0;
				}
			}
			
			// The hop's -0.65 lifts posy above the 350 ground line for at most a frame before this
			// clamp puts it back and zeroes spdY.
			spdY += 0.01f;
			if (spdY > 0.22f)
				spdY = 0.22f;
			
			if (posy < 350)
			{
				posy = 350;
				spdY = 0;
			}
			
			if (posy > 425)
			{
				lose = true;
			}
				
			if (lose && !switchLose)
			{
				//boss2_gameover
				switchLose = true;
				GlobalVar.getRender().changeScreen("", 0,
	    				new Loader()
	    				{
							@Override
							public void onLoad() {
								boss.boss2_gameover();
							}			
	    				});
			}
				
			// Столкновение
			if (distance(boss.baran.posx,boss.baran.posy)<75)
			{
				// While the babka is within 75 units of the baran, it is pushed back one unit per
				// frame and the baran forward one.
				posx-=1;
				boss.baran.posx+=1;
			}
				
			
			
			posx += spdX;
			posy += spdY;
		}
		
		if (mode == 1)
		{
			//Pobeda
			autoanim = true;
			animspeed = 0.38f;
		}
		
		super.enterFrame();
	}
	
	public void touchScreen(float x,float y)
	{
		
		// Only x is moved into world space by the camera offset before the hit test against the
		// sprite bounds.
		x = x - GLRender.CAMERA_X;
		if (x > posx-width/2 && x < posx+width/2)
		if (y > posy-height/2 && y < posy+height/2)
		if (!run && !lose)
		{
			spdY = -0.65f;
			spdX = 2f;
			run = true;
			GlobalVar.playSound(R.raw.boss2_babka_sound);
		}
		
		super.touchScreen(x, y);
	}
	
}
