/*
 * Runs an end screen: a background with fading text lines, a randomly chosen object tossed up in
 * time with b1's ping-pong animation, falling confetti and a button whose callback calls
 * game.rateApp(). The constructor builds every piece once and resets the camera to the origin.
 * enterFrame then drives all the motion each frame before handing off to the base class, with
 * spdY, oldr and currentObject carried between frames.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Text;

public class Scene8_frame1 extends GameObject {

	private GameObject b1, b2, b3, b4, b5;
	private GameObject currentObject;

	private float spdY = 0;

	/**
	 * Starts outside 0..3 so the first draw accepts any value; after that it holds the last pick,
	 * so the same object is never tossed twice in a row.
	 */
	private int oldr = 5555;

	private Text txt1, txt2, txt3, txt4;

	public Game game;

	private int timek = 0;

	public Scene8_frame1(Game gme) {
		super(GlobalVar.getTexture(R.raw.scene8_frame1), 400, 240, 0);
		game = gme;
		GlobalVar.playMusic(R.raw.zastavka, true);
		b1 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b1), 400, 380, 10);
		b1.autoanim = true;
		b1.pinponganim = true;

		b2 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b2), 400, 380, 5);
		b3 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b3), 400, 380, 6);
		b4 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b4), 400, 380, 7);
		b5 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b5), 430, 380, 8);

		txt1 = new Text(gme.gamefont1, GlobalVar.getString(R.string.scene8_t1),
				400, 25 + GlobalVar.borderHeight, 1);
		txt2 = new Text(gme.gamefont1, GlobalVar.getString(R.string.scene8_t2),
				400, 25 + GlobalVar.borderHeight + 35, 2);
		txt3 = new Text(gme.gamefont1, GlobalVar.getString(R.string.scene8_t3),
				400, 25 + GlobalVar.borderHeight + 70, 3);
		// The gold total is read once here, so this label does not follow later changes to
		// total_gold.
		txt4 = new Text(
				gme.gamefont3,
				GlobalVar.getString(R.string.scene8_t4) + ":" + gme.total_gold,
				400, 175, 4);

		txt1.alpha = 0;
		txt2.alpha = 0;
		txt3.alpha = 0;
		txt4.alpha = 0;

		currentObject = b2;

		GLRender.CAMERA_X = 0;
		GLRender.CAMERA_Y = 0;

		final ButtonText brate = new ButtonText(gme.gamefont2,
				GlobalVar.getString(R.string.btn_rate), R.raw.button2, 800
						- GlobalVar.borderWidth - 130, 480
						- GlobalVar.borderHeight - 40, false, 100,
				new Loader() {

					@Override
					public void onLoad() {
						game.rateApp();
					}
				});
		brate.attention = true;
	}

	public void enterFrame() {
		// Each line gains 0.005 alpha per frame, about 200 frames to full, and the next line only
		// starts once the previous one is clamped at 1.
		txt1.alpha += 0.005f;
		if (txt1.alpha > 1) {
			txt1.alpha = 1;
			txt2.alpha += 0.005f;
			if (txt2.alpha > 1) {
				txt2.alpha = 1;
				txt3.alpha += 0.005f;
				if (txt3.alpha > 1) {
					txt3.alpha = 1;
				}
			}
		}

		// The last line starts once the third passes 0.9 rather than waiting for it to be full.
		if (txt3.alpha > 0.9f) {
			txt4.alpha += 0.005f;
			if (txt4.alpha > 1) {
				txt4.alpha = 1;
			}
		}

		timek++;
		// timek resets after passing 10, so a burst of four confetti pieces spawns every 11 frames
		// at random x in 0..800, just above the top edge.
		if (timek > 10) {
			timek = 0;
			new Fall_konfeti(GlobalVar.getTexture(R.raw.konf1),
					(float) (Math.random() * 800), -30, 8000);
			new Fall_konfeti(GlobalVar.getTexture(R.raw.konf2),
					(float) (Math.random() * 800), -30, 8001);
			new Fall_konfeti(GlobalVar.getTexture(R.raw.konf3),
					(float) (Math.random() * 800), -30, 8002);
			new Fall_konfeti(GlobalVar.getTexture(R.raw.konf4),
					(float) (Math.random() * 800), -30, 8003);
		}

		if (b1.animpos > 2) {
			b1.animspeed = 0.06f;
		} else if (b1.anim_direction < 0 && ((int) b1.animpos) == 0) {
			b1.animspeed = 0.04f;
		} else {
			b1.animspeed = 0.3f;
		}

		spdY += 0.6f;

		// A launch needs b1 moving forward through frame 1 and the object already falling. spdY
		// then stays negative for about 29 frames, so one pass of that frame cannot trigger twice;
		// starting at -17 with 0.6 added per frame, the object rises about 250 pixels.
		if (b1.anim_direction > 0 && ((int) b1.animpos) == 1 && spdY > 0) {
			spdY = -17f;
			int r = (int) (Math.random() * 4);
			while (r == oldr) {
				r = (int) (Math.random() * 4);
			}
			oldr = r;
			if (r == 0) {
				currentObject = b2;
			}
			if (r == 1) {
				currentObject = b3;
			}
			if (r == 2) {
				currentObject = b4;
			}
			if (r == 3) {
				currentObject = b5;
			}
		}

		currentObject.posy += spdY;
		// Below 350 it is snapped back to 350 with its spin reset, and while airborne it turns 0.1
		// per frame.
		if (currentObject.posy > 350) {
			currentObject.angle = 0;
			currentObject.posy = 350;
		} else {
			currentObject.angle += 0.1f;
		}

		super.enterFrame();
	}
}
