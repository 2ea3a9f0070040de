package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameBatchObject;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Texture;

/**
 * The player's eagle in the sky mini-game: switches flight textures on timers, moves by touch or
 * accelerometer, and handles damage and losing.
 */
public class BirdHero extends GameObject{

	public static int delaySND1 = 0;
	public static int delaySND2 = 0;
	public static int delaySND3 = 0;
	
	public static int controlMode = 1;//1 - акселерометр (0 - касание).
	
	private float time = 0;
	private float nexttime = 60;
	private float time2 = 0;
	private float nexttime2 = 80;
	
	private int timeDMG = 0;
	
	public float moveX = 0;
	public float moveY = 0;
	
	private Boolean lose = false;
	
	private boolean switchGameover = false;
	
	public BirdSky birdsky = null;//ссылка на класс неба
	
	//текстуры
	private Texture bird3 = null;//стандартный полёт
	private Texture bird4 = null;//полёт с ускорением
	private Texture bird5 = null;//полёт с травлением
	private Texture bird6 = null;//эффект гейм-овера в небе
	private GameBatchObject glow = null;//подсвечивающий кадр травления
	
	//--- конструктор ---
	public BirdHero(BirdSky b, float x,float y){
		
		super(GlobalVar.getTexture(R.raw.bird4), x, y, 80);
		
		// Static sound delays are shared across instances, so every new hero resets them.
		delaySND1 = 0;
		delaySND2 = 0;
		delaySND3 = 0;
				
		angle = (float) -Math.PI/2;
		
		autoanim = true;//анимация
		pinponganim = true;//анимация пинг-понг
		animspeed = 0.3f;
						
		bird3 = GlobalVar.getTexture(R.raw.bird3);//стандартный полёт
		bird4 = GlobalVar.getTexture(R.raw.bird4);//полёт с ускорением
		bird5 = GlobalVar.getTexture(R.raw.bird5);//полёт с травлением
		bird6 = GlobalVar.getTexture(R.raw.bird_lose);//эффект гейм-овера в небе
		
		glow = new GameBatchObject(GlobalVar.getTexture(R.raw.bird6), posx, posy, 14);
		glow.autoanim = true;
		glow.visible = false;
		glow.blendmode = 2;
				
		moveX = posx;
		moveY = posy;
		
		birdsky = b;
		
	}
	
