/*
 * Column of three blinking beams: this one up to y 175, plus sub-clouds spanning 175–325 and
 * 325–475, all switching every 121 frames with the switch-on sound disabled.
 */
package ru.dramedex.lib;

public class Bird_cloud_60 extends Bird_cloud_50 {
	
	private Bird_cloud_50 subCloud1, subCloud2;
	
	public Bird_cloud_60(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		maxtime = 120;
		cloud.posy = 175;
		subCloud1 = new Bird_cloud_50(hero, posx, 175);
		// Starting subCloud1 at maxtime makes it switch on its first frame, 120 frames ahead of
		// the other two.
		subCloud1.time = maxtime;
		subCloud1.cloud.posy = 325;
		subCloud2 = new Bird_cloud_50(hero, posx, 325);
		subCloud2.time = 0;
		subCloud2.cloud.posy = 475;
		subCloud1.maxtime = maxtime;
		subCloud2.maxtime = maxtime;
		subCloud1.play3 = false;
		subCloud2.play3 = false;
		play3 = false;
	}
	
}
