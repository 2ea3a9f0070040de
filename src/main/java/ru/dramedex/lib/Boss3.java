/*
 * Runs a boss level as a per-frame state machine keyed on mode. Mode 1 pans the camera out to a
 * catapult, fires it and pans back. Mode 0 spawns attackers up to a cap until count_onScene
 * reaches zero. Mode 5 pans back to the catapult and tears down the home-area objects. Mode 6 is a
 * chase where the camera follows a bouncing boss and swipes steer the galloping character.
 * count_onScene and gameover2 are public and are not changed in this class, while decLife ends the
 * game when lives run out; each screen change is guarded by a one-shot flag so it is requested
 * once.
 */
package ru.dramedex.lib;

import candy.lite.Button;
import candy.lite.ButtonCheckBox;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Label;
import candy.lite.LabelPopup;
import candy.lite.Loader;
import candy.lite.Text;
import candy.lite.Texture;

public class Boss3 extends GameObject {

	/**
	 * Set by decLife when life drops to zero or below; enterFrame turns it into a single screen
	 * change.
	 */
	private boolean	gameover1	= false;
	public boolean	gameover2	= false;
	private GameObject ground = new GameObject(GlobalVar.getTexture(R.raw.boss3_ground),
			400, 0, 2);
	/**
	 * Swipe state: touchScreen records the start point, and enterFrame compares it with the
	 * current touch six frames later.
	 */
	private boolean t_calck;
	private float t_startX;
	private float t_startY;
	private int t_time;
	private Texture tex_attack;
	private ButtonCheckBox btnPause;
	private GameObject home;
	public Boss3_defer wife;
	private GameObject shadow_wife;
	public Boss3_defer child;
	private GameObject shadow_child;
	public Boss3_defer baran;
	private GameObject shadow_baran;
	private Game game;
	private int borodakaSpawn = 0;
	/**
	 * The counter must exceed 115, so a new attacker appears every 116 frames.
	 */
	private float timeSpawn = 115;
	public int countBorodaka = 0;
	public int max_countBorodaka = 25;
	/**
	 * Starts equal to the cap; mode 0 ends only when this reaches zero, not when spawning
	 * finishes.
	 */
	public int count_onScene = max_countBorodaka;
	/**
	 * Replaced in the constructor by the number of entries in game.zapas.
	 */
	public int life = 5;
	public Label info;
	public GameObject icon;
	public Text info2;
	private boolean fade_show = false;
	/**
	 * Modes 5 and 6 are also used: the return pan to the catapult and the chase.
	 */
	private int mode = 1; //0-прибытие ко дворцу. 1-наезд камеры
	private float spdCamX = 0;
	private int timem1 = 0;
	private GameObject kata;
	private GameObject shadow_kata;
	private boolean kata_activate = false;
	private GameObject kata_bor; //маленький бородака, идущий на кутапуль
	private float spdKataBorY = 0;
	private float spdKataBorX = 0;
	public GameObject kata_mainbor;
	/**
	 * Current ground line the boss bounces on; while chasing it moves 4 px per frame toward
	 * mainbor_defY_new, the chosen lane.
	 */
	private float mainbor_defY = 400;
	private float mainbor_defY_new = mainbor_defY;
	/**
	 * Frames since the last lane change, counted only while dognal; exceeding timeBigJump_max
	 * picks a new lane on the next landing.
	 */
	private float timeBigJump = 0;
	private float timeBigJump_max = 100;
	/**
	 * Becomes true once the galloper is within 550 px of the boss; it starts galop_time and the
	 * lane changes.
	 */
	private boolean dognal = false;
	/**
	 * Lane index: 0 maps to Y 315, 1 to 380 and 2 to 240.
	 */
	private int new_posjump = 0;
	/**
	 * 0 keeps the galloper low at Y 390, 1 keeps it high at Y 290, and 5 makes it track the boss
	 * lane and ignore swipes.
	 */
	private float galop_mode = 0;
	public boolean galop_jump = false;
	private float galopspdY = 0;
	private int noise_time = 0;
	private float noise_camx = 0;
	private float noise_camy = 0;
	public GameObject door;
	private GameObject kata_wire;
	private int galop_time = 0;
	private boolean finish = false;
	private int finishtime = 0;
	public GameObject galop;
	private boolean playsoundkata = false;
	/**
	 * Starts above 400 so the gallop sound starts on the first frame the galloper is visible.
	 */
	private int timeplaygalop = 99999;
	private int id_galop_sound = 0;
	private boolean switchGameover1 = false;
	private boolean switchGameover2 = false;
	private boolean switchLastframe = false;
	private GameObject mainbor_shadow;
	private GameObject galop_shadow;
	
