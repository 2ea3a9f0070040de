/*
 * Builds and animates the purchase screen. It sets up a background, three crossfading layers, a
 * bouncing jump sprite that tilts g4 and places g5, two scrolling textures and a buy button that
 * runs BuyApp. A looped sound is started here, restarted while its id is 0, and stopped on
 * shutdown.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Text;

public class Buy_Frame extends GameObject
{
	private GameObject g1;
	private GameObject g2;
	private GameObject g3;
	private GameObject g4;
	private GameObject g5;
	private GameObject g6;
	private GameObject g7;
	private GameObject g8;
	private GameObject g9;
	private GameObject jump;
	
	/**
	 * Fade angle from 0 to π per stage; fase cycles 0→1→2→0, crossfading g1 into g2, g2 into g3
	 * and g3 into g1.
	 */
	private float an=0;
	private int fase=0;
	private float spdY=0;
	private float kofan=0;
	private int idloop=0;
	
	public Buy_Frame(Game game)
	{
		super(GlobalVar.getTexture(R.raw.buy_bg),400,240,0);
          
		g1=new GameObject(GlobalVar.getTexture(R.raw.buy1),240,169,1);
		g2=new GameObject(GlobalVar.getTexture(R.raw.buy2),240,169,2);
		g3=new GameObject(GlobalVar.getTexture(R.raw.buy3),240,169,3);
		g1.blendmode=2;
		g2.blendmode=2;
		g3.blendmode=2;
		
		g4=new GameObject(GlobalVar.getTexture(R.raw.buy4),390,410,5);
		g5=new GameObject(GlobalVar.getTexture(R.raw.buy5),390,410,4);
		g6=new GameObject(GlobalVar.getTexture(R.raw.buy6),622,248,7);
		g7=new GameObject(GlobalVar.getTexture(R.raw.buy7),675,358,6);
		g8=new GameObject(GlobalVar.getTexture(R.raw.buy8),730,250,3);
		g9=new GameObject(GlobalVar.getTexture(R.raw.buy8),620,250,3);
		
		jump=new GameObject(GlobalVar.getTexture(R.raw.dramedex_jump),270,250,5000);
		jump.autoanim=true;
		jump.pinponganim=true;
		jump.pivy=-50;
		g5.pivx=44;
		
		g8.angle=1.8f;
		g8.scaleX=2.1f;
		
		g9.angle=-1.8f;
		g9.scaleX=2.1f;
		g9.textureScaleX=1.5f;
		g8.textureScaleX=1.5f;
		
		idloop=GlobalVar.playSoundLoop(R.raw.buy_snd1);
		GlobalVar.playMusic(R.raw.buy_snd2, true);
		
		 Text t=new Text(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.buy_text),
       		 60,120,1);
         t.scale=0.55f;
         t.centerX=false;
         
         
         
   	     ButtonText btn=new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_buy),
        		R.raw.button2, 140, 228, false, 1,new Loader()
        {

			@Override
			public void onLoad()
			{
	            BuyApp bapp=new BuyApp();
	            bapp.execute();				
			}
        });
   	     btn.width*=0.7f;
   	     btn.attention=true;
		
	}
	
	@Override
	public void enterFrame()
	{
		// Retries the looping sound each frame while the stored id is 0.
		if(idloop==0)
		{
		 idloop=GlobalVar.playSoundLoop(R.raw.buy_snd1);
		}
		if(fase==0)
		{
		  an=an+0.2f;	
		  g1.colorA=(float)(Math.cos(an)*0.5+0.5);
		  g2.colorA=(float)(1-(Math.cos(an)*0.5+0.5));
		  g3.colorA=0;
		  // At 0.2 per frame, an passes π after 16 frames (3.2), so each fade stage lasts 16
		  // frames.
		  if(an>Math.PI)
		  {
			an=0;
			fase=1;
		  }
		}
		if(fase==1)
		{
		  an=an+0.2f;	
		  g1.colorA=0;
		  g2.colorA=(float)(Math.cos(an)*0.5+0.5);
		  g3.colorA=(float)(1-(Math.cos(an)*0.5+0.5));	
		  if(an>Math.PI)
		  {
			an=0;
			fase=2;
		  }
		}
		if(fase==2)
		{
		  an=an+0.2f;	
		  g1.colorA=(float)(1-(Math.cos(an)*0.5+0.5));
		  g2.colorA=0;
		  g3.colorA=(float)(Math.cos(an)*0.5+0.5);
          if(an>Math.PI)
		  {
			an=0;
			fase=0;
		  }		  
		}
		
		
		
		// Gravity 0.55 per frame; below y 460 the sprite is clamped and relaunched at −15 with a
		// jump sound.
		spdY+=0.55f;
		jump.posy+=spdY;
		if(jump.posy>460)
		{
			jump.posy=460;
			spdY=-15;
			GlobalVar.playSound(R.raw.jump_sound);
		}
		// Near the top of the arc (speed within ±5) the animation is held on frame 0.
		if(spdY<5&&spdY>-5)
		{
			jump.animpos=0;
		}

		// Tilt is (posy−405)/140, clamped to ±0.35: at posy 460 it gives 0.39, clamped to 0.35; at
		// 405 it is 0. The jump sprite follows at 0.9 of it.
		g4.angle=(jump.posy-410+5)/140-0;
		if(g4.angle>0.35f)
		{
			g4.angle=0.35f;
		}
		if(g4.angle<-0.35f)
		{
			g4.angle=-0.35f;
		}
		jump.angle=g4.angle*0.9f;
		g7.angle=g7.angle-0.14f;
		// Puts g5 142 out from g4 along the tilt; sin(−angle) means a positive tilt lowers g5's y.
		g5.posx=(float)(g4.posx+Math.cos(g4.angle)*142);
		g5.posy=(float)(g4.posy+Math.sin(-g4.angle)*142);
		// Half the frames pick a new random kofan in 0–0.2, so g5's angle jitters between 0.8 and
		// 1.
		if(Math.random()>0.5)
		{
			kofan=(float)(Math.random()*0.2f);
		}
		g5.angle=1-kofan;
		g6.angle=(float)(Math.random()*0.01f-0.005f);
		
		// Scrolls both textures 0.033 per frame.
		g9.textureDisplacementX=g9.textureDisplacementX+0.033f;
		g8.textureDisplacementX=g8.textureDisplacementX+0.033f;
		
		super.enterFrame();
	}
	
	@Override
	public void shutdown()
	{
		GlobalVar.stopSound(idloop);
		super.shutdown();
	}
	
}
