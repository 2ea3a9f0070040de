/*
 * First panel of the opening cutscene: a full-screen background with four looping animated
 * sprites. Each frame it adjusts two of those animations and counts up to 650. On the 651st frame
 * it asks the renderer to change screen, and the Loader callback shuts this panel down and creates
 * Scene1_frame2 with the same game. shutdown releases the four sprites before the background.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Scene1_frame1 extends GameObject {
	
	private int time = 0;
	/**
	 * Counts frames and is reset to 0 when the change is requested.
	 */
	private int nextframe = 0;  // след. фрейм через 650
	
	public Game game;

	private GameObject baran;
	private GameObject leyka;
	private GameObject grabli;
	private GameObject baby;

	public Scene1_frame1(Game game) { super(GlobalVar.getTexture(R.raw.scene1_frame1), 400.0f, 240.0f, 0);
			
		this.game = game;

		baran = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame1_repa), 235.0f, 185.0f, 2);
		baran.autoanim = true;
		baran.pinponganim = true;
		baran.animspeed = 0.15f;
			
		leyka = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame1_leyka), 295.0f, 345.0f, 5);
		leyka.autoanim = true;
		leyka.pinponganim = false;
		leyka.animspeed = 0.25f;
		leyka.mirrorX = true;

		grabli = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame1_grabli), 545.0f, 360.0f, 4);
		grabli.autoanim = true;
		grabli.pinponganim = true;
		grabli.animspeed = 0.15f;
		
		baby = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame1_baby), 235.0f, 410.0f, 3);
		baby.autoanim = true;
		baby.pinponganim = true;
		baby.animspeed = 0.3f;
		

	}
	
	@Override
	public void enterFrame() {
		
		// Лейка задерживается на первом кадре, дальше анимация быстрая
		if (leyka.animpos < 1) {
			// While animpos is below 1, the watering can crawls at 0.01 per frame, so it holds on
			// its first frame for about 100 frames.
			leyka.animspeed = 0.01f;
		} else {
			leyka.animspeed = 0.25f;
		}
		
		// Сын режет воздух
		time++;
		// Every 41 frames the baby toggles between stopped and playing: its initial 0.3 is above
		// 0.2 so it stops at frame 0, then 0 gives 0.25, then 0.25 stops it again.
		if (time > 40) {
			time = 0;
			if (baby.animspeed > 0.2f) {
				baby.animspeed = 0;
				baby.animpos = 0;
			} else baby.animspeed = 0.25f;
		}
		
		
		// Следующий фрейм
		nextframe++;
		if (nextframe > 650) {
			nextframe = 0;
			
			// The callback does the handover: this panel is shut down before the next one is
			// constructed, and game is passed along.
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene1_frame2), 200, new Loader() {
				@Override
				public void onLoad() {
					Scene1_frame1.this.shutdown();	
					new Scene1_frame2(Scene1_frame1.this.game);
				}			
			});		
		}
		
		
		
		super.enterFrame();
	}
	
	@Override
	public void shutdown() { 
		
		// The sprites created in the constructor are shut down here, ahead of the panel itself.
		baran.shutdown();
		leyka.shutdown();
		grabli.shutdown();
		baby.shutdown();
		

		super.shutdown();
	}

}
