/*
 * Shows the Boss2 game-over picture with a retry button, and restarts the Boss2 level once that
 * button is pressed. The button's loader only moves mode from 0 to 1. enterFrame then sees 1 and
 * sets 2, so the screen change is requested only once. Its loader unpauses rendering, shuts every
 * object down and builds a new Boss2 with the same game.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Boss2_Gameover extends GameObject {
	
	private Game game;
	
	public Boss2_Gameover(Game game)
	{
		super(GlobalVar.getTexture(R.raw.boss2_gameover),400,240,170);
		this.game = game;
		
		new ButtonText(game.gamefont2,
				GlobalVar.getString(R.string.btn_retry),
				R.raw.button2,
				GlobalVar.borderWidth + GlobalVar.getTexture(R.raw.button2).width / 2 + 5,
				GlobalVar.sceneHeight - GlobalVar.borderHeight - 35, false, 180,
				new Loader()
				{
					@Override
					public void onLoad() {
						if (mode == 0)
							mode = 1;
					}				
				});
		
		MainActivity.sendEvent("GAME OVER","BOSS2");
	}
	
	private int mode = 0;
	
	@Override
	public void enterFrame()
	{
		if (mode == 1){mode = 2;
			GlobalVar.getRender().changeScreen("", 0,
					new Loader()
					{
						@Override
						public void onLoad() {
							GLRender.PAUSE = false;
							GlobalVar.getRender().shutdownAll();
							new Boss2(game);
						}				
					});
		}
		
		super.enterFrame();
	}
}
