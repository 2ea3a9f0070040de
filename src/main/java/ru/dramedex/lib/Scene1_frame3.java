/*
 * Last panel of the opening cutscene: a background with four animated sprites. After 650 frames it
 * advances the game's level and loads the current scene directly through game, with no
 * changeScreen call. Its shutdown releases the four sprites before the panel itself.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Scene1_frame3 extends GameObject {
	
	/**
	 * Counts frames; it is set to -9999 on the switch, so another trigger would need more than
	 * 10,000 further frames.
	 */
	private int nextframe = 0;  // Начать игру
	
	public Game game;

	private GameObject b1;
	private GameObject b2;
	private GameObject b3;
	private GameObject b4;

	public Scene1_frame3(Game game) { super(GlobalVar.getTexture(R.raw.scene1_frame3_bg), 400.0f, 240.0f, 0);
			
		this.game = game;
		
		b1 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame3_b1), 100.0f, 280.0f, 2);
		b1.autoanim = true;
		b1.pinponganim = true;
		b1.animspeed = 0.2f;
		
		b2 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame3_b2), 260.0f, 400.0f, 3);
		b2.autoanim = true;
		b2.pinponganim = true;
		b2.animspeed = 0.15f;

		b3 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame3_b3), 630.0f, 320.0f, 4);
		b3.autoanim = true;
		b3.pinponganim = true;
		b3.animspeed = 0.15f;
		b3.mirrorX = true;
		
		b4 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame3_b4), 420.0f, 340.0f, 5);
		b4.autoanim = true;
		b4.pinponganim = true;
		b4.animspeed = 0.18f;
		b4.mirrorX = true;
		
	}
	
	@Override
	public void enterFrame() {
		
		// Первые кадры медленнее, дальше анимация быстрая
		if (b1.animpos < 2) {
			// b1 plays its first two frames at 0.1 and the rest at 0.25.
			b1.animspeed = 0.1f;
		} else {
			b1.animspeed = 0.25f;
		}		
		
		// Следующий фрейм
		nextframe++;
		if (nextframe > 650) {
			nextframe = -9999;
			
			// nextLevel runs before loadCurrentScene, so the loaded scene belongs to the advanced
			// level.
			game.nextLevel();
			game.loadCurrentScene();

		}
		
	
		

		super.enterFrame();
	}
	
	@Override
	public void shutdown() { 
		
		b1.shutdown();
		b2.shutdown();
		b3.shutdown();
		b4.shutdown();
		

		super.shutdown();
	}

}