	//--- фрейм обновления ---
	@Override
	public void enterFrame (){
		
		//фоновое облачко
		new Trace_kapli(850, (float) (Math.random() * 480));	
		delaySND1++;
		delaySND2++;
		delaySND3++;
		
		time++;
		
		// Damage cooldown counts down each frame and stays at 0; damage only counts while it is 0.
		timeDMG--;
		if (timeDMG < 0) timeDMG = 0;
		
		if (lose == false){//если не гейм-овер
			
			//--- режим обычного полёта ---
		    if (time > nexttime){//генератор случайности
		    	
		        // Standard flight is triggered again after a random 70..150 frames.
		        nexttime = (float) (70 + Math.random() * 80);//значение следующего запуска режима стандартного полёта
		        time = 0;//ресет обработки режима стандартного полёта
		        
		        //--- запускаем режим стандартнй полёт ---
		        changeTexture(bird3, 0, 0);//меняем текстуру
			    time2 = 0;
			    animspeed = 0.3f;
		        		        	
		    }
		    
		    if (texture == bird3){//сам режим режим обычного полёта
		    	
		    	// time is held at 0 while in bird3, so the timer above cannot fire again until the
		    	// texture changes.
		    	time = 0;//сбрасываем время режима атаки
		        time2++;//увеличение таймера, для выхода из режима стандартного полёта
		        
		        //--- выход из режима стандартного полёта ---
		        if (time2 > nexttime2 && animpos > 8){//если достали нужное значение в анимации (важно - чтобы сесть на подножку)
		        	
		        	//--- возврат в стандартный режим полёта ---
			    	time2 = 0;//сбрасываем время режима стандартного полёта
			        nexttime2 = (float) (10 + Math.random() * 80);//случайный отсчёт режима стандартного полёта
		        	changeTexture(bird4, 0, 0);//ставим текстуру ускорения
				    animspeed = 0.3f;//ставим темп крыльев			    
		        	
		        };
		    	
		    }
		    
		    //--- режим атаки орла ---
		    if (texture == bird5){//состояние рисования на экране эффекта травления на небе
		    	
		        glow.visible = true;//включаем эффект травления
		        
		        // Glow frames loop randomly within 0..6 once they pass frame 5.
		        if (glow.animpos > 5) glow.animpos = (float) (Math.random() * 6);//анимируем
			    
		        //--- следуем за главным объектом ---
		        glow.posx = posx;
		        glow.posy = posy;
		        glow.angle = angle;		       
		        glow.scaleX = (float) (1 + Math.random() * 0.25);//немного пульсируем
		    
		    }else{//состояние прочих текстур
			    
		    	glow.visible = false;//выключаем эффект атаки орла
			    
		    }
		    
		    //--- движение к точке касания ---
		    if (controlMode == 0){
			
			    // Stops within 10 units of the target so the bird does not jitter around it.
			    if (distanceP2P(posx,posy,moveX,moveY) > 10){//если объект не нашёл точку назначения
				
				    float an = (float) Math.atan2(moveY - posy,moveX - posx);//обсчитываем угол до нужной точки
				
				    // Horizontal step 6 and vertical step 4 per frame, so vertical movement is
				    // slower.
				    posx = (float) (posx + Math.cos(an) * 6);
			        posy = (float) (posy + Math.sin(an) * 4);
			    
			        //--- наклон головы ---
			        if (Math.cos(an) > -0.5){//если вектор ниже линии горизонта
			        
			        float toan = (float) -(an + Math.PI/2);//угол обратно, что бы голва была вниз наклонена
			        // Blends 1/11 toward the target angle each frame for a smooth turn.
			        angle = (angle*10 + toan)/11;//медленно поворачиваем на этот угол
			        
			        }else{//если ни так - голова смотрит вверх
			        
			        angle = (float) ((angle*10 - (Math.PI/2)) / 11);
			        
			        }
			        
				    //--- состояние текстуры ---
				    if (texture != bird5){//если не в состояние травления на небе
				        
				    	if (Math.cos(an) > 0){//ставим нужную текстуру
				    		
				    		changeTexture(bird3, 0, 0);//меняем текстуру
						    time2 = 0;
						    time = 0;
						    animspeed = 0.4f;
				    		
				    	}else{
				        
				    		changeTexture(bird4, 0, 0);//меняем текстуру
						    time = 0;
						    time2 = 0;
						    animspeed = 0.3f;
						    
				        }
				        
				    }
				
			    }else{
			
				    angle = (float) ((angle*10 - (Math.PI/2)) / 11);
				    
			    }
			    
		    }
		    
		    //--- движение по акселерометру ---
		    if (controlMode == 1){
			    
		    	// Tilt moves the bird twice the accelerometer reading per frame, with both axes
		    	// inverted.
		    	posx = posx + -GLRender.ACCEL_V1 * 2;
			    posy = posy + -GLRender.ACCEL_V2 * 2;
			
		        //--- наклон головы ---
		        float an = (float) (Math.atan2(GLRender.ACCEL_V2, -GLRender.ACCEL_V1) - Math.PI/2);
		        // Tilts only when the reading exceeds 2, so small shakes do not turn the head.
		        if ( (Math.cos(an + Math.PI/2) > -0.5) && distanceP2P(0,0,GLRender.ACCEL_V1,GLRender.ACCEL_V2) > 2 ){//если вектор ниже линии горизонта
		        	
		        	angle = (angle*15 + an)/16;//медленно поворачиваем на этот угол
		        
		        }else{//если ни так - голова смотрит вверх
		        	
		        	angle = (float) ((angle*10 - (Math.PI/2)) / 11);			        
			        
		        }			    
			    
			    // Clamps the bird inside the visible scene minus its borders.
			    if (posx < GlobalVar.borderWidth) posx = GlobalVar.borderWidth;//ограничиваем в рамках свего мини мира
			    if (posx > GlobalVar.sceneWidth - GlobalVar.borderWidth) posx = GlobalVar.sceneWidth - GlobalVar.borderWidth;
			    if (posy < GlobalVar.borderHeight) posy = GlobalVar.borderHeight;
			    if (posy > GlobalVar.sceneHeight - GlobalVar.borderHeight) posy = GlobalVar.sceneHeight - GlobalVar.borderHeight;
			    			    
			}
		    
	    
		}else{//гейм-овер на небе
	    	
	    	// Runs every frame after losing: spin, shrink scaleX by 0.012 down to 0.15, and keep
	    	// the glow aligned.
	    	changeTexture(bird6, 0, 0);
	    	animspeed = 0.5f;
	    	pinponganim = true;
    		
    		angle = angle + 0.12f;//вращение
    		
    		scaleX = scaleX - 0.012f;
    		if (scaleX<0.15f) scaleX = 0.15f;
    		
    		glow.visible = true;
    		glow.scaleX = (float) (1 + Math.random() * 0.25) * scaleX;//немного пульсируем
    		glow.posx = posx;
    		glow.posy = posy;
    		glow.pivx = 0;
    		glow.pivy = 0;
    		glow.angle = (float) (angle + Math.PI/2);
		    		
		    // switchGameover makes sure the game-over screen is queued only once.
		    if (switchGameover == false){
		    	switchGameover = true;
		    	//--- переключаемся на гейм-овер ---
		    	GlobalVar.getRender().changeScreen("", 0.0f, new Loader(){ //переключаем игровой экран для Гейм-овера (с обнволнеием координат, если нужно)
 		        	
					@Override
 				    public void onLoad(){ 
		        	
						GLRender.PAUSE = false;
						
						GlobalVar.getRender().shutdownActiveObjects();//закрываем все активные объекты в текущей сцене
						new BirdGameOver(birdsky.bird);
						GlobalVar.stopMusic();//останавливаем музыку
						GlobalVar.playSound(R.raw.lose);//проигрываем Gameover мелодию
					        		
					}
		 		});
		    	
		    }
		    
		    // scaleY follows scaleX so the bird shrinks evenly.
		    scaleY = scaleX;
	    	
	    }
		
        super.enterFrame();
        
	}
	
