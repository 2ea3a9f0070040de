/*
 * Pair whose second cloud starts at y 275 and moves toward larger y at 1.3 per frame up to 425,
 * activating within 400.
 */
package ru.dramedex.lib;

public class Bird_cloud_35 extends Bird_cloud_30{
	public Bird_cloud_35(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		maxbot = 425;
		dir = 1;
		speed = 1.3f;
		cloud.posy = 275;
		distActivate = 400;
	}
}
