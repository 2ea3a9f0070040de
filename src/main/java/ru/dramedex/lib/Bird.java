package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Texture;

/**
 * Carries the hero from the ground level into the sky mini-game and back. mode runs 0 (climb), 1
 * (descend over sky level), 2 (slow descent to ground), 3 (release hero), 4 (idle until shut
 * down).
 */
public class Bird extends GameObject{

	public Level lvl = null;//уровень
	
	private float birdX = 0;//координаты
	private float birdY = 0;
	
	private boolean active = false;//активация
	
	private float spdX = 0;//скорость полёта
	private float spdY = 0;
	
	private int mode = 0;//режим
	
	private float camx = 0;//камера
	private float camy = 0;
	
	private boolean switchSky = false;//переключение на небо
	
	public float checkpointX = 0;//координаты последней чекпоинта
	
	//текстуры
	private Texture bird = null;
	private Texture bird2 = null;
	
	//--- конструктор ---
	public Bird(float x,float y, Level level){
		
		super(GlobalVar.getTexture(R.raw.bird), x, y, 60);
		lvl = level;
		
		autoanim = true;//анимация
		pinponganim = true;
		enableCamera = true;		
		animspeed = 0.4f;
		
		// posx/posy are rewritten every frame from birdX/birdY, so birdX/birdY hold the real path
		// and posy adds a bob on top of it.
		birdX = x;//воссоздаём старое значение координаты(при переключении экрана объкты теряют координаты)
		birdY = y;
		
		bird = GlobalVar.getTexture(R.raw.bird);//первоначальная текстура
		bird2 = GlobalVar.getTexture(R.raw.bird2);//текстура с героем в когтях
		
	}
	
	//--- переход на игру в небе ---
	public void initSkyGame(){
		
		GlobalVar.getRender().freezALL();//останавливаем все объекты в теккущей сцене
		
		new BirdSky(this);//стартуем 
		
	}
	
	//--- возвращение на основную игру ---
	public void returnGame (){
		
		GlobalVar.getRender().shutdownActiveObjects();//закрываем все актиыные объекты в точеной сцене
		GlobalVar.getRender().unfreezALL();//размораживаем все объекты в теккущей сцене
		
		GlobalVar.stopMusic();//останавливаем нашу музыку в небе
		
	    GLRender.CAMERA_X = camx;//настраиваем позицию камеры
	    GLRender.CAMERA_Y = camy;
	    
	}
	
