/*
 * Cutscene panel that starts the looping zastavka music, shows one image for 400 frames, then
 * requests a screen change. The Loader callback shuts this panel down and creates Scene2_frame2
 * with the same game.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Scene2_frame1 extends GameObject {
	
	private int nextframe = 0;  // след. фрейм через 400
	
	private Game game;

	public Scene2_frame1(Game game) { super(GlobalVar.getTexture(R.raw.scene2_frame1), 400.0f, 240.0f, 0);
			
		this.game = game;
		
		GlobalVar.playMusic(R.raw.zastavka, true);
		
	}
	
	@Override
	public void enterFrame() {
		
		// Следующий фрейм
		nextframe++;
		if (nextframe > 400) {
			// Set to -400 rather than 0, so a repeat trigger would need 801 more frames.
			nextframe = -400;
			
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene2_frame2), 200, new Loader() {
				@Override
				public void onLoad() {
					Scene2_frame1.this.shutdown();	
					new Scene2_frame2(game);
				}			
			});		
		}
		
		super.enterFrame();
	}

}
