/*
 * Cloud that bobs on a sine of the inherited frame counter, from its start y to start y plus 480,
 * with a period of about 251 frames.
 */
package ru.dramedex.lib;

public class Bird_cloud_21 extends Bird_cloud_custom {
	private float stposy;
	
	public Bird_cloud_21(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		stposy = posy;
	}
	
	@Override
	public void enterFrame() {
		posy = stposy + (float) (Math.sin(time/40)*240 + 240);
		super.enterFrame();
	}
	
}
