/*
 * Two stacked pairs whose moving clouds follow a cosine wave instead of speed·dir: the upper one
 * from 75 to 235, the lower one from 265 to 425.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;

public class Bird_cloud_70 extends Bird_cloud_30{

	private float time = 0;
	private Bird_cloud_30 subCloud;
	
	public Bird_cloud_70(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		dir = 0;
		speed = 0;
		subCloud = new Bird_cloud_30(hero, posx, 475);
		subCloud.dir = 0;
		subCloud.speed = 0;
		distActivate = 800;
	}
	
	@Override
	public void enterFrame() {
		time += 0.02f;
		// The phase comes from screen x, so clouds 250 apart are one radian out of step.
		float ph = (posx + GLRender.CAMERA_X) / 250;
		cloud.posy = (float) (Math.cos(time + ph) * 80 + 80 + 75);
		subCloud.cloud.posy = (float) (Math.cos(time + ph) * 80 + 80 + 75 + 190);
		super.enterFrame();
	}
	
}
