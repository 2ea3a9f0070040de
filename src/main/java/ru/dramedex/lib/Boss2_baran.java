/*
 * Moves the baran under the same tap, speed-decay and gravity rules as Boss2_babka. It starts the
 * Boss2 game-over screen once, after it sinks below y 425. Unlike the babka, it steers the shared
 * camera every frame in any mode. Boss2_end, the frog and the spider move it or change its mode
 * from outside.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Boss2_baran extends GameObject
{
	public float spdX = 0.3f;
	public float spdY = 0;
	public boolean run = false;
	public boolean lose = false;
	public int mode = 0;
	private Boss2 boss;
	private boolean switchLose = false;
	
	public Boss2_baran(float x, float y, Boss2 boss)
	{
		super(GlobalVar.getTexture(R.raw.dramedex_run),x,y,5);
		pinponganim = false;
		animspeed = 0.2f;
		mirrorX = true;
		enableCamera = true;
		
		this.boss = boss;
	}
	
	@Override
	public void enterFrame()
	{
		if (mode == 0)
		{
			spdX -= 0.05f;
			if (spdX < 0)
				spdX = 0;
			
			if (run)
			{
				// The run animation advances 0.45 per frame. Clearing run after the last frame is
				// what re-enables taps.
				animpos += 0.45;
				if (animpos >texture.frames)
				{
					run = false;
					animpos = 0;
				}
			}
			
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
				
			if (!lose && boss.babka.lose)
			{
			}
				
			
			
			posx += spdX;
			posy += spdY;
		}
		
		if (mode == 1)
		{
			//Pobeda
			autoanim = true;
			animspeed = 0.35f;
		}
		// CAMERA_X eases one eleventh of the way toward 400 - posx each frame. For example, with
		// CAMERA_X 0 and posx 500 the target is -100, and CAMERA_X becomes about -9.09.
		GLRender.CAMERA_X = (GLRender.CAMERA_X * 10 - posx + 400) / 11;
		super.enterFrame();
	}
	
	public void touchScreen(float x,float y)
	{
		
		x = x - GLRender.CAMERA_X;
		if (x > posx-width/2 && x < posx+width/2)
		if (y > posy-height/2 && y < posy+height/2)
		if (!run && !lose)
		{
			// Same hop as the babka. Taps are ignored while lose is set or the run animation is
			// still playing.
			spdY = -0.65f;
			spdX = 2f;
			run = true;
			GlobalVar.playSound(R.raw.boss2_baran_sound);
		}
		
		super.touchScreen(x, y);
	}
	
}
