package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Paticle;

/**
 * Ostrich the hero rides. Mode 0 stands, 1 runs with the hero hidden on its back (a tap jumps),
 * 2 kicks him off at a block face ahead, 3 cries where it stopped.
 */
public class Ostrich extends GameObject {

	int mode = 0;
	private Level lvl;
	private float spdX = 0, spdY = 0;

	public Ostrich(float x, float y, Level lvl) {
		super(GlobalVar.getTexture(R.raw.ostrich), x, y, 45);
		autoanim = true;
		pinponganim = true;
		animspeed = 0.15f;
		enableCamera = true;
		this.lvl = lvl;

		// The tap area lies at the hero's body height beside the legs.
		interactive = true;
		objectRadius = 70;
		// Vertical tap reach: a 200-high sprite gives 200 / 2 - 45 = 55.
		objectRadius_y = height / 2 - 45;
	}

	public void activate() {
		if (mode == 0) {
			mode = 1;
			GlobalVar.playSound(R.raw.hmm);
			// 20 puffs at 2π/20, 18 degrees apart, make a full ring at the feet.
			for (int i = 0; i < 20; i++)
				new Nova_dust(posx, posy + height / 2 - 20, (float) (i / 20f * Math.PI * 2));
			new Flash_blue(posx, posy);
			changeTexture(GlobalVar.getTexture(R.raw.ostrich2), 0, 0);
			pinponganim = false;
			animspeed = 0.4f;
			// The bird takes over the hero's speed, so the ride goes on without a jump in speed.
			spdX = lvl.hero.spdX;
			lvl.hero.current_ostrich = this;
			// Mode 4 leaves the hero's own run still, as when the bird carries him.
			lvl.hero.mode = 4;
			lvl.hero.visible = false;
		}
	}

	@Override
	public void enterFrame() {
		super.enterFrame();
		setVisibleOnCamera(600);

		if (mode == 1) {
			// Speeds up 0.15 per update to at most 10; falls 0.5 faster per update to at most 15.
			spdX += 0.15f;
			if (spdX > 10) spdX = 10;
			spdY += 0.5f;
			if (spdY > 15) spdY = 15;
			posx += spdX;
			posy += spdY;
			float feet = posy + height / 2;
			// Feet inside a block: lift by the first step up to 149 that clears them. If none
			// does, the bird stays where it is.
			if (lvl.blockManager.testCollide(posx, feet) != 0) {
				for (int i = 0; i < 150; i++) {
					if (lvl.blockManager.testCollide(posx, feet - i) == 0) {
						posy -= i;
						spdY = 0;
						break;
					}
				}
			}
			// The hero rides on the back; a Borodaka that clings to him (hero mode 17) rides along.
			if (lvl.hero.mode == 4 || lvl.hero.mode == 17) {
				lvl.hero.posx = posx;
				lvl.hero.posy = posy - 20;
				lvl.hero.spdX = spdX;
				lvl.hero.spdY = 0;
			} else {
				// Something else took the hero (the house, water): the ride ends without a kick.
				release();
				mode = 3;
			}
			// mode is checked again because release above may already have set mode 3 this update.
			if (mode == 1 && lvl.blockManager.testCollide(posx + width / 2, posy + height / 2 - 50) != 0) {
				mode = 2;
				changeTexture(GlobalVar.getTexture(R.raw.ostrich_hit), 0, 0);
				autoanim = false;
				GlobalVar.playSound(R.raw.kick_sound);
				release();
				// The bird sets the hero's mode here; release leaves that to its caller.
				lvl.hero.mode = 7;
				lvl.hero.spdan7 = 0.15f;
				lvl.hero.jumpXY(7, -15);
			}
		}

		if (mode == 2) {
			animpos += 0.3f;
			// Once the kick frames have played at 0.3 per update, the bird turns to crying.
			if (animpos >= texture.frames) {
				mode = 3;
				changeTexture(GlobalVar.getTexture(R.raw.ostrich_cry), 0, 0);
				autoanim = true;
				pinponganim = true;
				animspeed = 0.2f;
				GlobalVar.playSound(R.raw.bird_cry_sound);
				GlobalVar.playSound(R.raw.pop_feather);
				for (int i = 0; i < 8; i++) {
					Paticle f = new Paticle(GlobalVar.getTexture(R.raw.feather), posx, posy - 40, 7080) {
						@Override
						public void enterFrame() {
							spark();
							// A feather is removed once it falls below y 600.
							if (posy > 600) shutdown();
							super.enterFrame();
						}
					};
					f.spdMove = (float) (2 + Math.random() * 3);
					// The direction is random within the half turn from 0 to π.
					f.angleMove = (float) (Math.random() * Math.PI);
				}
			}
		}
	}

	/**
	 * Shows the hero again and unlinks him from this bird. The hero's next mode is left to the
	 * caller.
	 */
	private void release() {
		lvl.hero.visible = true;
		lvl.hero.current_ostrich = null;
	}

	@Override
	public void touchScreen(float x, float y) {
		// A tap jumps only while riding and with ground within 15 below the feet.
		if (mode == 1 && lvl.blockManager.testCollide(posx, posy + height / 2 + 15) != 0) {
			spdY = -14;
			GlobalVar.playSound(R.raw.jump_sound);
		}
	}
}