	public Boss3(Game game) {
		super(GlobalVar.getTexture(R.raw.boss3_bg), 400, 240, 1);
		// The life count is the number of comma-separated entries, clamped to at least 1.
		String[] zapasi = game.zapas.split(",");
		life = zapasi.length;
		if (life < 1)
			life = 1;
		ground.posx = 400;
		// Places the ground so its bottom edge sits 4 px below the 480 px scene bottom.
		ground.posy = 480 - ground.height / 2 + 4;
		tex_attack = GlobalVar.getTexture(R.raw.dramedex_attack);
		this.game = game;
		//
		home = new GameObject(GlobalVar.getTexture(R.raw.boss3_home), 200, 255, 5);
		home.enableCamera = true;
		//
		door = new GameObject(GlobalVar.getTexture(R.raw.boss3_door), 210, 358, 6);
		door.enableCamera = true;
		door.visible = false;
		//
		//Pause
		//
		GLRender.CAMERA_X = 0;
		GLRender.CAMERA_Y = 0;
		float scalef = GlobalVar.getRender().UIScale;
		// Restart clears PAUSE first so the rebuilt level is not frozen, then discards every
		// object and builds a new Boss3 with the same game.
		new Button(R.raw.restart, GlobalVar.sceneWidth - GlobalVar.borderWidth - 25 * scalef -10, 25 * scalef + 5 + GlobalVar.borderHeight, true, 120, new Loader() {
			@Override
			public void onLoad() {
				GLRender.PAUSE = false;
				GlobalVar.getRender().shutdownAll();
				new Boss3(Boss3.this.game);
			}
		});
		btnPause = new ButtonCheckBox(R.raw.pause_play, GlobalVar.sceneWidth - GlobalVar.borderWidth - 75 * scalef -20, 25 * scalef + 5 + GlobalVar.borderHeight, true, 130, new Loader() {
			@Override
			public void onLoad() {
				// Pause simply mirrors the checkbox state.
				GLRender.PAUSE = btnPause.chk;
			}
		});
		//
		wife = new Boss3_defer(GlobalVar.getTexture(R.raw.boss3_wife),
				GlobalVar.getTexture(R.raw.boss3_wife_a), 0.3f, 0.5f, 140, 120);
		wife.enableCamera = true;
		shadow_wife = new GameObject(GlobalVar.getTexture(R.raw.shadow), wife.posx, wife.posy + 65, 9);
		shadow_wife.scaleY = 0.3f;
		shadow_wife.colorA = 0.8f;
		shadow_wife.enableCamera = true;
		//
		child = new Boss3_defer(GlobalVar.getTexture(R.raw.boss3_child), 
				GlobalVar.getTexture(R.raw.boss3_child_a), 0.2f, 0.8f, 540, 400);
		child.angle = 0.1f;
		child.enableCamera = true;
		shadow_child = new GameObject(GlobalVar.getTexture(R.raw.shadow), child.posx, child.posy + 50, 9);
		shadow_child.scaleX = 1.5f;
		shadow_child.scaleY = 0.3f;
		shadow_child.colorA = 0.8f;
		shadow_child.enableCamera = true;
		shadow_child.angle = 0.05f;
		//
		baran = new Boss3_defer(GlobalVar.getTexture(R.raw.dramedex_idle), 
				GlobalVar.getTexture(R.raw.dramedex_attack), 0.25f, 0.3f, 310, 400);
		baran.enableCamera = true;
		shadow_baran = new GameObject(GlobalVar.getTexture(R.raw.shadow), baran.posx, baran.posy + 50, 9);
		shadow_baran.scaleY = 0.3f;
		shadow_baran.colorA = 0.8f;
		shadow_baran.enableCamera = true;
		//
		info = new Label(game.gamefont1,
				GlobalVar.getString(R.string.boss3_info) + " [" + max_countBorodaka + "/" + max_countBorodaka + "]",
				GlobalVar.sceneWidth - GlobalVar.borderWidth - 300, GlobalVar.borderHeight + 30, 1000);
		info.scale = 0.9f;
		info.borderHeight = 10;
		info.borderWidth = 10;
		// 
		icon = new GameObject(GlobalVar.getTexture(R.raw.boss3_foodicon), GlobalVar.borderWidth + 32, GlobalVar.borderHeight + 32, 1010);
		icon.scaleX = 0.7f;
		icon.scaleY = 0.7f;
		info2 = new Text(game.gamefont1, "x " + life, GlobalVar.borderWidth + 64, GlobalVar.borderHeight + 8, 1050);
		info2.centerX = false;
		info2.centerY = false;
		//
		//
		//
		kata = new GameObject(GlobalVar.getTexture(R.raw.boss3_kata2), 2300, 360, 500);
		kata.enableCamera = true;
		shadow_kata = new GameObject(GlobalVar.getTexture(R.raw.shadow), kata.posx - 30, kata.posy + 85, 9);
		shadow_kata.scaleX = 2.6f;
		shadow_kata.scaleY = 0.5f;
		shadow_kata.colorA = 0.8f;
		shadow_kata.enableCamera = true;
		//
		kata_bor = new GameObject(GlobalVar.getTexture(R.raw.borodaka_run), 2265, 255, 505);
		kata_bor.enableCamera = true;
		kata_bor.autoanim = true;
		kata_bor.pinponganim = true;
		kata_bor.animspeed = 0.5f;
		kata_bor.mirrorX = true;
		kata_bor.visible = false;
		//
		kata_mainbor = new GameObject(GlobalVar.getTexture(R.raw.boss3_mainboss), 2515, 380, 510);
		kata_mainbor.enableCamera = true;
		kata_mainbor.mirrorX = true;
		kata_wire = new GameObject(GlobalVar.getTexture(R.raw.boss3_wire), 2437,  383, 509);
		kata_wire.enableCamera = true;
		// Moving the pivot by half the width makes the wire rotate about its left end.
		kata_wire.pivx = -kata_wire.width / 2;
		kata_wire.angle = -0.3f;
		// Six crowd objects are placed near the catapult, between x 1900 and 2150.
		new Boss3_massBorodaka(2150, 340);
		new Boss3_massBorodaka(2100, 230);
		new Boss3_massBorodaka(2050, 16);
		new Boss3_massBorodaka(2000, 380);
		new Boss3_massBorodaka(1950, 180);
		new Boss3_massBorodaka(1900, 80);
		//
		galop = new GameObject(GlobalVar.getTexture(R.raw.boss3_galop), 2800, 390, 580);
		galop.enableCamera = true;
		galop.autoanim = true;
		galop.visible = false;
		mainbor_shadow = new GameObject(GlobalVar.getTexture(R.raw.shadow), 2515, 380, 508);
		mainbor_shadow.enableCamera = true;
		mainbor_shadow.scaleY = 0.4f;
		mainbor_shadow.scaleX = 1.9f;
		galop_shadow = new GameObject(GlobalVar.getTexture(R.raw.shadow), 2800, 390, 579);
		galop_shadow.enableCamera = true;
		galop_shadow.visible = false;
		galop_shadow.scaleY = 0.3f;
		//
		GlobalVar.playMusicPos(R.raw.boss3_music, false, 24000);
		new LabelPopup(game.gamefont1, GlobalVar.getString(R.string.boss3_info1), 400, 240, 55000, 250);
		
	}

