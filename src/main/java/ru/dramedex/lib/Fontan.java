/*
 * A geyser whose timeline starts when activate() links the hero in mode 2; from then on time grows
 * by 0.025 per frame. At 0.9 it starts the geyser sounds. After 1.14 the water column rises and
 * falls as sin² of fontan_per up to 1620 units, carrying the hero at its top and spraying water
 * sparks, while camera following is frozen and then eased back. A touch after time 2.8 launches
 * the hero off. Everything shuts down once the hero is 800 units past.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Fontan extends GameObject {
	private float time=0;
	private float fontan_per=0;
	private float fontan_lastY=0; 
	private boolean active=false;
	private GameObject water; 
	private GameObject water2;
	private GameObject water3;
	private Level lvl=null;
	private boolean link=false;
	private boolean play_geyser=false;
	public Fontan(float px, float py, Level level) {
		super(GlobalVar.getTexture(R.raw.fontan), px, py, 40);
		lvl=level;
		
		water=new GameObject(GlobalVar.getTexture(R.raw.fontan_water), px, py+13, 41);
		water.enableCamera=true;
		water.colorA=0.8f;
		water.visible=false;
		
		water2=new GameObject(GlobalVar.getTexture(R.raw.fontan_top), px, py+13, 42);
		water2.enableCamera=true;
		water2.colorA=0.9f;
		water2.autoanim=true;water2.animspeed=0.8f;
		water2.visible=false;
		
		water3=new GameObject(GlobalVar.getTexture(R.raw.fontan_top), px, py+10, 43);
		water3.enableCamera=true;
		water3.colorA=0.95f;
		water3.autoanim=true;water3.animspeed=0.4f;
		water3.height=20;
		water3.visible=false;
		
		enableCamera=true;
		
		fontan_lastY=py;
		
		interactive=true;
		objectRadius=60;
		objectRadius_x=0;
		objectRadius_y=0;
	}
	
	/**
	 * Returns true only on the first call, which sets hero mode 2 and links the hero to the
	 * column; later calls return false and change nothing.
	 */
	public boolean activate(){
		if (!active){
			active=true;
			lvl.hero.mode=2;
			link=true;
			GlobalVar.playSound(R.raw.earthquake);
			return true;
		}else return false;
	}
	/**
	 * Handle of the looping geyser sound, set when the loop starts at time 0.9 and stopped by
	 * shutdown.
	 */
	private int idgeyser=0;
	@Override
	public void shutdown(){
		GlobalVar.stopSound(idgeyser);
		super.shutdown();
	}
	
	private float uskor=0;
	@Override
	public void enterFrame(){
		if (active) time+=0.025f;
		
		// For example, 0.9/0.025 = 36 frames after activation the sounds start, and time passes
		// 1.14 around frame 46.
		if (play_geyser==false && time>0.9f){
			play_geyser=true;
			GlobalVar.playSound(R.raw.geyser);
			idgeyser=GlobalVar.playSoundLoop(R.raw.geyser2);
		}
		
		if (time>1.14){
			// geyser volume fades out as the hero moves away
			float vol=1-(lvl.hero.posx-posx)/(400.0f);
			if (vol<0) vol=0;if (vol>1.0f) vol=1.0f;
			GlobalVar.setVolume(idgeyser, vol);
			// Playback rate swings between 1.1 and 2.1 in step with the column height.
			GlobalVar.setRate(idgeyser, (float) (1.1f+Math.sin(fontan_per)*Math.sin(fontan_per)));
			fontan_per+=0.015f;
			
			water.visible=true;
			water2.visible=true;
			water3.visible=true;
				
			// Height is sin²(fontan_per)·1600 + 20, so 20 at rest and 1620 at the peak. At 0.015
			// per frame, one rise and fall takes about 209 frames.
			water.height=(float) (Math.sin(fontan_per)*Math.sin(fontan_per)*(1600.0f))+20.0f;
			// The pivot shifts by half the height and texture Y scales by height over texture
			// height, so the texture spans the column; the fontan_per term scrolls it.
			water.pivy=-water.height/2;
			water.textureScaleY=water.height/water.texture.height;
			water.textureDisplacementY=-water.textureScaleY+fontan_per*5.0f;
			water2.posy=posy-water.height+30;
			// uskor is half the per-frame rise of the column top (positive while rising) and feeds
			// the sparks. fontan_lastY must be updated after it, so the next frame compares
			// against this one.
			uskor=(fontan_lastY-(posy-water.height+30))/2.0f;
			fontan_lastY=posy-water.height+30;
			for (int i=0;i<3;i++){
				new WaterSpark(water2.posx, water2.posy, 20, 5, 0, uskor, 1, 1, 0, 6.28f, 10);
			}
			new WaterSpark(water2.posx, (float) (posy-water.height*Math.random()), 20, 5, 0, uskor, 1, 1, 0, 6.28f, 10);
			
		}
		
		// If anything moves the hero out of modes 2 and 3, the link is dropped and camera
		// following resumes at speed 12.
		if (lvl.hero.mode!=2 && lvl.hero.mode!=3&&link){
			link=false;
			lvl.hero.camera_speed=12;
			lvl.hero.update_camera=true;
		}
		
		if (link){
			// Before the column appears, the hero eases 1/21 of the way toward the column x each
			// frame; afterwards it rides 20 units below the column top.
			if (time<1.14f) lvl.hero.posx=(20*lvl.hero.posx+water.posx)/21;
			if (time>1.14) {
				lvl.hero.posx=water.posx;
				lvl.hero.posy=posy-water.height+20;
			}

			// Camera following is frozen between 1.14 and 2.3, resumed at speed 16 until 2.7, then
			// the speed decays by 0.5 per frame to a floor of 4.
			if (time>1.14f && time<2.3f){
				lvl.hero.update_camera=false;
			}
			if (time>2.3f){
				lvl.hero.update_camera=true;
			}
			
			if (time>2.3f && time<2.7f){		
				lvl.hero.camera_speed=16;
			}
			if (time>2.7f){
				lvl.hero.camera_speed-=0.5f;
				if (lvl.hero.camera_speed<4) lvl.hero.camera_speed=4;
			}
		}
		
		setVisibleOnCamera(600);
		if (lvl.hero.posx-posx>800){
			shutdown();
			water.shutdown();
			water2.shutdown();
			water3.shutdown();
		}
		
	}

	
	@Override
	public void touchScreen(float x, float y){
		// Works only after time 2.8 while still linked. Unlinking first stops enterFrame from
		// pinning the hero, so the jump of (12, -12) can take effect.
		if (time>2.8f&&link){
			link=false;
			lvl.hero.mode=0;
			lvl.hero.jumpXY(12, -12);
			lvl.hero.collideSpdX=1.2f;
			lvl.hero.camera_speed=12;
			lvl.hero.update_camera=true;
		}
	}
	@Override
	public void draw(){
		
		super.draw();

	}
}
