/*
 * Finish marker for Boss2. When the baran comes within 400 units, it once shows Level_complete,
 * sets both characters to mode 1, stops the music and plays the win sound. From then on it lifts
 * both characters and walks them toward the marker. 400 frames later it advances the game level
 * and switches to scene 5.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Boss2_end extends GameObject
{
	private boolean complete = false;
	
	private Boss2 boss;
	private int timewin = 0;
	
	public Boss2_end(float x, float y, Boss2 boss)
	{
		super(GlobalVar.getTexture(R.raw.boss2_end),x,y,3);
		enableCamera = true;
		this.boss = boss;
	}
	
	
	@Override
	public void enterFrame()
	{
		
		setVisibleOnCamera(1000);
		
		if (distance(boss.baran.posx,boss.baran.posy) < 400)
		if (complete == false)
		{
			complete = true;
			new Level_complete(boss.game.gamefont3);
			
			boss.baran.mode = 1;
			boss.babka.mode = 1;
			
			GlobalVar.stopMusic();
			GlobalVar.playSound(R.raw.gamewin);
		}
		
		if (complete)
		{	
			// The baran rises to y 310. The babka rises to 310 only when it is within 400 units of
			// the marker, otherwise only to 350.
			if (boss.baran.posy > 310)
				boss.baran.posy-=1;
			if (distance(boss.babka.posx,boss.babka.posy) < 400)
			{
				if (boss.babka.posy > 310)
				boss.babka.posy-=0.4f;
			}
			else
			if (boss.babka.posy > 350)
				boss.babka.posy-=0.4f;
			
			//Baran
			if (boss.baran.posx < posx)
				boss.baran.posx+=2;
			else
			{
				boss.baran.animspeed = 0;
				// Mode 10 matches neither 0 nor 1 in the character classes, so their own movement
				// and animation-speed code stops.
				boss.baran.mode = 10;
			}
			//Babka
			if (boss.babka.posx < posx-100)
				boss.babka.posx+=2;
			else
			{
				boss.babka.animspeed = 0;
				boss.babka.mode = 10;
			}
			
			timewin++;
			if (timewin > 400)
			{
				// Setting -1000 keeps timewin from passing 400 again for 1400 frames, so nextLevel
				// runs once before the loader shuts this object down.
				timewin = -1000;
				boss.game.nextLevel();
				GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene5_frame1), 200,
	    				new Loader()
	    				{
							@Override
							public void onLoad() {
								shutdown();
								GlobalVar.getRender().scene.SetState("SCENE5");
							}
						
	    				});
			}
		}
		
		super.enterFrame();
	}	
	
}
