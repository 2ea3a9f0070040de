/*
 * Runs a stone that stays hidden until the hero is within distanceActivate, then rolls under
 * gravity. It leaves dust every fourth frame, plays a sound every 20 frames and knocks the hero
 * once. It ends in a 30-drop splash below y 470 or when too far from the hero. StoneRight changes
 * the two protected fields to reverse the roll.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class StoneLeft extends GameObject {

	private float spdX, spdY;

	private Boolean active = false;
	private Boolean lowed = false;
	protected int distanceActivate = 800;
	protected float stonedir = 1f;

	private int timedust = 0, timesnd = 0;

	private Level lvl;

	public StoneLeft(float x, float y, Level l) {
		super(GlobalVar.getTexture(R.raw.stone), x, y, 260);
		lvl = l;
		enableCamera = true;
		visible = false;
	}

	public void enterFrame() {

		if (lvl.hero.posx + distanceActivate > posx && !active) {
			active = true;
			visible = true;
		}

		if (active) {
			lvl.hero.noise_time = 20;

			angle += 0.3f * stonedir;
			spdX -= 0.2f;
			if (spdX < -7) {
				spdX = -7;
			}
			spdY += 0.8f;
			if (spdY > 15) {
				spdY = 15;
			}
			posx += spdX * stonedir;
			posy += spdY;

			timedust++;
			if (timedust > 3) {
				timedust = 0;
				new Trace_stonedust(posx, posy + 20, 1.3f, 0, 0.7f);
			}

			timesnd++;
			if (timesnd > 19) {
				timesnd = 0;
				GlobalVar.playSound(R.raw.stone_roll2);
			}

			// If the point 40 below centre is inside a block, it moves up to the first free spot
			// within 149 pixels and stops falling.
			if (lvl.blockManager.testCollide(posx, posy + 40) != 0) {
				for (int k = 0; k < 150; k++) {
					if (lvl.blockManager.testCollide(posx, posy - k + 40) == 0) {
						spdY = 0;
						posy -= k;
						break;
					}
				}
			}

			// lowed limits this to one hit: a bounce of 8 and hero mode 15.
			if (distance(lvl.hero.centerX, lvl.hero.centerY) < 42 && !lowed) {
				spdY = -8;
				lowed = true;
				lvl.hero.mode = 15;
				GlobalVar.playSound(R.raw.sheep_cry2);
			}
			
			if ((lvl.hero.posx - posx) > 600) {
				shutdown();
			}
			
			if ((posx - lvl.hero.posx) > 1100) {
				shutdown();
			}
			
			if (posy > 470) {
				spdY *= 0.2f;
				GlobalVar.playSound(R.raw.water_sound);
				for (int k = 0; k < 30; k++) {
					new Spark_water(posx,470);
				}
				shutdown();
			}
		}//----active end

		super.enterFrame();
	}

}