	/**
	 * Removes one life and refreshes the counter. At zero or below it raises gameover1, and the
	 * switch flag keeps further calls from requesting the screen again.
	 */
	public void decLife() {
		life--;
		info2.text = "x " + life;
		if (life <= 0) {
			gameover1 = true;
		}
	}

	/**
	 * Each frame it runs the block for the current mode, then updates the parallax and base
	 * animation, and finally requests any pending game-over or finish screen.
	 */
	@Override
	public void enterFrame() {
		if (mode == 0) {
			kata.visible = false;
			shadow_kata.visible = false;
			kata_mainbor.visible = false;
			mainbor_shadow.visible = false;
			borodakaSpawn++;
			// The label shows attackers not yet spawned; after 3 spawns it reads [22/25].
			if ((borodakaSpawn > timeSpawn) && (countBorodaka < max_countBorodaka)) {
				countBorodaka++;
				info.text = GlobalVar.getString(R.string.boss3_info) + " [" + (max_countBorodaka - countBorodaka) + "/" + max_countBorodaka + "]";
				borodakaSpawn = 0;
				new Boss3_borodaka(Boss3.this);
			}
			// This block sets spdCamX to 0, but the mode 5 block runs later in the same frame and
			// makes it -0.3 before its zero check, so the pan back actually starts.
			if (count_onScene == 0) {
				kata_mainbor.visible = true;
				mainbor_shadow.visible = true;
				this.spdCamX = 0;
				mode = 5;
				info.shutdown();
			}
		}
		if (mode == 1) {
			timem1++;
			if (!kata_activate) {
				// Past -1500 the leftward pan brakes by 0.3 per frame and clamps to exactly 0;
				// from -16 that takes 54 frames, and the exact zero is what the firing check below
				// relies on.
				if (GLRender.CAMERA_X < -1500) {
					spdCamX += 0.3f;
					if (spdCamX > 0)
						spdCamX = 0;
					GLRender.CAMERA_X += spdCamX;
				} else {
					// For the first 150 frames the camera holds still, then it speeds left up to
					// 16 px per frame.
					if (timem1 > 150) {
						spdCamX -= 0.3f;
						if (spdCamX < -16)
							spdCamX = -16;
					}
					GLRender.CAMERA_X += spdCamX;
				}
			} else {
				// After launch the small attacker flies up and left while the camera accelerates
				// right up to 34 px per frame and is damped by 0.9 past -500.
				kata_bor.posx -= 20;
				kata_bor.posy -= 8;
				spdCamX += 1.2f;
				if (spdCamX > 34)
					spdCamX = 34;
				GLRender.CAMERA_X += spdCamX;
				if (GLRender.CAMERA_X > -500)
					spdCamX *= 0.9f;
				//
				if (GLRender.CAMERA_X > 0) {
					GLRender.CAMERA_X = 0;
					mode = 0;
					// At 200, above the 115 threshold, the first attacker spawns on the next
					// frame.
					borodakaSpawn = 200;
					kata_bor.shutdown();
					GlobalVar.getRender().startActionGameObject(777);
				}
			}
			// The catapult fires only while the camera is stopped beyond -1500; the sound flag
			// keeps the sound to one play.
			if ((spdCamX == 0) && (GLRender.CAMERA_X < -1500)) {
				//Поехали
				if (!playsoundkata) {
					GlobalVar.playSound(R.raw.catapulta_sound);
					playsoundkata = true;
				}
				kata.animpos += 0.2f;
				// The same frame-count test swaps in the released texture and, below, launches the
				// attacker, which switches the camera to its return branch.
				if (kata.animpos > kata.texture.frames) {
					kata.changeTexture(GlobalVar.getTexture(R.raw.boss3_kata1), 0, 0);
					kata_wire.visible = false;
				}
				//
				if (kata_mainbor.posx < 2535) {
					kata_mainbor.posx += 0.5f;
					kata_wire.posx += 0.5f;
					kata_wire.angle += 0.007f;
				}
				//
				if ((kata.animpos > kata.texture.frames) && !kata_activate) {
					kata_bor.visible = true;
					kata_activate = true;
				}
			}
			mainbor_shadow.posx = kata_mainbor.posx;
			mainbor_shadow.posy = kata_mainbor.posy + 100;
		}
		if (mode == 5) {
			kata.visible = true;
			shadow_kata.visible = true;
			// This is the same braking pan as mode 1 with a 0.35 brake, and stopping switches to
			// mode 6.
			if (GLRender.CAMERA_X < -1500 ) {
				spdCamX += 0.35f;
				if (spdCamX > 0)
					spdCamX = 0;
				GLRender.CAMERA_X += spdCamX;
			} else {
				spdCamX -= 0.3f;
				if (spdCamX < -16)
					spdCamX = -16;
				GLRender.CAMERA_X += spdCamX;
			}
			
			if (spdCamX == 0) {
				mode = 6;
				// The mode 6 block runs later in this frame and sets CAMERA_X from the boss
				// position at its end.
				GLRender.CAMERA_X = -2155 + 300; //контрольное значение зависит от того, 
												 //где относительно экрана находится запасной
				new LabelPopup(game.gamefont1, GlobalVar.getString(R.string.boss3_info2), 400, 240, 55000, 350);
				// Objects of the home area are not used in the chase and are removed, while the
				// boss starts its own animation.
				door.shutdown();
				baran.shutdown();
				wife.shutdown();
				child.shutdown();
				home.shutdown();
				kata_wire.shutdown();
				kata_mainbor.pinponganim = true;
				kata_mainbor.autoanim = true;
				shadow_baran.shutdown();
				shadow_child.shutdown();
				shadow_wife.shutdown();
			}
			mainbor_shadow.posx = kata_mainbor.posx;
			mainbor_shadow.posy = kata_mainbor.posy + 100;
		}
		//
		if (mode == 6) {
			// Gravity adds 0.7 per frame. Forward speed grows 0.05 per frame, so it takes 320
			// frames to reach 16 (or 20 once galop_time reaches 1300).
			spdKataBorY += 0.7f;
			spdKataBorX += 0.05f;
			float max_spd = 16; if (galop_time >= 1300) max_spd = 20;
			if (spdKataBorX > max_spd) spdKataBorX = max_spd;
			kata_mainbor.posx += spdKataBorX;
			kata_mainbor.posy += spdKataBorY;
			kata_mainbor.mirrorX = false;
			
			if (dognal) {
				if (mainbor_defY - 4 > mainbor_defY_new) mainbor_defY -= 4;
				if (mainbor_defY + 4 < mainbor_defY_new) mainbor_defY += 4;
			} else {
				// Before the catch-up the ground line drifts up to 330, and the target is kept
				// equal to it so no lane move is pending.
				if (mainbor_defY - 0.2f > 330) {
					mainbor_defY -= 0.2f;
					mainbor_defY_new = mainbor_defY;
				}
			}
		    // Scale is tied to the ground line for depth: 400 gives 1.0, 330 gives 0.9125 and 240
		    // gives 0.8.
		    kata_mainbor.scaleX = 0.5f + (mainbor_defY / 400) * 0.5f;
		    kata_mainbor.scaleY = kata_mainbor.scaleX;
			
			if (dognal) {
				timeBigJump += 1;
				galop_time++;
			}
			if (kata_mainbor.posy > mainbor_defY) {
				// On level ground a plain -8 hop lands at 7.4 px per frame, under 9, so only the
				// larger lane jumps leave a crater and shake the camera for 40 frames.
				if (spdKataBorY > 9) {
					if (new_posjump == 2) new Boss3_proval(kata_mainbor.posx + 150, 334, GlobalVar.getTexture(R.raw.boss3_proval1), 1.4f, this);
					if (new_posjump == 0)  new Boss3_proval(kata_mainbor.posx +  50, 384, GlobalVar.getTexture(R.raw.boss3_proval3), 1, this);
					if (new_posjump == 1)  new Boss3_proval(kata_mainbor.posx + 150, 430, GlobalVar.getTexture(R.raw.boss3_proval2), 1.4f, this);
					GlobalVar.playSound(R.raw.groundhit_sound);
					noise_time = 40;
				}
				kata_mainbor.posy = mainbor_defY;
				spdKataBorY = -8;
				
				// Lane schedule by galop_time: before 800, lane 1 or 2 every 70 frames; until
				// 1300, lane 0 every 50; until 1450, lane 0 on each landing; until 2300, a random
				// lane on each landing; after that, 3000 frames between changes. The new limit is
				// set after the test, so the first change waits for the initial 100.
				if ((timeBigJump > timeBigJump_max) && (dognal)) {
					timeBigJump = 0;
					int old_posjump = new_posjump;
					if (galop_time < 800) {
						timeBigJump_max = 70;
						if (Math.random() > 0.5) new_posjump = 2; else new_posjump = 1;
					}
					if ((galop_time >= 800) && (galop_time < 1300)) {
						timeBigJump_max = 50;
						new_posjump = 0;
					}
					if ((galop_time >= 1300) && (galop_time < 1450)) {
						timeBigJump_max = 0;
						new_posjump = 0;
					}
					if ((galop_time >= 1450) && (galop_time < 2300)) {
						timeBigJump_max = 0;
						new_posjump = (int)(Math.random() * 3);
					}
					if (galop_time >= 2300) {
						timeBigJump_max = 3000;
						new_posjump = (int)(Math.random() * 3);
					}
					if (new_posjump == 2) mainbor_defY_new = 240;
					if (new_posjump == 0) mainbor_defY_new = 315;
					if (new_posjump == 1) mainbor_defY_new = 380;
					// The upward speed is stronger for a climb to a higher lane with a smaller Y:
					// from 1 to 2 it is -22, against -15 for most pairs.
					if ((old_posjump == 0) && (new_posjump == 0)) spdKataBorY = -15;
					if ((old_posjump == 0) && (new_posjump == 2)) spdKataBorY = -20;
					if ((old_posjump == 0) && (new_posjump == 1)) spdKataBorY = -15;
					if ((old_posjump == 2) && (new_posjump == 2)) spdKataBorY = -15;
					if ((old_posjump == 2) && (new_posjump == 0)) spdKataBorY = -15;
					if ((old_posjump == 2) && (new_posjump == 1)) spdKataBorY = -15;
					if ((old_posjump == 1) && (new_posjump == 1)) spdKataBorY = -15;
					if ((old_posjump == 1) && (new_posjump == 0)) spdKataBorY = -19;
					if ((old_posjump == 1) && (new_posjump == 2)) spdKataBorY = -22;
				}
				GlobalVar.playSound(R.raw.ground_hit);
			}
			// CAMERA_X is the negative of the world x at the screen's left, so the galloper
			// appears once the view passes 60 px beyond it.
			if (GLRender.CAMERA_X < -(galop.posx) - 60) {
				galop.visible = true;
			}
			//Бегущий на нас Борода собака.
			if (galop.visible) {
				if (!galop_jump) new Trace_stonedust(galop.posx + 15, galop.posy + 50, 
						(float)(0.2f + Math.random()), 2f, 0.6f);
				timeplaygalop++;
				// The gallop sound is stopped and restarted every 400 frames.
				if (timeplaygalop > 400) {
					GlobalVar.stopSound(id_galop_sound);
					timeplaygalop = 0;
					id_galop_sound = GlobalVar.playSound(R.raw.galop_sound);
				}
				// The animation speed follows the run speed: at 16 it is about 0.37.
				galop.animspeed = spdKataBorX / 43;
				if (!dognal) {
					// Before the catch-up the galloper runs 3% faster than the boss to close the
					// gap.
					galop.posx += spdKataBorX * 1.03f;
					if (Math.abs(galop.posx - kata_mainbor.posx) <= 550) {
						dognal = true;
					}
				} else {
					if (galop_time < 2300) galop.posx += spdKataBorX * 1f;
					else {
						// After 2300 it gains 8%. Within 300 px it locks to the boss lane, and
						// within 110 px it plays the attack once; the end of that animation sets
						// finish, plays the explosion and shows the flash.
						galop.posx += spdKataBorX * 1.08f;
						if (Math.abs(galop.posx - kata_mainbor.posx) < 300) galop_mode = 5;
						if (Math.abs(galop.posx - kata_mainbor.posx) < 110) {
							galop.changeTexture(tex_attack, 0, 0);
							galop.autoanim = false;
							galop.pinponganim = false;
							galop.animpos += 0.2f;
							if ((galop.animpos > galop.texture.frames) && (!finish)) {
								GlobalVar.playSound(R.raw.explosion_sound);
								finish = true;
								hit_effect(galop.posx + 40, galop.posy - 40);
							}
						}
					}
				}
				// The galloper moves 5 px per frame toward its lane and is clamped so it stops
				// exactly there.
				if (galop_mode == 1) {
					if (galop.posy > 290) galop.posy -= 5;
					if (galop.posy < 290) galop.posy = 290;
				}
				if (galop_mode == 0) {
					if (galop.posy < 390) galop.posy += 5;
					if (galop.posy > 390) galop.posy = 390;
				}
				// Each frame closes 1/21 of the gap to the boss lane plus 30; from 390 toward 270
				// the first step is about 5.7 px.
				if (galop_mode == 5) galop.posy = (galop.posy * 20 + mainbor_defY_new + 30) / 21;
				// The jump only offsets the drawn texture: the offset starts moving up at 8 px per
				// frame, takes 0.7 gravity capped at 16, and ends when it returns to zero, so dust
				// is skipped while airborne.
				if (galop_jump) {
					galop.animspeed = 0.2f;
					galopspdY += 0.7f;
					if (galopspdY > 16) galopspdY = 16;
					galop.textCorrectY += galopspdY;
					if (galop.textCorrectY > 0) {
						galop.textCorrectY = 0;
						galop_jump = false;
					}
				}
				galop_shadow.visible = true;
				galop_shadow.posx = galop.posx - 10;
				galop_shadow.posy = galop.posy + 55;
				galop_shadow.colorA = 0.8f;
			}
			//
			if (t_calck) {
				t_time++;
				if (t_time > 5) {
					t_calck = false;
					t_time = 0;
					float dx = GlobalVar.getRender().touchX - t_startX;
					float dy = GlobalVar.getRender().touchY - t_startY;
					// Swipes shorter than 5 px are ignored, and the longer axis picks the
					// direction.
					if (distanceP2P(0, 0, dx, dy) > 5) {
						if (Math.abs(dy) > Math.abs(dx)) {
							if (dy > 0) 
								dirDown(); 
							if (dy < 0) 
								dirUP();
						} else {
							if (dx > 0) 
								dirRight(); 
							if (dx < 0) 
								dirLeft();
						}
					}
				}
			}
			mainbor_shadow.posx = kata_mainbor.posx;
			mainbor_shadow.posy = mainbor_defY + 85;
			// The shadow fades with height above the ground line: 1 at rest and 0.2 at 250 px up.
			mainbor_shadow.colorA = 1 - (((mainbor_defY - kata_mainbor.posy) / 250) * 0.8f);
			//
			if (noise_time > 0) {
				noise_time--;
				// noise_time / 5 is integer division, so 40 gives a strength of 8 and values under
				// 5 give none; the horizontal shake is scaled to 30%.
				float noisestr = noise_time / 5;
				noise_camx = (float)(noisestr - (Math.random() * noisestr * 2)) * 0.3f;
				noise_camy = (float)(noisestr - (Math.random() * noisestr * 2));
			} else {
				noise_camx = 0;
				noise_camy = 0;
			}
			GLRender.CAMERA_Y = 0 + noise_camy;
			// The camera is locked so the boss stays 670 px from the screen's left edge.
			GLRender.CAMERA_X = -(kata_mainbor.posx) + 670 + noise_camx;
		}
		//
		ground.posy = 480 - ground.height / 2 + 4 + noise_camx;
		
		GLRender.info = "time=" + galop_time;
		// Parallax: the background scrolls at 1/5500 of the camera and the ground 6.86 times
		// faster.
		textureDisplacementX = -(GLRender.CAMERA_X) / 5500;
		ground.textureDisplacementX = textureDisplacementX * 6.86f;
		kata.setVisibleOnCamera(600);
		shadow_kata.visible = kata.visible;
		super.enterFrame();
		// The flags keep each screen change to one request, because the triggering conditions stay
		// true on later frames.
		if (gameover1 && !switchGameover1) {
			switchGameover1 = true;
			GlobalVar.getRender().changeScreen("", 0, new Loader() {
				@Override
				public void onLoad() {
					gameover();
				}
			});
		}
		if (gameover2 && !switchGameover2) {
			switchGameover2 = true;
			GlobalVar.getRender().changeScreen("", 0, new Loader() {
				@Override
				public void onLoad() {
					gameover2();
				}
			});
		}
		if (finish) {
			finishtime++;
			// The last scene starts after finish has held for 31 frames.
			if (finishtime > 30 && !switchLastframe) {
				switchLastframe = true;
				GlobalVar.getRender().changeScreen("", 0, new Loader() {
					@Override
					public void onLoad() {
						game.nextLevel();
						GlobalVar.getRender().shutdownAll();
						new Boss3_LastFrame();
					}
				});
			}
		}
	}
	
