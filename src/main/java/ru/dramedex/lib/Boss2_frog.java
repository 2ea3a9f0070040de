/*
 * Frog obstacle. It falls under gravity until it lands at y 350 or on a character, then idles and
 * croaks once while visible. While it is less than 430 units ahead of the baran, timeJump counts
 * up, and past 135 the frog leaps left. A frog sitting on a character sinks that character 0.85
 * per frame and rides it; sinking it far enough forces the next leap. The frog shuts down once it
 * is 500 units behind the baran.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Texture;

public class Boss2_frog extends GameObject{

	private float spdX = 0,spdY = 0;
	private float timeJump = 0;
	private Boss2 boss;
	private boolean onBaran =false,onBabka = false;
	private Texture jump_tex;
	private boolean playsnd = false;
	
	public Boss2_frog(float x, float y, Boss2 boss) {
		super(GlobalVar.getTexture(R.raw.boss2_frog),x,y,320);
		this.boss = boss;
		enableCamera = true;
		jump_tex = GlobalVar.getTexture(R.raw.boss2_frog);
	}
	
	@Override
	public void enterFrame() {
		
		
		posx+=spdX;
		posy+=spdY;
		
		setVisibleOnCamera(430);
		
		// Gravity adds 0.6 per frame, capped at 16. A leap starting at -13 only passes 10, where
		// the latch tests below apply, about 39 frames later.
		spdY+=0.6f;
		if (spdY>16){spdY=16;}
		
		// While grounded or riding, the idle texture and settings are reapplied each frame.
		// playsnd limits the croak to once per landing, and only while the frog is visible.
		if (posy > 350 || onBaran || onBabka){
			if (posy > 350)
				posy = 350;
			spdY=0;
			spdX=0;
			changeTexture(GlobalVar.getTexture(R.raw.boss2_frog_idle), 0, 20);
			pinponganim = true;
			autoanim = true;
			animspeed = 0.2f;
			if (playsnd == false)
			if (visible)
			{
				playsnd = true;
				GlobalVar.playSound(R.raw.frog_sound);
			}
			
		}
		
		// Only the baran's position gates the timer, so the frog waits as long as the baran stays
		// 430 or more units behind it.
		if (boss.baran.posx + 430 > posx) timeJump+=1;
		
		if (timeJump > 135){
			
			onBaran = false;
			onBabka = false;
			timeJump = 0;
			spdX=-5;
			spdY=-13;
			changeTexture(GlobalVar.getTexture(R.raw.boss2_frog), 0, 0);
			pinponganim = false;
			autoanim = false;
			playsnd = false;
			GlobalVar.playSound(R.raw.frog_jump_sound);
		}
		
		if (jump_tex == texture) animpos+=0.4f;
		
		if (posx < boss.baran.posx - 500) shutdown();
		
		// While falling faster than 10, coming within 50 units of a character latches onto it.
		// Otherwise, a character within 55 units that it is not riding pushes it 2 units right.
		if (spdY > 10)//Если во время полета наткнулась на мобов
		{
			if (boss.baran.distance(posx,posy)<50)
				onBaran = true;
			
			if (boss.babka.distance(posx,posy)<50)
				onBabka = true;
		}
		else
		{//толкание зелдя
			
			if (boss.baran.distance(posx,posy)<55)
			if (!onBaran)
				posx+=2;
			
			if (boss.babka.distance(posx,posy)<55)
			if (!onBabka)
				posx+=2;
		}
		
		if (onBaran){
			boss.baran.posy+=0.85f;
			posx = boss.baran.posx- 10;
			posy = boss.baran.posy - 58;
			
			// Sinking the baran past 420, or the babka past 430, sets timeJump to 500, so the next
			// frame's check launches the frog off.
			if (boss.baran.posy > 420)
				timeJump=500; 
		}
		
		if (onBabka){
			boss.babka.posy+=0.85f;
			posx = boss.babka.posx - 10;
			posy = boss.babka.posy - 65;
			
			if (boss.babka.posy > 430)
				timeJump=500;
		}
		
		super.enterFrame();
	}
	

}
