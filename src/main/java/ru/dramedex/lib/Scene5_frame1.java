/*
 * Same layout as the third scene's panel: its own image, the zastavka music, a next button that
 * calls game.loadCurrentScene and a rate button that calls game.rateApp. enterFrame only defers to
 * the base class.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Scene5_frame1 extends GameObject {

	public Game game;
	
	public Scene5_frame1(final Game game) { super(GlobalVar.getTexture(R.raw.scene5_frame1), 400.0f, 240.0f, 0);
			
		this.game = game;
		
		GlobalVar.playMusic(R.raw.zastavka, true);
		
		// The position keeps the button 130 units in from the right border and 40 units up from
		// the bottom border.
		ButtonText bnext = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_next), R.raw.button2, 
									800.0f-GlobalVar.borderWidth-130.f,480-GlobalVar.borderHeight-40.f, false, 100, new Loader() {
			@Override
			public void onLoad() {
				game.loadCurrentScene();
			}
		});
		bnext.attention = false;
		
		// Shares the row with the next button, 250 units to its left, and is the one marked with
		// attention.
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
