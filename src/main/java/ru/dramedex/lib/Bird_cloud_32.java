/*
 * Moving pair whose second cloud moves toward larger y at 1 per frame, stopping at 225.
 */
package ru.dramedex.lib;

public class Bird_cloud_32 extends Bird_cloud_30{
	public Bird_cloud_32(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		maxbot = 225;
		dir = 1;
		speed = 1;
	}
}
