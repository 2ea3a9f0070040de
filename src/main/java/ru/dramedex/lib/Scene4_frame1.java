/*
 * Panel that starts the zastavka music and shows one image with a caption at 80% scale near the
 * bottom. After 400 frames it requests a screen change. The callback shuts the panel down and sets
 * the render scene's state to "BOSS2".
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Text;

public class Scene4_frame1 extends GameObject {
	
	private int nextframe = 0;  // след. фрейм через 400
	
	public Game game;

	public Scene4_frame1(Game game) { super(GlobalVar.getTexture(R.raw.scene4_frame1), 400.0f, 240.0f, 0);
			
		this.game = game;
		
		GlobalVar.playMusic(R.raw.zastavka, true);
		
		// Caption centred at x 400 and y 435, using the renderer's systemfont.
		Text ltx = new Text(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.scene4_frame1_1), 400f, 435f, 2);
		ltx.scale = 0.8f;
		
	}
	
	@Override
	public void enterFrame() {
		
		// Следующий фрейм
		nextframe++;
		if (nextframe > 400) {
			// Set to -400 so a repeat would need 801 more frames.
			nextframe = -400;
			
			GlobalVar.getRender().changeScreen("", 100, new Loader() {
				@Override
				public void onLoad() {
					Scene4_frame1.this.shutdown();	
					// Start bitva
					GlobalVar.getRender().scene.SetState("BOSS2");
				}			
			});		
		}
		
		super.enterFrame();
	}

}