	//--- фрейм обновления ---
	@Override
	public void enterFrame (){
		
		posx = birdX;//координаты птицы
		// Vertical bob of up to ±40 around birdY driven by animpos; the hero is pinned to this
		// bobbing position too.
		posy = (float) (birdY + Math.cos(animpos/6.14f)*40);
		
		int i;
		
		//--- активация птицы ---
		if (distance(lvl.hero.centerX, lvl.hero.centerY - 50) < 80 && active == false){
			
			active = true;//активация
			changeTexture(bird2, 0, 0);//выставляем текстуру с героем
			// Hero mode 4 ignores collisions while carried; mode 3 below sets it back to 0.
			lvl.hero.mode = 4;//переводим Героя в mode = 4(режим игнора коллизий)
			lvl.hero.visible = false;//скрываем Героя
			
			GlobalVar.playSound(R.raw.eagle_sound);//звук взлёта
			GlobalVar.playSound(R.raw.pick_sound);//звук захвата Героя
			
			//--- эффект взлёта ---
			for (i=0;i<20;i++) new Nova_dust(posx, posy + 20, (float)(i/20f * Math.PI * 2) );
			Flash_blue fb = new Flash_blue(posx, posy + 20);//флэш
			fb.flash_maxScale = 3;
			fb.flash_spdScaleIn = 0.4f;
			fb.flash_spdScaleOut = 0.4f;
			
		}
		
		//--- активация перехода на небо ---
		if (active == true && mode == 0){//поднимаем Героя выше актиывной части экрана
	    
			animspeed = 0.5f;//ускоряем взмахи крыльев
						
  			// Speeds ramp up each frame and are clamped to 10, so the climb reaches full speed
  			// after about 200 frames horizontally.
  			spdX = spdX + 0.05f;
  			spdY = spdY - 0.03f;
  			if (spdX > 10) spdX = 10;
  			if (spdY < -10) spdY = -10;
	    			    	
	    	birdX = birdX + spdX;
  			birdY = birdY + spdY;
	    
  			lvl.hero.posx = posx;
  			lvl.hero.posy = posy;
  			
  			// switchSky keeps changeScreen from being queued again on later frames while posy
  			// stays above -1400.
  			if (posy < -1400 && switchSky == false){//когда мы имеем желаемую высоту, инициируем переход на наш мини мир в небе
  				
  				switchSky = true;
  				
  				GlobalVar.getRender().changeScreen("", 0.0f, new Loader(){ //переключаем игровой экран (с обнволнеием координат, если нужно)
			 	        
 		        	//--- игровой экран освобождается до переключения (можно очищать любые ресурсы, которые больше не нужны) ---
 				    public void onLoad(){ 
		        
 				        // Camera is saved before the sky scene moves it, so returnGame can restore
 				        // it.
 				        camx = GLRender.CAMERA_X;
 				        camy = GLRender.CAMERA_Y;
 				        
 				        GlobalVar.stopMusic();
 				        
	 					initSkyGame();//запускаем новую игру в небе
	 					
	 					// mode is set inside the loader, so descent starts only after the sky
	 					// scene is built.
	 					mode = 1;//базовый режим бездействие
	 					spdY = 0;//сбрасываем скорость
	 					
 				    }
 				});
  				
  			}
  			
  		}
		
		//--- мы уже в мире спавненом на небе, Героя пленили когти орла, на низ закрыт небом ---
		if (active == true && mode ==1){//опускаем Героя вниз, как можно ниже
	    
			spdX = spdX + 0.04f;
  			spdY = spdY + 0.04f;
  			if (spdX > 10) spdX = 10;
  			if (spdY > 10) spdY = 10;
	    			    	
	    	birdX = birdX + spdX;
  			birdY = birdY + spdY;
  			
  			// birdY is capped at 0, so the bird cannot sink below its starting height during this
  			// phase.
  			if (birdY > 0) birdY = 0;
	    
  			lvl.hero.posx = posx;
  			lvl.hero.posy = posy;
  			
  			// Camera offset of 35 while carried; mode 3 restores the normal 335.
  			lvl.hero.camy = 335 - 300;
  			
	  		int testY = 0;
			int searchStep = 60;//сколько тестов до уровня в столюбец
			
			// Probes 60 points 15 apart (0..885 below) for any block; one hit is enough to move to
			// mode 2.
			for (i = 0; i < searchStep;i++){
				testY = i * 15;
				if ( lvl.blockManager.testCollide(posx, posy + testY) != 0) mode = 2;//как только мы кого то встретил, начинаем дальнейшие активации
			}	
  				
  		}
		
		//--- переносим Героя в основной мир, десь он должен упасть вниз ---
		if (active == true && mode ==2){//спускаем вниз, делаем тест на землю
	    	
			spdX = spdX - 0.1f;
  			spdY = spdY - 0.1f;
  			// Speeds decay toward a minimum of 1 and 2, so the bird keeps drifting forward and
  			// down.
  			if (spdX < 1) spdX = 1;
  			if (spdY < 2) spdY = 2;
	    			    	
	    	birdX = birdX + spdX;
  			birdY = birdY + spdY;
	    
  			lvl.hero.posx = posx;
  			lvl.hero.posy = posy;
  			
  			int testY = 0;
			int searchStep = 60;//сколько тестов до уровня в столюбец
  			
  			// Finer probe here, 5 apart (0..295 below), so the drop happens close to the ground.
  			for (i = 0; i < searchStep;i++){
				testY = i * 5;
				if ( lvl.blockManager.testCollide(posx, posy + testY) != 0) mode = 3;//как только мы кого то встретил, начинаем дальнейшие активации
			}
	  			
  		}
		
		//--- сбросить всё ---
		if (active == true && mode ==3){
				
			changeTexture(bird, 0, 0);//меняем текстуру на простую светлую
			lvl.hero.visible = true;//показываем Героя
			lvl.hero.mode = 0;//сброс режима на нормальный
			
			lvl.hero.camy = 335;//камера вернулась в stand позицию
			
			lvl.hero.spdX = 0;//падение в поток
			lvl.hero.spdY = 0;
			
			lvl.hero.posx = posx;//выставляем нужную позицию
			// Hero is dropped 140 below the bird so it appears under the claws, with zero speed so
			// it falls straight.
			lvl.hero.posy = posy + 140;
			
	  			
			mode = 4;//останавливаем тя
  		
		}
			     
		//object control	 
        setVisibleOnCamera(600);

		// Removes the bird once the hero is more than 400 ahead of it.
		if (lvl.hero.posx - posx > 400) shutdown();//закрываем, когда Герой далеко ушёл вперёд
		
		super.enterFrame();
        
	}
}
//==============================================================
//КОНЕЦ КЛАССА