	/**
	 * The flash moves at the boss speed so it keeps pace with the scrolling view.
	 */
	public void hit_effect(float px, float py) {
		Flash_blue fl2 = new Flash_blue(px, py);
		fl2.flash_maxScale = 30;
		fl2.alpha_factor = 0.7f;
		fl2.flash_spdScaleIn = 1.58f;
		fl2.flash_spdScaleOut = 0;
		fl2.spdX = spdKataBorX;
	}
	
	/**
	 * Left and right swipes start the same jump, which is ignored mid-jump or while locked in mode
	 * 5.
	 */
	private void dirLeft() {
		if (!galop_jump && (galop_mode != 5)) {
			galop_jump = true;
			galopspdY = -8;
			GlobalVar.playSound(R.raw.jump_sound);
		}
	}
	
	private void dirRight() {
		if (!galop_jump && (galop_mode != 5)) {
			galop_jump = true;
			galopspdY = -8;
			GlobalVar.playSound(R.raw.jump_sound);
		}
	}
	
	/**
	 * Switches to the high lane, with a hit sound only when the lane actually changes.
	 */
	private void dirUP() {
		if (galop_mode != 5) {
			if (galop_mode != 1) GlobalVar.playSound(R.raw.simple_hit);
			galop_mode = 1;
		}
	}
	
