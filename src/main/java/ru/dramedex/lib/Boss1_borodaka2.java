/*
 * A jumping enemy rides the rolling stone, bouncing at a fixed height above it and doing a high
 * jump on a timer. Each hard landing shakes the camera, kicks up dust and picks a new
 * boss.posSpace, with boss.space reset to 0. After lose() it takes a stunned texture and flies
 * back with gravity. Once it is past x -500 it hides, sets the stone drifting and moves the baran
 * from mode 0 to mode 2. mode 0 is riding, 1 is knockback and 2 is finished.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.LabelPopup;

public class Boss1_borodaka2 extends GameObject {

	private float spdX = 0, spdY = 0;
	public int mode = 0;
	
	private GameObject stone;
	private Boss1 boss;
	
	private float timeJump = 0;
	/**
	 * Frames between high jumps, raised to 135 once phase 1 has lasted 1300 frames.
	 */
	private float maxtime = 105;
	
	private float timePhase1 = 0;
	private boolean lose = false;
	
	
	private int countjump = 0;
	// конструктор
	public Boss1_borodaka2(GameObject s, Boss1 b)
	{
		
		super(GlobalVar.getTexture(R.raw.borodaka_run), s.posx, s.posy-100, 61);
		
		stone = s;
		boss = b;
		
		autoanim = true;
		pinponganim = true;
		animspeed = 0.6f;
		scaleX = 1.25f; scaleY = 1.25f;
		
		enableCamera = true;
	}
	
	// оглушение и отлёт назад
	public void lose()
	{
		// A second hit does nothing, so the popup and knockback happen once.
		if(lose) return;
		
		changeTexture(GlobalVar.getTexture(R.raw.borodaka_stun), 0, 0);
		mode = 1;
		
		spdX = -7; spdY = -6;
		
		lose = true;
		
		new LabelPopup(boss.game.gamefont1, GlobalVar.getString(R.string.boss1_info2), 400, 240, 5000, 200);

	}
	
	// процесс
	public void enterFrame()
	{
		
	if (mode == 0)	
	{
		// Once maxtime becomes 135, the maxtime > 125 check below forces posSpace to 4 on every
		// later landing.
		timePhase1++;if(timePhase1 > 1300) maxtime = 135;
		spdY += 0.5f; if (spdY > 30) spdY = 30;
		
		posx += spdX; posy += spdY;
		
		timeJump++;
		
		
		if (posy > stone.posy-110)
		{
			// Only a high jump lands this hard: the -13 jump comes back at about 13, while a -6
			// bounce returns at about 6 and triggers no effects.
			if (spdY>10) 
			{
				for (int i = 0; i < 10; i++)
					new Trace_stonedust(posx, posy + 20,  
							(float) (Math.random()*1.8f + 0.4f), (float) (Math.random()*12-6f), 0.7f);
			 
				countjump++;
				boss.posSpace = (int) (Math.random()*7);
				if (maxtime > 125) boss.posSpace = 4;
				// The first two heavy landings (countjump 1 and 2) always give posSpace 1,
				// overriding both choices above.
				if (countjump < 3) boss.posSpace = 1;				
				boss.space = 0;
				
				boss.cameraNoise = 10;
				
				GlobalVar.getRender().startActionBatchObject(1);
				GlobalVar.playSound(R.raw.groundhit_sound);
			}
			
			posy = stone.posy-110;
			
				spdY = -6;	
		}
		
		if (timeJump > maxtime) {timeJump = 0; spdY = -13; GlobalVar.playSound(R.raw.boss1_jump_sound);}
		
		posx = stone.posx;
	}
		
	
	if (mode == 1)	
	{
		spdY += 0.5f; if (spdY > 30) spdY = 30;
		angle += 0.2f;
		posx += spdX; posy += spdY;
		if (posx < -500) {visible = false; mode = 2;boss.stone.stone_spdX = 0.3f;
		
			if (boss.baran.mode == 0) boss.baran.mode = 2;
		}
	}
		// Written every frame in every mode, not only during phase 1.
		GLRender.info = timePhase1 + " ";
		
		super.enterFrame();
	}
	
}