	//--- получение урона ---	
	public void damage(){
		
	    // Any hit with lives left shows the attack texture and shortens the next switch to 20
	    // frames, even during the cooldown.
	    if (birdsky.countLife > 0){//сбрасываем таймер до режима атаки орла
		    		
	 	    changeTexture(bird5, 0, 0);
	 	    time = 0;
	     	time2 = 0;
	     	nexttime = 20;
	     	animspeed = 0.4f;
		    		
		}	
		
		// A life is lost only when the cooldown is over; 40 frames of protection follow each hit.
		if (timeDMG == 0 && birdsky.countLife > 0){
            
        	//жизни
		    GlobalVar.playSound(R.raw.elec8_sound);
		    GlobalVar.playSound(R.raw.sheep_cry2);
		    
			timeDMG = 40;
			birdsky.countLife--;
			
			//--- ситуация гейм-овера ---
			if(birdsky.countLife == 0){
				lose = true;
				scaleX = 1.3f;
				scaleY = 1.3f;
			}
			
		}
		
	}
	
	//--- коснулись экрана ---
	@Override
	public void touchScreen (float x,float y){//распознавание касания(установка новых координат)
		
		moveX = x;
		moveY = y;
		
	}
	
}
//==============================================================
//КОНЕЦ БЛОКА
