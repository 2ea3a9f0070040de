/*
 * Second cutscene panel: a background with four looping animated sprites that plays for 650
 * frames. On the 651st frame it requests a screen change. The Loader callback shuts this panel
 * down, along with its four sprites, and creates Scene1_frame3 with the same game.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Scene1_frame2 extends GameObject {
	
	/**
	 * Counts frames and is reset to 0 when the change is requested.
	 */
	private int nextframe = 0;  // след. фрейм через 650
	
	public Game game;

	private GameObject b1;
	private GameObject b2;
	private GameObject b3;
	private GameObject b4;

	public Scene1_frame2(Game game) { super(GlobalVar.getTexture(R.raw.scene1_frame2_bg), 400.0f, 240.0f, 0);
			
		this.game = game;

		b1 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame2_b1), 480.0f, 185.0f, 2);
		b1.autoanim = true;
		b1.pinponganim = true;
		b1.animspeed = 0.5f;
			
		b2 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame2_b2), 480.0f, 380.0f, 3);
		b2.autoanim = true;
		b2.pinponganim = true;
		b2.animspeed = 0.35f;

		b3 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame2_b3), 235.0f, 410.0f, 4);
		b3.autoanim = true;
		b3.pinponganim = true;
		b3.animspeed = 0.35f;
		b3.mirrorX = true;
		// b3 and b4 are drawn at 70% size; b3 is also mirrored.
		b3.scaleX = 0.7f;
		b3.scaleY = 0.7f;
		
		b4 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame2_b4), 690.0f, 240.0f, 5);
		b4.autoanim = true;
		b4.pinponganim = true;
		b4.animspeed = 0.3f;
		b4.scaleX = 0.7f;
		b4.scaleY = 0.7f;

	}
	
	@Override
	public void enterFrame() {
		
		// Следующий фрейм
		nextframe++;
		if (nextframe > 650) {
			nextframe = 0;
			
			// Same handover as the first panel, with 250 instead of 200 passed to changeScreen.
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene1_frame3), 250, new Loader() {
				@Override
				public void onLoad() {
					Scene1_frame2.this.shutdown();	
					new Scene1_frame3(Scene1_frame2.this.game);
				}			
			});		
		}
		
		
		
		super.enterFrame();
	}
	
	@Override
	public void shutdown() { 
		
		// All four sprites are released before the panel itself.
		b1.shutdown();
		b2.shutdown();
		b3.shutdown();
		b4.shutdown();
		

		super.shutdown();
	}

}
