/*
 * Builds the main menu in its constructor and wires each control to Game or GlobalVar. It resets
 * the camera, keeps the intro theme playing and places two animated figures. Play, Rate and the
 * full-version banner each run a Loader. The music and sound check boxes read the global flags
 * when built and write them back when tapped.
 */
package ru.dramedex.lib;

import candy.lite.ButtonCheckBox;
import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

/**
 * Main menu: Play goes on with the saved story, the check boxes switch music and sound, and the
 * rate button and the banner open the store pages.
 */
public class MainMenu extends GameObject {

	public Game game;
	private ButtonCheckBox btnMusic, btnSound;

	public MainMenu(final Game game) {
		super(GlobalVar.getTexture(R.raw.main_menu), 400, 240, 0);
		this.game = game;
		// The menu is laid out in screen coordinates, so the camera goes back to the origin
		// whatever scene came before.
		GLRender.CAMERA_X = 0;
		GLRender.CAMERA_Y = 0;
		// Starting the theme only when another track is playing keeps it from starting over on
		// each return to the menu.
		if (GlobalVar.getCurrentMusic() != R.raw.zastavka) {
			GlobalVar.playMusic(R.raw.zastavka, true);
		}

		GameObject b1 = new GameObject(GlobalVar.getTexture(R.raw.main_menu_b1), 150, 330, 1);
		b1.autoanim = true;
		b1.pinponganim = true;
		b1.animspeed = 0.15f;
		GameObject b2 = new GameObject(GlobalVar.getTexture(R.raw.main_menu_b2), 650, 330, 2);
		b2.autoanim = true;
		b2.animspeed = 0.15f;

		ButtonText bplay = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_play), R.raw.button2,
				400, 250, false, 100, new Loader() {
			@Override
			public void onLoad() {
				game.loadCurrentScene();
			}
		});
		bplay.attention = true;

		new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_rate), R.raw.button3,
				400, 330, false, 100, new Loader() {
			@Override
			public void onLoad() {
				game.rateApp();
			}
		});

		// The banner sits borderHeight + 50 from the top and starts a BuyApp task, which opens the
		// full version's store page.
		new ButtonText(game.gamefont1, GlobalVar.getString(R.string.buy_fullvers), R.raw.banner,
				400, GlobalVar.borderHeight + 50, false, 100, new Loader() {
			@Override
			public void onLoad() {
				new BuyApp().execute();
			}
		});

		// Frame 1 of each box is "on"; a box toggles chk before its listener runs.
		btnMusic = new ButtonCheckBox(R.raw.btn_music, GlobalVar.borderWidth + 60,
				480 - GlobalVar.borderHeight - 60, false, 100, new Loader() {
			@Override
			public void onLoad() {
				// The global flag follows the box, so turning music off stops it at once and
				// turning it on starts the intro theme again.
				GlobalVar.music = btnMusic.chk;
				if (GlobalVar.music) {
					GlobalVar.playMusic(R.raw.zastavka, true);
				} else {
					GlobalVar.stopMusic();
				}
			}
		});
		// This is a plain field write after construction, so the box shows the saved setting
		// without running its listener.
		btnMusic.chk = GlobalVar.music;

		btnSound = new ButtonCheckBox(R.raw.btn_sound, GlobalVar.borderWidth + 160,
				480 - GlobalVar.borderHeight - 60, false, 100, new Loader() {
			@Override
			public void onLoad() {
				GlobalVar.sound = btnSound.chk;
			}
		});
		btnSound.chk = GlobalVar.sound;
	}
}
