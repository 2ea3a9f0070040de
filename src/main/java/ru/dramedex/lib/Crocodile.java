/*
 * A chasing crocodile that stays hidden until the hero is more than 600 units ahead. It then runs
 * after the hero with horizontal speed capped by maxSpd and falls under gravity to a floor at y
 * 450. When its mouth point, 200 units right and 30 up from its position, comes within 50 units of
 * the hero, it switches to the eating texture. While eating it pins and hides the hero and drives
 * the camera directly. A block ahead makes it back out and bounce, and it shuts down once the hero
 * is 1000 units ahead.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Texture;

public class Crocodile extends GameObject{
	private Level lvl;
	private Texture run,eat;
	private Boolean active=false;
	private float spdX,spdY,maxSpd=20.0f;
	public Crocodile(float px, float py, Level level) {
		super(GlobalVar.getTexture(R.raw.crocodile), px, py, 220);
		lvl=level;
		enableCamera=true;
		mirrorX=true;
		autoanim=true;
		visible=false;
		pivy=-60;
		run=GlobalVar.getTexture(R.raw.crocodile);
		eat=GlobalVar.getTexture(R.raw.crocodile_eat);
	}
	@Override
	public void enterFrame(){
		if (lvl.hero.posx>posx+600&&!active){
			active=true;
			spdX=20.0f;
			visible=true;
			maxSpd=23.0f;
		}
		if (active){
			if (texture==run)
			{
				// Slows to 16 when it comes close, with one chase sound; once slowed, or after the
				// crash (a non-positive maxSpd), this is skipped.
				if (Math.abs(lvl.hero.posx-posx)<240&&maxSpd>16) {GlobalVar.playSound(R.raw.crocodile_sound);maxSpd=16.0f;}
				// Re-arms full speed once the hero pulls more than 340 units away, so the
				// slow-down at 240 can fire again with its sound.
				if (maxSpd<23&&Math.abs(lvl.hero.posx-posx)>340) maxSpd=23.0f;
				// The maxSpd>0 test blocks a catch after a crash has set maxSpd to -2.
				if (distanceP2P(lvl.hero.posx, lvl.hero.posy, posx+200, posy-30)<50&&maxSpd>0) 
				{
					changeTexture(eat,40,-5);
					lvl.hero.mode=13;
					GlobalVar.playSound(R.raw.crocodile_sound2);
					GlobalVar.playSound(R.raw.crocodile_sound);
				}
			}
			if (texture==eat)
			{
				// sdvigcam grows by 1.1 per frame and is subtracted from CAMERA_X below, so the
				// camera slides steadily during the eating scene.
				sdvigcam+=1.1f;
				animspeed=0.3f;
				// The cap decays by 0.1 per frame to 0; for example, from 16 it reaches 0 after
				// 160 frames.
				maxSpd-=0.1f;if (maxSpd<0.0f) maxSpd=0.0f;
				lvl.hero.posx=posx;
				lvl.hero.posy=posy;
				lvl.hero.visible=false;
				GLRender.CAMERA_X=-lvl.hero.posx+25-sdvigcam;
				// Camera Y eases a quarter of the way toward -70 each frame.
				GLRender.CAMERA_Y=(GLRender.CAMERA_Y*3+( -70))/4;
			}
			if (lvl.hero.posx-posx>1000) shutdown();
			spdX+=0.1f;if (spdX>maxSpd) spdX=maxSpd;
			spdY+=(0.5f);if (spdY>15.0f) spdY=15.0f;
			posx+=spdX;
			posy+=spdY;
			if (posy>450) posy=450;
			if (texture==run)
			{
				// Run animation speed follows horizontal speed, for example 16/80 = 0.2, with a
				// floor of 0.1.
				animspeed=spdX/80;
				if (animspeed<0.1f) animspeed=0.1f;
			}
			// on hitting a block, step back to the first free spot and bounce off
			if (lvl.blockManager.testCollide(posx+200, posy-40)!=0){
				// Searches up to 150 units back for a free point; if none is found, nothing
				// changes this frame.
				for (int i=0;i<150;i++){
					if (lvl.blockManager.testCollide(posx-i+200, posy-40)==0){
						GlobalVar.playSound(R.raw.crash_sound);
						maxSpd=-2;spdX=-1;
						posx-=i+5;
						lvl.hero.noise_time=85.0f;
						break;}
				}
				
			}
		}
		super.enterFrame();
	}
	private float sdvigcam=0;
	@Override
	public void draw(){
	
		super.draw();
	}
}
