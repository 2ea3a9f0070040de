/*
 * Moving pair whose second cloud travels toward smaller y until it reaches maxtop.
 */
package ru.dramedex.lib;

public class Bird_cloud_31 extends Bird_cloud_30{
	public Bird_cloud_31(BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		dir = -1;
	}
}
