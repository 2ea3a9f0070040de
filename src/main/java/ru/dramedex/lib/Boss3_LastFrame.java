/*
 * Final space scene. On its first frame it creates two blue flashes at (508,150) and shows the
 * main boss sprite, which starts at scale 0. Each later frame spins the boss, moves it on a
 * widening circle around that point and grows it ever faster. The boss is hidden past scale 5.5.
 * When spdb passes 40, the screen changes once to scene 8.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Boss3_LastFrame extends GameObject
{
	private int mode = 0;
	private GameBatchObject borodaka;
	private Flash_blue flash1; 
	private Flash_blue flash2;
	
	public Boss3_LastFrame()
	{
		super(GlobalVar.getTexture(R.raw.kosmos),400,240,1);
		
		borodaka = new GameBatchObject(GlobalVar.getTexture(R.raw.boss3_mainboss),508,150,500000);
		borodaka.visible = false;
		borodaka.autoanim = true;
		borodaka.pinponganim = true;
		borodaka.scaleX=0;
		borodaka.scaleY=0;
	}
	
	private float spdb = 0;
	
	@Override
	public void enterFrame()
	{
		if (mode == 0)
		{
			// Moving to mode 1 first makes the flashes below get created only once.
			mode = 1; //Стартуем вспышки
			
			//Мигаем бородакой
			flash1 = new Flash_blue(508,150);
			// Both flashes get identical settings, start at scale 0 and sit still at the boss's
			// starting point.
			flash1.flash_maxScale = 1.5f;
			flash1.alpha_factor = 1.0f;
			flash1.flash_spdScaleIn = 0.03f;
			flash1.flash_spdScaleOut = 0.02f;
			flash1.spdX = 0;
			flash1.scaleX=0;
			flash1.scaleY=0;
			flash1.enableCamera = false;
			
			flash2 = new Flash_blue(508,150);
			flash2.flash_maxScale = 1.5f;
			flash2.alpha_factor = 1.0f;
			flash2.flash_spdScaleIn = 0.03f;
			flash2.flash_spdScaleOut = 0.02f;
			flash2.spdX = 0;
			flash2.scaleX=0;
			flash2.scaleY=0;
			flash2.enableCamera = false;
			
			borodaka.visible = true;
		}
		
		if (mode == 1)
		{
			borodaka.angle+=0.3f;
			// The orbit radius is 1.4 × spdb², at angle/3. For example, spdb 10 gives radius 140.
			borodaka.posx = (float)(508 + Math.cos(borodaka.angle/3)*(spdb*spdb*1.4f));
			borodaka.posy = (float)(150 + Math.sin(borodaka.angle/3)*(spdb*spdb*1.4f));
			// Scale grows by spdb/300 while spdb rises 0.12 per frame. Scale therefore passes 5.5
			// around frame 167, long before spdb passes 40 near frame 334.
			borodaka.scaleX = borodaka.scaleX + (spdb/300);
			spdb += 0.12;
			if (borodaka.scaleX > 5.5f) borodaka.visible = false;
			borodaka.scaleY = borodaka.scaleX;
			
			if (spdb > 40)
			{
				// Mode 2 matches neither block, so the scene change is requested once and the boss
				// stops moving.
				mode = 2;
				GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene8_frame1), 150,
	    				new Loader()
	    				{
							@Override
							public void onLoad() {
								GlobalVar.getRender().scene.SetState("SCENE8");
							}			
	    				});
			}
		}
		
		super.enterFrame();
	}

}
