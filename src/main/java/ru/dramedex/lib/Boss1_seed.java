/*
 * A seed projectile moves 16 units per frame along its angle. It is removed outside x 0 to 800 and
 * y 30 to 430, within 85 units of the stone, or on hitting a Boss1_stone_fall, which it switches
 * to action 1 (falling). Every removal plays a white flash and the hit sound.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;

public class Boss1_seed extends GameBatchObject {

	private Boss1 boss;
	
	// конструктор
	public Boss1_seed(float x, float y, float an, Boss1 b)
	{
		super(GlobalVar.getTexture(R.raw.boss1_seed), x, y, 150);
		
		// параметры расчета
		angle = an;
		
		boss = b;
	}

	// процесс
	public void enterFrame()
	{
		// логика расчета
		posx += Math.cos(angle)*16;
		posy += -Math.sin(angle)*16;
		// выход за границы экрана
		if(posy < 30) shutdown();
		if(posy > 430) shutdown();
		if(posx < 0) shutdown();
		if(posx > 800) shutdown();
		
		if (boss.stone.distance(posx, posy) < 85) shutdown();
		
		// The render checks collisions and calls collide() on hits.
		GlobalVar.getRender().checkCollideBathObject(this, 35.0f, 1.75f, 1.0f);
		
		super.enterFrame();
	}
	public void collide(GameBatchObject go)
	{
		if (go instanceof Boss1_stone_fall)
		{
			shutdown();
			((Boss1_stone_fall) go).startAction(1);
			GlobalVar.playSound(R.raw.arrow_sound);
		}
	}

	// очистка
	public void shutdown()
	{
		// расчет спецэффекта		
		Flash_white fl = new Flash_white(posx, posy);
		fl.alpha_factor = 1.5f;
		fl.flash_maxScale = 0.8f;
		fl.flash_spdScaleIn = 0.2f;
		fl.flash_spdScaleOut = 0.3f;
		
		GlobalVar.playSound(R.raw.seed_hit);
		
		super.shutdown();
	}
	
}
