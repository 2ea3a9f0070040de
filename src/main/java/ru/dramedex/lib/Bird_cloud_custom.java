/*
 * Base hazard cloud. Each frame it may play a random electric sound under a shared static cooldown
 * and advances time for subclasses. It damages the hero within 50 units and flashes a lightning
 * sprite about one frame in ten. It also hides the lightning when the cloud is not visible after
 * the camera check.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;

public class Bird_cloud_custom extends GameBatchObject{
	
	public float time = 0;
	private float stanim;
	protected BirdHero hero;
	private GameBatchObject lightning;
	
	public Bird_cloud_custom(final BirdHero hero, float posx, float posy) {
		super(GlobalVar.getTexture(R.raw.bird_cloud), posx, posy, 10);
		// A random start frame in [0,3) puts neighbouring clouds out of step; stanim keeps it for
		// restoring after flashes.
		animpos = (float) (Math.random()*3);
		stanim = animpos;
		enableCamera = true;
		this.hero = hero;
		lightning = new GameBatchObject(GlobalVar.getTexture(R.raw.ligning), posx, posy, 12);
		lightning.enableCamera = true;
		lightning.autoanim = true;
		lightning.angle = (float) (Math.random()*Math.PI*2);
		lightning.pivy = height / 4;
		lightning.blendmode = 2;
	}
	
	public void enterFrame() {
		
		if (BirdHero.delaySND2 > 30 && visible) {
			BirdHero.delaySND2 = 0;
			// snd is 0–19: values 0–6 play a sound, and 1 and 2 also reset
			// hero.birdsky.nextimemoln, while 7–19 play nothing.
			int snd = (int) (Math.random() * 20);
			if (snd == 0) GlobalVar.playSound(R.raw.elec2_sound);
			if (snd == 1) {
				GlobalVar.playSound(R.raw.elec3_sound);
				hero.birdsky.nextimemoln = 0;
			}
			if (snd == 2) {
				GlobalVar.playSound(R.raw.elec4_sound);
				hero.birdsky.nextimemoln = 0;
			}
			if (snd == 3) GlobalVar.playSound(R.raw.elec5_sound);
			if (snd == 4) GlobalVar.playSound(R.raw.elec6_sound);
			if (snd == 5) GlobalVar.playSound(R.raw.elec5_sound);
			if (snd == 6) GlobalVar.playSound(R.raw.elec6_sound);
		}
		time+=1;
		
		// Cloud coordinates plus the camera give the hero's frame.
		float heroDist = hero.distance(posx + GLRender.CAMERA_X, posy + GLRender.CAMERA_Y);
		if (heroDist < 50) {
			hero.damage();
		}
		
		if (Math.random() > 0.9f) {
			// The flash frame is three past the resting frame.
			animpos = stanim + 3;
			lightning.visible = true;
			lightning.angle = (float) (Math.random()*Math.PI*2);
		} else {
			animpos = stanim;
			lightning.visible = false;
		}

		lightning.posx = posx;
		lightning.posy = posy;
		setVisibleOnCamera(500);
		// The lightning stays hidden whenever the cloud is not visible after the camera check.
		if (!visible) {
			lightning.visible = false;
		}
	}
}
