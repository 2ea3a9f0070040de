/*
 * Panel that shows one image for 450 frames and then requests a screen change titled with the
 * scene6_frame2 string. The callback shuts the panel down and sets the render scene's state to
 * "BOSS3". It starts no music of its own.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Scene6_frame1 extends GameObject {
	
	private int nextframe = 0;  // след. фрейм через 450
	
	public Game game;

	public Scene6_frame1(Game game) { super(GlobalVar.getTexture(R.raw.scene6_frame1), 400.0f, 240.0f, 0);
			
		this.game = game;
		
	}
	
	@Override
	public void enterFrame() {
		
		// Следующий фрейм
		nextframe++;
		if (nextframe > 450) {
			// Set to -400 after the request, so a repeat would need 851 more frames.
			nextframe = -400;
			
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene6_frame2), 350, new Loader() {
				@Override
				public void onLoad() {
					Scene6_frame1.this.shutdown();	
					// Start bitva
					GlobalVar.getRender().scene.SetState("BOSS3");
				}			
			});		
		}
		
		super.enterFrame();
	}

}
