/*
 * Moving pair whose second cloud moves toward smaller y at 1 per frame, stopping at 275.
 */
package ru.dramedex.lib;

public class Bird_cloud_33 extends Bird_cloud_30{
	public Bird_cloud_33(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		maxtop = 275;
		dir = -1;
		speed = 1;
	}
}