	private void dirDown() {
		if (galop_mode != 5) {
			if (galop_mode != 0) GlobalVar.playSound(R.raw.simple_hit);
			galop_mode = 0;
		}
	}
	
	/**
	 * Starts a swipe only in mode 6, and further touches are ignored until the pending swipe is
	 * evaluated.
	 */
	@Override
	public void touchScreen(float x, float y) {
		if (!t_calck)
		if (mode == 6) {
			t_startX = x;
			t_startY = y;
			t_calck = true;
			t_time = 0;
		}
		
	}

	/**
	 * The looping gallop sound is stopped before the base shutdown.
	 */
	@Override
	public void shutdown() {
		GlobalVar.stopSound(id_galop_sound);
		super.shutdown();
	}
	
	/**
	 * Discards every object, shows the first defeat image, stops the music and plays the loss
	 * sound.
	 */
	public void gameover() {
		GlobalVar.getRender().shutdownAll();
		new Boss3_gameover(game, GlobalVar.getTexture(R.raw.boss3_gameover1));
		GlobalVar.stopMusic();
		GlobalVar.playSound(R.raw.lose);
	}
	
	/**
	 * Same as gameover but with the second defeat image.
	 */
	public void gameover2() {
		GlobalVar.getRender().shutdownAll();
		new Boss3_gameover(game, GlobalVar.getTexture(R.raw.boss3_gameover2));
		GlobalVar.stopMusic();
		GlobalVar.playSound(R.raw.lose);
	}
}
