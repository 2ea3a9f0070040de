/*
 * Follow-up panel that shows one image for 300 frames. It then requests a screen change whose
 * callback shuts the panel down and switches the render scene's state to "BOSS1".
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Scene2_frame2 extends GameObject {
	
	private int nextframe = 0;  // след. фрейм через 300
	
	public Game game;

	public Scene2_frame2(Game game) { super(GlobalVar.getTexture(R.raw.scene2_frame2), 400.0f, 240.0f, 0);
			
		this.game = game;
		
	}
	
	@Override
	public void enterFrame() {
		
		// Следующий фрейм
		nextframe++;
		if (nextframe > 300) {
			// Set to -800 after the request, so a repeat would need 1,101 more frames.
			nextframe = -800;
			
			GlobalVar.getRender().changeScreen("", 50, new Loader() {
				@Override
				public void onLoad() {
					Scene2_frame2.this.shutdown();	
					// Start bitva
					GlobalVar.getRender().scene.SetState("BOSS1");
				}			
			});		
		}
		
		super.enterFrame();
	}

}
