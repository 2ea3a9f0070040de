/*
 * Rock pieces scroll left 6 units per frame and stay idle until startAction(1), called from a seed
 * hit, sets mode 1. In mode 1 a piece falls with gravity and trails dust. It tests hits in order:
 * baran, stone, borodaka4, then borodaka1 to 3, and the first hit ends the piece. Pieces are also
 * removed below y 410 or left of x -20.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;

public class Boss1_stone_fall extends GameBatchObject {

	private int mode = 0;
	private float spdY = 0;
	
	private int spawn = 0;
	
	
	private Boss1 boss;
	/**
	 * Static, so it is shared by all pieces. The break sound plays only when it is above 10, and
	 * playing it resets it to 0.
	 */
	public static float lastplaysound = 0;
	// конструктор
	public Boss1_stone_fall(float x, float y, Boss1 b)
	{
		super(GlobalVar.getTexture(R.raw.boss1_stone2), x, y, 90);
		
		boss = b;
		
		// Random animation phase and a starting fall speed of 0 to 4, kept until the piece is
		// activated.
		animpos = (float) (Math.random() * 3);
		spdY = (float) (Math.random()*4);
		
		enableCamera = true;
		
	}

	// процесс
	public void enterFrame()
	{
		// логика расчета
		posx -= 6; 
		
		
		if (mode == 1)
		{

			spawn++; if(spawn>2)
			{spawn = 0;
				new Trace_stonedust(posx, posy, (float) (Math.random()*0.8f + 0.6f), -6, 0.4f);
			}
			
			posy += spdY;
			
			spdY += 0.6f; if(spdY > 20) spdY = 20;
			
			// The baran's hit point is offset by (+50, +40) from its position.
			if (distance(boss.baran.posx + 50, boss.baran.posy + 40) < 100)
			{
				boss.baran.lose();
				shutdown();
				// Returning right after shutdown skips the later hit checks and super.enterFrame.
				return;
			}
			
			
			if (distance(boss.stone.posx, boss.stone.posy) < 105)
			{
				shutdown();
				return;
			}
			if (distance(boss.borodaka4.posx, boss.borodaka4.posy) < 50)
			{
				GlobalVar.playSound(R.raw.hit_sound);
				boss.borodaka4.lose();
				shutdown();
				return;
			}
			if (distance(boss.borodaka1.posx, boss.borodaka1.posy) < 35)
			{
				GlobalVar.playSound(R.raw.hit_sound);
				boss.borodaka1.lose();
				shutdown();
				return;
			}
			if (distance(boss.borodaka2.posx, boss.borodaka2.posy) < 35)
			{
				GlobalVar.playSound(R.raw.hit_sound);
				boss.borodaka2.lose();
				shutdown();
				return;
			}
			if (distance(boss.borodaka3.posx, boss.borodaka3.posy) < 35)
			{
				GlobalVar.playSound(R.raw.hit_sound);
				boss.borodaka3.lose();
				shutdown();
				return;
			}
		}
		
		if(posy > 410) 	shutdown();
		if(posx < -20) 	shutdown();
		
		super.enterFrame();
		
	}

	// очистка
	public void shutdown()
	{
		// Sparks, flash and dust appear only for activated pieces, so idle pieces leave the screen
		// quietly.
		if (mode == 1) {if (lastplaysound > 10){ lastplaysound = 0; GlobalVar.playSound(R.raw.break_stone);}
		for(int i = 0; i < 4; i++) new Spark_stone(posx, posy);
		new Flash_white(posx, posy);
		for (int i = 0; i < 3; i++)
		new Trace_stonedust(posx, posy, (float) (Math.random()*1.8f + 0.4f), -6, 0.7f);
		}
		super.shutdown();
	}

	@Override
	public void startAction(int idAction) {
		if (idAction == 1) mode = 1;
	}
	
	
}
