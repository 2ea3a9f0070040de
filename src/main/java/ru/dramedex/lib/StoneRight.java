/*
 * Rolls right 1.4 times faster, waking once the hero is 280 past.
 */
package ru.dramedex.lib;

public class StoneRight extends StoneLeft {

	public StoneRight(float x, float y, Level l) {
		super(x, y, l);
		distanceActivate = -280;
		stonedir = -1.4f;
	}

}
