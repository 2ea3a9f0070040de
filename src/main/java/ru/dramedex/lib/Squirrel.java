/*
 * Handles an enemy that wakes once the hero is less than 800 pixels to its left, swings above the
 * hero, latches on if it reaches the hero's head, and then tumbles away and removes itself. mode
 * holds the phase (0 swinging, 1 attached, 2 falling), and the phases are checked in order, so a
 * switch takes effect in the same frame. brect is shown only while attached.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Texture;

public class Squirrel extends GameObject {

	private Level lvl;
	private GameObject brect;

	private Texture squirrel_sheep;

	private float spdX, spdY;

	private Boolean active = false;

	private float time = 0, time2 = 0, time3 = 0;

	private float ampl = 0;

	private int mode = 0;

	public Squirrel(float x, float y, Level l) {
		super(GlobalVar.getTexture(R.raw.squirrel_fly), x, y, 250);
		lvl = l;
		enableCamera = true;
		autoanim = true;
		pinponganim = true;
		animspeed = 0.4f;

		brect = new GameBatchObject(GlobalVar.getTexture(R.raw.black_rect), x,
				y, 500000);
		brect.visible = false;
		brect.enableCamera = true;

		interactive = true;
		objectRadius = 85;
		objectRadius_x = -60;
		objectRadius_y = 50;

		squirrel_sheep = GlobalVar.getTexture(R.raw.squirrel_sheep);
	}

	/**
	 * Only counts while swinging and active: it flings the squirrel 18 away from the hero's side
	 * and 18 upward, and returns true.
	 */
	public Boolean hit() {
		Boolean ret = false;
		if (mode == 0 && active) {
			ret = true;
			mode = 2;
			if (posx > lvl.hero.posx) {
				spdX = 18;
			} else {
				spdX = -18;
			}
			spdY = -18;
		}

		return ret;
	}

	public void enterFrame() {

		if (lvl.hero.posx + 800 > posx && !active) {
			active = true;
			posy = lvl.hero.posy - 520;
			time = 0;
			ampl = 300;
			mode = 0;
		}

		if (active) {
			if (mode == 0) {
				// With time growing by 0.03 per frame, one full swing of amplitude 300 takes about
				// 209 frames.
				time += 0.03f;
				float kx = (float) (Math.cos(time) * ampl);

				if (kx > 0) {
					mirrorX = false;
				} else {
					mirrorX = true;
				}

				// Dropping 1.3 or rising 2.3 keeps it hovering near 85 pixels above the hero.
				if (posy < lvl.hero.posy - 85) {
					posy += 1.3f;
				} else {
					posy -= 2.3f;
				}

				if (distance(lvl.hero.centerX, lvl.hero.centerY - 30) < 40) {
					mode = 1;
					GlobalVar.playSound(R.raw.squirrel_cry);
				}

				posx = lvl.hero.posx + kx;
			}

			if (mode == 1) {
				changeTexture(squirrel_sheep, 0, 0);

				// Pinned 60 pixels from the hero's centre at the hero's angle plus 1.8 rad; sin is
				// subtracted because y grows downward here.
				posx = (float) (lvl.hero.centerX + Math.cos(lvl.hero.angle + 1.8f) * 60);
				posy = (float) (lvl.hero.centerY - Math
						.sin(lvl.hero.angle + 1.8f) * 60);
				angle = lvl.hero.angle;

				mirrorX = false;

				brect.visible = true;
				brect.posx = lvl.hero.centerX;
				brect.posy = lvl.hero.centerY;
				brect.scaleX = 2;
				brect.scaleY = 2;

				time2+=1;
				// Lets go after 600 attached frames or on these hero modes; hero mode 7 instead
				// passes on 1.2 times the hero's velocity.
				if (time2 > 600 || lvl.hero.mode == 20 || lvl.hero.mode == 18
						|| lvl.hero.mode == 3 || lvl.hero.mode == 4
						|| lvl.hero.mode == 6) {
					mode = 2;
					spdY = -10;
					spdX = -7;
					brect.visible = false;
				}

				if (lvl.hero.mode == 7) {
					mode = 2;
					spdY = lvl.hero.spdY * 1.2f;
					spdX = lvl.hero.spdX * 1.2f;
					brect.visible = false;
				}
			}
			
			if (mode == 2) {
				changeTexture(squirrel_sheep, 0, 0);
				angle += 0.25f;
				spdY += 0.6;
				if (spdY > 15) {
					spdY = 15;
				}
				posx += spdX;
				posy += spdY;
				
				time3+=1;
				if (time3 > 100) {
					shutdown();
					brect.shutdown();
				}
			}
		}

		setVisibleOnCamera(600);

		super.enterFrame();
	}

	public void draw() {
		super.draw();
	}
}
