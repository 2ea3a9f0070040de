/*
 * Cloud that, after the normal cloud update, switches screens once posx drops below 600 minus the
 * camera offset and border width. The loader callback then unpauses rendering and calls
 * returnGame.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Bird_cloud_end extends Bird_cloud_custom{
	
	private boolean switchReturn = false;
	
	public Bird_cloud_end(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
	}
	
	@Override
	public void enterFrame() {
		super.enterFrame();
		
		if (-GLRender.CAMERA_X + 600 - GlobalVar.borderWidth > posx) {
			// switchReturn keeps the screen change from firing again on later frames.
			if (!switchReturn) {
				switchReturn = true;
				GlobalVar.getRender().changeScreen("", 0, new Loader() {
					@Override
					public void onLoad() {
						GLRender.PAUSE = false;
						Bird_cloud_end.this.hero.birdsky.bird.returnGame();
					}
				});
			}
		}
	}
}
