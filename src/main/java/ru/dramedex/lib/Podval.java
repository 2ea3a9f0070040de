package ru.dramedex.lib;

import candy.lite.Button;
import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.LabelPopup;
import candy.lite.Loader;
import candy.lite.Text;

/**
 * The cellar between levels: the stock in game.zapas stands on the shelves, and the six kinds of
 * stock in the frame above are bought with the gold to spend. The final cellar leads on through
 * nextLevel to the last boss.
 */
public class Podval extends GameObject {

	/** x, y (the item's bottom) and scale for each of the 24 slots. */
	public static float[] cell = new float[24 * 3];
	static {
		// Slots 0-8: y 250, x from 170 to 730, 70 apart.
		for (int i = 0; i < 9; i++) {
			cell[i * 3] = 170 + i * 70; cell[i * 3 + 1] = 250; cell[i * 3 + 2] = 0.8f;
		}
		// Slots 9-11: y 345, x 250, 450 and 650.
		for (int i = 9; i < 12; i++) {
			cell[i * 3] = 250 + (i - 9) * 200; cell[i * 3 + 1] = 345; cell[i * 3 + 2] = 0.9f;
		}
		// Slots 12-23: y 455, x from 50 to 545, 45 apart.
		for (int i = 12; i < 24; i++) {
			cell[i * 3] = 50 + (i - 12) * 45; cell[i * 3 + 1] = 455; cell[i * 3 + 2] = 0.45f;
		}
	}
	/** Price of each kind of stock, by its zapas frame. */
	public static final int[] PRICE = { 5, 10, 15, 25, 40, 60 };

	public Game game;
	public int countZapas = 0;
	// Kinds 0-2 fill slots 0-11, kinds 3-5 slots 12-23, each in order.
	private int[] nextSlot = { 0, 12 };
	private Text goldText;

	public Podval(final Game game, final boolean isFinal) {
		super(GlobalVar.getTexture(R.raw.podval_bg1), 400, 240, 0);
		this.game = game;
		GLRender.CAMERA_X = 0;
		GLRender.CAMERA_Y = 0;
		new GameObject(GlobalVar.getTexture(R.raw.podval_bg2), 400, 400, 1);
		new GameObject(GlobalVar.getTexture(R.raw.podval_ramka), 400, 75, 1);
		if (isFinal) {
			new GameObject(GlobalVar.getTexture(R.raw.podval_final), 400, 190, 3);
		}

		for (String entry : game.zapas.split(",")) {
			// "".split(",") gives one empty entry, so empty stock is skipped here.
			if (!entry.equals("")) {
				// Entries must be kinds 0-5; parseInt or PRICE[type] throws on anything else.
				int type = Integer.parseInt(entry);
				new Zapas(this, type, takeSlot(type), false, PRICE[type]);
			}
		}

		new GameObject(GlobalVar.getTexture(R.raw.coin_icon), GlobalVar.borderWidth + 30, 175, 4);
		goldText = new Text(game.gamefont1, "", GlobalVar.borderWidth + 55, 175, 4);
		goldText.centerX = false;
		showGold();

		for (int i = 0; i < 6; i++) {
			final int type = i;
			// Six buttons 90 apart, centred on 400: x from 175 to 625.
			Button b = new Button(R.raw.zapas, 400 + (i - 2.5f) * 90, 62, false, 100, new Loader() {
				@Override
				public void onLoad() {
					buy(type);
				}
			});
			// The frame shown is the kind it sells, the same index PRICE uses.
			b.animpos = type;
			new Text(game.gamefont1, "" + PRICE[type], b.posx, 122, 4);
		}

		new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_next), R.raw.button2,
				800 - GlobalVar.borderWidth - 130, 480 - GlobalVar.borderHeight - 40, false, 100, new Loader() {
			@Override
			public void onLoad() {
				// The final cellar moves the level on before loading, so the story goes on past
				// it.
				if (isFinal) {
					game.nextLevel();
				}
				game.loadCurrentScene();
			}
		});
	}

	/** Returns the next free slot for this kind, or -1 when its shelf is full. */
	private int takeSlot(int type) {
		int group = type < 3 ? 0 : 1;
		// Group 0 ends at slot 11 and group 1 at 23. A full shelf leaves nextSlot as it is.
		if (nextSlot[group] > (group == 0 ? 11 : 23)) {
			return -1;
		}
		return nextSlot[group]++;
	}

	private void buy(int type) {
		// Gold is checked before takeSlot, so a refused purchase takes no slot.
		if (game.current_gold < PRICE[type]) {
			new LabelPopup(game.gamefont1, GlobalVar.getString(R.string.no_gold), 400, 240, 5000, 60);
			return;
		}
		int slot = takeSlot(type);
		// Full shelf: no gold is spent, nothing is saved and no message is shown.
		if (slot < 0) {
			return;
		}
		game.current_gold -= PRICE[type];
		// A comma list without a leading comma, e.g. "3", then "3,0".
		game.zapas = game.zapas.equals("") ? "" + type : game.zapas + "," + type;
		new Zapas(this, type, slot, true, PRICE[type]);
		GlobalVar.playSound(R.raw.bonus_sound);
		showGold();
		// Saved at once, so the spent gold and the new stock are kept together.
		game.writeStats();
	}

	private void showGold() {
		goldText.text = GlobalVar.getString(R.string.total_gold) + ": " + game.current_gold;
	}
}
