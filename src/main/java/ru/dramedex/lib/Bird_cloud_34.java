/*
 * Pair whose second cloud starts at y 225 and moves toward smaller y at 1.3 per frame down to 75,
 * activating within 400.
 */
package ru.dramedex.lib;

public class Bird_cloud_34 extends Bird_cloud_30{
	public Bird_cloud_34(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		maxtop = 75;
		dir = -1;
		speed = 1.3f;
		cloud.posy = 225;
		distActivate = 400;
	}
}
