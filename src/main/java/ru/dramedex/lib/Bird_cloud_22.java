/*
 * Sine-bobbing cloud that swings from its start y to start y minus 480, with a period of about 251
 * frames.
 */
package ru.dramedex.lib;

public class Bird_cloud_22 extends Bird_cloud_custom {
	private float stposy;
	
	public Bird_cloud_22(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		stposy = posy;
	}
	
	@Override
	public void enterFrame() {
		posy = stposy - (float) (Math.sin(time/40)*240 + 240);
		super.enterFrame();
	}
	
}
