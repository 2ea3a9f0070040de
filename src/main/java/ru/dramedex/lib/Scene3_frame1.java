/*
 * Static panel with two buttons and the looping zastavka music. The right button calls
 * game.loadCurrentScene, the left one calls game.rateApp. enterFrame adds nothing to the base
 * behaviour.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Scene3_frame1 extends GameObject {

	public Game game;
	
	public Scene3_frame1(final Game game) { super(GlobalVar.getTexture(R.raw.scene3_frame1), 400.0f, 240.0f, 0);
			
		this.game = game;
		
		GlobalVar.playMusic(R.raw.zastavka, true);
		
		// x is 800 minus borderWidth minus 130, and y is 480 minus borderHeight minus 40, so the
		// button keeps a fixed offset from the bottom-right border.
		ButtonText bnext = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_next), R.raw.button2, 
									800.0f-GlobalVar.borderWidth-130.f,480-GlobalVar.borderHeight-40.f, false, 100, new Loader() {
			@Override
			public void onLoad() {
				game.loadCurrentScene();
			}
		});
		bnext.attention = false;
		
		// Placed 250 units left of the next button on the same row; it is the only one with
		// attention set.
		ButtonText brate = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_rate), R.raw.button2,
									800.0f-GlobalVar.borderWidth-130.f-250.f,480-GlobalVar.borderHeight-40.f, false, 100, new Loader() {
			@Override
			public void onLoad() {
				game.rateApp();
			}
		});
		brate.attention = true;
		
		
	}
	
	@Override
	public void enterFrame() {
						
		super.enterFrame();
	}
	
	
}
