/*
 * Shows the end-of-level picture chosen by result: 0, 1 or 2 pick a background and a set of
 * auto-animated sprites, and any other value keeps levelend1_bg with no sprites. The looping
 * zastavka track starts at once. After 300 frames enterFrame asks the renderer to change screen,
 * and its callback sets the scene state to "PODVAL".
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Level_result extends GameObject {

	private int time = 0;
	public Game game;
	
	public Level_result(int result, Game game){
		super(GlobalVar.getTexture(R.raw.levelend1_bg), 400, 240, 0);
		this.game = game;
		//включаем музыку
		GlobalVar.playMusic(R.raw.zastavka, true);
		
		//результат 0
		if(result==0){
			
			GameObject temp = new GameObject(GlobalVar.getTexture(R.raw.levelend1_b1), 720, 280, 1); 
			temp.autoanim = true;
			temp.pinponganim = true;
			temp.animspeed = 0.15f;
			
			GameObject temp1 = new GameObject(GlobalVar.getTexture(R.raw.levelend1_b2), 540, 390, 2);
			temp1.autoanim = true;
			temp1.pinponganim = true;
			temp1.animspeed = 0.1f;
			
			GameObject temp2 = new GameObject(GlobalVar.getTexture(R.raw.levelend1_b3), 120, 310, 3);
			temp2.autoanim = true;
			temp2.pinponganim = true;
			temp2.animspeed = 0.15f;
			
			GameObject temp3 = new GameObject(GlobalVar.getTexture(R.raw.levelend1_b4), 280, 115, 4); 
			temp3.autoanim = true;
			temp3.pinponganim = true;
			temp3.animspeed = 0.15f;
			
		}
		
		//результат 1
		if(result==1){
			
			// Replaces the levelend1 background passed to the super constructor.
			this.changeTexture(GlobalVar.getTexture(R.raw.levelend2_bg), 0, 0);
			
			GameObject temp = new GameObject(GlobalVar.getTexture(R.raw.levelend2_b1), 720, 280, 1); 
			temp.autoanim = true;
			temp.pinponganim = true;
			temp.animspeed = 0.15f;
			
			GameObject temp1 = new GameObject(GlobalVar.getTexture(R.raw.levelend2_b2), 410, 300, 2);
			temp1.autoanim = true;
			temp1.pinponganim = true;
			temp1.animspeed = 0.05f;
			
			GameObject temp2 = new GameObject(GlobalVar.getTexture(R.raw.levelend2_b3), 230, 350, 3);
			temp2.autoanim = true;
			// Only this sprite plays its frames straight through; the others ping-pong.
			temp2.pinponganim = false;
			temp2.animspeed = 0.15f;
			
			GameObject temp3 = new GameObject(GlobalVar.getTexture(R.raw.levelend2_b4), 560, 400, 4); 
			temp3.autoanim = true;
			temp3.pinponganim = true;
			temp3.animspeed = 0.15f;
			
		}
		
		//результат 2
		if(result==2){
			
			this.changeTexture(GlobalVar.getTexture(R.raw.levelend3_bg),0,0);
			
			GameObject temp = new GameObject(GlobalVar.getTexture(R.raw.levelend3_b1), 470, 380, 1); 
			temp.autoanim = true;
			temp.pinponganim = true;
			temp.animspeed = 0.2f;

		}
		
	}

	@Override
	public void enterFrame(){
		
		time++;
		
		if(time>300){
			// Pushed far negative so the screen change is requested once; reaching 301 again would
			// take 10300 more frames.
			time=-9999;
		    GlobalVar.getRender().changeScreen("", 0, new Loader(){
    			@Override
    			public void onLoad(){
    				GlobalVar.getRender().scene.SetState("PODVAL");
    			}
    		});
		}
		
		super.enterFrame();
	}
	
}
