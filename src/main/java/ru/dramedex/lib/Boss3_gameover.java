/*
 * A game-over panel with a retry button. A press only sets mode 1; the next enterFrame sets mode 2
 * and requests a screen change whose loader clears PAUSE, calls shutdownAll and builds a new Boss3
 * with the same game.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Texture;

public class Boss3_gameover extends GameObject
{
	private int mode=0;
	private Game game;
	
	public Boss3_gameover(final Game game,Texture temp)
	{
		super(temp,400, 240, 170);
		this.game=game;
		
		new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_retry),
        		R.raw.button2, GlobalVar.borderWidth+GlobalVar.getTexture(R.raw.button2).width/2+5, 
        		GlobalVar.sceneHeight-GlobalVar.borderHeight-35, false, 180,new Loader()
        {

			@Override
			public void onLoad()
			{
                // Only the first press counts; later presses leave mode unchanged.
                if(mode==0) {mode=1;}				
			}
        });
		
		 MainActivity.sendEvent("GAME OVER", "BOSS3");
	}
	
	@Override
	public void enterFrame()
	{
		if(mode==1)
		{
			// Set before changeScreen so the screen change is requested only once.
			mode=2;
            GlobalVar.getRender().changeScreen("", 0, new Loader()
            {

    			@Override
    			public void onLoad()
    			{
    				 GLRender.PAUSE=false;
    			     GlobalVar.getRender().shutdownAll();
    			     new Boss3(game);
    			}
            	
            });
			
		}
		
		super.enterFrame();
	}
	
}
