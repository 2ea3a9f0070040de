package ru.dramedex.lib;

import candy.lite.Button;
import candy.lite.ButtonCheckBox;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Label;
import candy.lite.LabelPopup;
import candy.lite.Loader;
import candy.lite.Text;

//мини-игра полёта на орле в небе
public class BirdSky extends GameObject{
		
	/**
	 * Sky background object of the mini-game; it builds the hero, level, UI and life bar.
	 */
	private float time = 0;//таймер появления облаков
	private float nexttime = 0;
	
	private boolean alignToCenter = false;//отныне мы сосредоточены на центре
	private float timeAim = 0;//сколько в центре
	
	public LabelPopup labelp1 = null;
	public LabelPopup labelp0 = null;
	
	public int countLife = 3;
	public int nextimemoln = 500;
	private int timemoln = 0;
	
	//GameObjects
	public Bird bird = null;//сылка на основной объект(движение в основной игре)
	private BirdHero hero = null;//Герой в небе
	private Label messageAlign = null;
	private GameObject aim = null;
	private Text label_time = null;
	private ButtonCheckBox btnPause;//пауза
	private ButtonCheckBox btnOption;//настройки(треть)
	
	//конструктор
	public BirdSky(Bird b){
		
		super(GlobalVar.getTexture(R.raw.skybg), 0, 0, 70);//небо
		bird = b;//основной объект		
		
		pivx = width / 2;
		pivy = height / 2;
		
		hero = new BirdHero(this, 100, 240);//Герой в небе
		b.lvl.loadSky(hero);//подгружаем уровень в небе
		
		// Restart and retry resume from the last checkpoint reached; 400 offsets it to mid-screen.
		GLRender.CAMERA_X = -b.checkpointX + 400;//ставим последнюю известную камеры
		GLRender.CAMERA_Y = 0;
		
		messageAlign = new Label(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.tip_bird), 400, 345, 100);
		messageAlign.centerX = true;
		messageAlign.centerY = false;
		messageAlign.scale = 0.75f;
		
		aim = new GameObject(GlobalVar.getTexture(R.raw.aim), 400, 240, 81);
		// Countdown shown while the hero is held inside the aim circle.
		label_time = new Text(b.lvl.game.gamefont1, "", 400, 240, 110);
		label_time.centerX = true;
		label_time.centerY = true;
		label_time.scale = 1;
		
		// Base sky tint is R=G=0.5 with B=1; lightning raises all three to 1 for a flash.
		colorG = 0.5f;
		colorR = 0.5f;
		
		float scalef = GlobalVar.getRender().UIScale;//учитываем размер экрана
		
		//основные кнопки управления		
		new Button(R.raw.restart, GlobalVar.sceneWidth - GlobalVar.borderWidth - 25 * scalef - 10, 25 * scalef + 5 + GlobalVar.borderHeight, true, 120, new Loader(){
	        	            
			@Override
	        public void onLoad(){ 
	            		
				GLRender.PAUSE = false;
	        		
		        //--- очистка экрана объектов ---
 				GlobalVar.getRender().shutdownActiveObjects();//закрываем все актиыные объекты в точеной сцене
	        		                
 				bird.initSkyGame();//новый запуск программы в небе
 				
 				GlobalVar.stopMusic();
 				
	        }
	        
	    });	
		
		btnPause = new ButtonCheckBox(R.raw.pause_play, GlobalVar.sceneWidth - GlobalVar.borderWidth - 75 * scalef - 20, 25 * scalef + 5 + GlobalVar.borderHeight, true, 130, new Loader(){
	        	            
			@Override
	        public void onLoad(){ 
	            		
				// The pause state follows the checkbox state.
				GLRender.PAUSE = btnPause.chk;//ставим или снимаем паузу
	    		                
	        }
	        
	    });
		
