/*
 * A rolling boulder with gravity and spin bounces on the floor at y 370 and leaves a dust trail
 * every other frame. Its looping roll sound is restarted every 101 frames and stopped on shutdown.
 * Any time the hero comes within 98 units, hero.lose() is called.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Boss1_stone extends GameObject {

	public float stone_spdX = 0;
	private float stone_spdY = 0;
	
	private int spawn = 0;
	public float angleSpd = 0.12f;
	
	/**
	 * Starts above 100, so the roll sound begins on the first frame.
	 */
	public int timesnd = 110;
	
	public int sndroll = 0;
	private Boss1_hero  hero;
	
	// конструктор
	public Boss1_stone(float x, float y, Boss1_hero h)
	{
		super(GlobalVar.getTexture(R.raw.boss1_stone), x, y, 100);
		hero = h;
		
		enableCamera = true;
	}

	// процесс
	public void enterFrame()
	{
		timesnd++;
		if (timesnd > 100)
		{
			timesnd = 0;
			GlobalVar.stopSound(sndroll);
			sndroll = GlobalVar.playSound(R.raw.stone_roll_sound);
		}
		
		stone_spdY+=0.5f; if (stone_spdY > 16) stone_spdY = 16;
		
		posx+=stone_spdX; posy += stone_spdY; 
		
		angle -= angleSpd;
		
		if (posy > 370) 
		{
			posy = 370;
			// Unless it moves left at 0.1 or more, it bounces with dust; rolling left quickly
			// gives only a small -1 hop.
			if (stone_spdX > -0.1)
			{
				new Trace_stonedust(posx, posy+55, (float) (Math.random()*1.8f + 0.4f), -6, 0.7f);
				stone_spdY = -4;
			}
			else
			{
				stone_spdY = -1;
			}
		}
		
		// Called every frame while in range; hero.lose() ignores repeats.
		if (distance(hero.posx, hero.posy) < 98)
		{
			hero.lose();
		}
		spawn++;
		if (spawn > 1) 
		{
			spawn = 0;
			new Trace_stonedust(posx, posy+70, (float) (Math.random()*0.6f + 0.2f), -6, 0.3f);
		}
		
		super.enterFrame();
	}

	@Override
	public void shutdown() {
		
		GlobalVar.stopSound(sndroll);
		super.shutdown();
	}
	
}
