package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;

/**
 * Sky checkpoint that records where restart and retry resume from.
 */
public class Bird_checkpoint extends GameObject{

	private boolean activate = false;
	private BirdHero hero = null;//ссылка на Героя 
	
	//конструктор
	public Bird_checkpoint(BirdHero h, float x, float y){
		
		super(GlobalVar.getTexture(R.raw.chekpoint), x, y, 99999);
		enableCamera = true;//привязать к камере по надобности
		blendmode = 2;//прозрачность
		
		hero = h;
		
	}
	
	@Override
	public void enterFrame(){
		
		setVisibleOnCamera(500);//пассивная и активная зона (или только активная зона(без check rectangle))
		
		// Hero position is in screen space, so the camera offset is subtracted to compare with the
		// checkpoint's level position.
		if (hero.posx - GLRender.CAMERA_X > posx && activate == false){//когда герой прошёл эту точку
			GlobalVar.playSound(R.raw.helium_sound);
			activate = true;
		}
		
		if (activate == true) {
			// Fades out by 0.08 per frame, about 13 frames.
			colorA = colorA - 0.08f;
			if (colorA < 0){//закрываем если исчезли
				shutdown();
				
				// Saved only once fully faded; losing before that keeps the previous checkpoint.
				hero.birdsky.bird.checkpointX = posx + 50;
				
			}
		}
		
		
		
		super.enterFrame();
		
	}
	
}
//==============================================================
//КОНЕЦ КЛАССА