		btnOption = new ButtonCheckBox(R.raw.controls, GlobalVar.sceneWidth - GlobalVar.borderWidth - 125 * scalef - 30, 25 * scalef + 5 + GlobalVar.borderHeight, true, 140, new Loader(){
	        
			@Override
	        public void onLoad(){ 
				
				//чередуем режимы
				if (BirdHero.controlMode == 0){
					BirdHero.controlMode = 1;
				}else{
					BirdHero.controlMode = 0;
				}
				
				// Clearing the touch target to the current position keeps the bird from flying to
				// an old touch point after switching mode.
				hero.moveX = hero.posx;
				hero.moveY = hero.posy;
	        		    
				float scalef = GlobalVar.getRender().UIScale;//учитываем размер экрана
				
				//--- сообщение - управление ---
				if (BirdHero.controlMode == 1){//Акселерометр
					
					// Only one control-mode popup is shown; the other mode's popup is removed
					// first.
					if (labelp0!=null){
						labelp0.shutdown();
						labelp0 = null;
					}
					labelp1 = new LabelPopup(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.option_bird1), GlobalVar.sceneWidth - GlobalVar.borderWidth - 125 * scalef - 30, 75 * scalef + 5 + GlobalVar.borderHeight, 150, 60);//всплывающее сообщение о режиме управления
					labelp1.centerY = false;

				}
				
				if (BirdHero.controlMode == 0){//Касание пальце в определённое место экрана
				
					if (labelp1!=null){
						labelp1.shutdown();//убираем прошлое сообщение
						labelp1 = null;
					}
					labelp0 = new LabelPopup(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.option_bird0), GlobalVar.sceneWidth - GlobalVar.borderWidth - 125 * scalef - 30, 75 * scalef + 5 + GlobalVar.borderHeight, 150, 60);
					labelp0.centerY = false;
				
				}
	        		                
	        }
	        
	    });
		
		// The checkbox starts in line with the static control mode, which outlasts restarts.
		if (BirdHero.controlMode != 1){
        	btnOption.chk = false;
        }else{
        	btnOption.chk = true;
        }
		
		//шкала жизни
		new BirdLifeBar(GlobalVar.borderWidth + 120, GlobalVar.borderHeight + 5, this);
				
	}
	
	//обновление состояния
	@Override
	public void enterFrame (){
		
        //затухание вспышки молнии
		colorB = colorB - 0.5f;
	    // Flash fades by 0.5 per frame back to the base tint, so it lasts only a frame or two.
	    if (colorB <1) colorB = 1;
	    
	    colorR = colorR - 0.5f;
		if (colorR < 0.5f) colorR = 0.5f;
        colorG = colorR;
        
        timemoln++;
        if (timemoln > nextimemoln){
        	timemoln = 0;
        	colorR = 1;
            colorG = 1;
            colorB = 1;
            //-----
            if (Math.random() > .3f){
            	nextimemoln = (int) (3 + Math.random() * 2);//следующая вспышка почти сразу
        	}else{
        		nextimemoln = 400;//долгая пауза до следующей молнии
        	}
        }
        
        if (alignToCenter == false){
	    
        	//--- ждём, пока Герой продержится в центре прицела ---
        	if (distanceP2P(400, 240, hero.posx, hero.posy) < 90){
        	
        		timeAim++;//считаем время в центре
        	
        		// Countdown 3,2,1: timeAim 0→3, 50→2, 100→1, 150→0.
        		label_time.text = ""+((int)((150-timeAim)/50)+1);
	    		
	    		// After centring, the music starts and the aim UI is removed; from then on the
	    		// camera scrolls.
	    		if (timeAim > 150){
	    			alignToCenter = true;//активируем центрирование тебя
	    			
	    			GlobalVar.playMusic(R.raw.orel_music, true);
	    			
	    			//объекты больше не нужны, убиваем
	    			messageAlign.shutdown();
	    			aim.shutdown();
	    			label_time.shutdown();
	    			
	    		}
        	
        	}else{
        	
        		label_time.text = "";
        		timeAim = 0;
        	
	    	}
	    
        }else{//двигаем камеру после центрирования
        	
        	// Camera scrolls 1 per frame, so the level moves past.
        	GLRender.CAMERA_X = GLRender.CAMERA_X - 1;
        	
        	
        }
	    
	    textureDisplacementX = textureDisplacementX + 0.0005f;//прокрутка текстуры неба
	    
		//--- коды создания облачка ---
	    time = time + 1;
	    
	    if (time > nexttime){//генератор случайности
	    	
	        // A new cloud comes every 100..200 frames, picking one of two textures at random.
	        nexttime = (float) (Math.random() * 100+ 100);
	        time = 0;
	        
	        if (Math.random() > 0.5){	    
		        new BirdSkyCloud(GlobalVar.getTexture(R.raw.cloud1), 0, (float) (Math.random() * 480) );
	        }else{
		        new BirdSkyCloud(GlobalVar.getTexture(R.raw.cloud2), 0, (float) (Math.random() * 480) );
	        }
	    	        	
	    }
	    
	}
	
	@Override
	public void draw (){
		
        super.draw();
		
	}
	
}
//==============================================================
//КОНЕЦ КЛАССА
