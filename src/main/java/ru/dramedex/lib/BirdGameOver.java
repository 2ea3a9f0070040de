package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

/**
 * Game-over screen for the sky mini-game with a retry button that restarts the sky game.
 */
public class BirdGameOver extends GameObject{

	private int mode = 0;
	private Bird bird = null;
	
	//--- конструктор ---
	public BirdGameOver(Bird b){
		
		super(GlobalVar.getTexture(R.raw.bird_gameover), 400, 240, 170);
		bird = b;
		
		b.lvl.game.setAdVisible(true);
		
		new ButtonText(b.lvl.game.gamefont2, GlobalVar.getString(R.string.btn_retry), R.raw.button2, GlobalVar.borderWidth + GlobalVar.getTexture(R.raw.button2).width / 2 + 5, GlobalVar.sceneHeight - GlobalVar.borderHeight - 35, false, 180, new Loader(){
		    
			@Override
		    public void onLoad(){ 
				
				// The button only raises a flag; the screen change runs in enterFrame, and the
				// mode check keeps repeated presses from restarting it twice.
				if (mode == 0) mode = 1;//при нажатие кнопки, меняем режим и переключаем сцену(если вы запускаете логику на событие в поток игры (main), ставите поле флага, не позволяющее много раз запускать определённый кусок кода)	
				
				bird.lvl.game.setAdVisible(false);
				
		    }
		});
		
	}
	
	//--- фрейм обновления ---
	@Override
	public void enterFrame(){
		
		//--- кнопка(ам) ---
		if (mode == 1){//выполняем только то, что нам нужно, и нужно именно в mode - 1, сбрасываем игровую сцену, в новую (для этого и нужен mode==1, чтобы прерывать поток)
			
			// mode becomes 2 right after queuing, so changeScreen is requested only once per game
			// over.
			GlobalVar.getRender().changeScreen("", 0.0f, new Loader(){ //переключаем игровой экран (с обнволнеием координат, если нужно)
 		        	
 				
 	 		    //--- игровой экран освобождается до переключения (можно очищать любые ресурсы, которые больше не нужны) ---
 				@Override
 			    public void onLoad(){ 
 		        	
            		// Clears pause in case the game was paused when it ended, otherwise the
            		// restarted scene would stay frozen.
            		GLRender.PAUSE = false;
         		GlobalVar.getRender().shutdownActiveObjects();//закрываем все активные объекты в текущей сцене
         		bird.initSkyGame();
         			
 		        }
 		        
 		    });
 		    mode = 2;
			
		}
		
		super.enterFrame();
		
	}
}
//==============================================================
//КОНЕЦ КЛАССА
