/*
 * Stationary pair with its second cloud fixed at 475 and a blinking beam: whenever its own counter
 * passes maxtime, moln.colorA is set to 1 if it was 0 and to 0 otherwise, and the beam hurts only
 * while opaque. playsnd starts true, so the activation sound never plays.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;

public class Bird_cloud_50 extends Bird_cloud_30{
	/**
	 * This counter is separate from the inherited time; with maxtime 50 it switches at 51, so the
	 * beam switches every 51 frames.
	 */
	public float time = 0;
	public float maxtime = 50;
	
	protected boolean play3 = true;
	
	public Bird_cloud_50(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		maxbot = 475;
		dir = 0;
		speed = 0;
		cloud.posy = 475;
		playsnd = true;
	}
	
	@Override
	public void enterFrame() {
		
		time+=1;
		if (time > maxtime) {
			time = 0;
			if (moln.colorA == 0) {
				moln.colorA = 1;
				// The switch-on sound shares a static cooldown across clouds and also needs play3.
				if (BirdHero.delaySND3 > 25 && visible && play3) {
					BirdHero.delaySND3 = 0;
					GlobalVar.playSound(R.raw.elec7_sound);
				}
			} else {
				moln.colorA = 0;
			}
		}
		
		super.enterFrame();
	}
	
}
