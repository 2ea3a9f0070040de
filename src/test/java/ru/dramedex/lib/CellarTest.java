/*
 * Tests the cellar shop. A purchase spends current_gold, appends its kind to zapas and saves both
 * to the runningsheep2 preferences. Too little gold or a full shelf buys nothing. Saved stock is
 * placed again when the cellar opens. Next leads on, and the final cellar leads through SCENE6 to
 * BOSS3.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import candy.lite.Button;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.LabelPopup;

@RunWith(RobolectricTestRunner.class)
public class CellarTest {

	/**
	 * PODVAL is the cellar between levels, entered with the progress at LEVEL 2; any other state
	 * keeps its own name as the scene, with level 37.
	 */
	private Device cellar(int gold, String zapas, String state) {
		Device d = new Device();
		d.frames(1);
		d.onGL(() -> {
			d.game().current_gold = gold;
			d.game().zapas = zapas;
			d.game().current_scene = state.equals("PODVAL") ? "LEVEL" : state;
			d.game().current_level = state.equals("PODVAL") ? 2 : 37;
			d.render.scene.SetState(state);
		});
		assertTrue(d.enter(state, 5));
		d.frames(1);
		return d;
	}

	/** Taps the shop button that sells this kind of stock. */
	private void buy(Device d, int type) {
		for (GameObject o : d.objects()) {
			// The exact class check skips ButtonText; Podval sets each shop button's animpos to
			// the kind it sells.
			if (o.getClass() == Button.class && o.animpos == type) {
				d.tap(o.posx, o.posy);
				// Twenty frames give the tap's listener time to run and the purchase time to take
				// effect.
				d.frames(20);
				return;
			}
		}
		fail("no shop button " + type);
	}

	@Test
	public void buyingSpendsGoldAddsStockAndSavesBoth() {
		Device d = cellar(100, "", "PODVAL");
		buy(d, 3);
		assertEquals(100 - Podval.PRICE[3], d.game().current_gold);
		assertEquals("3", d.game().zapas);
		assertEquals(1, d.find(Podval.class).countZapas);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("runningsheep2", 0);
		assertEquals(100 - Podval.PRICE[3], prefs.getInt("gold", 0));
		assertEquals("3", prefs.getString("zapas", ""));
		buy(d, 0);
		assertEquals("3,0", d.game().zapas);
	}

	@Test
	public void tooLittleGoldBuysNothingAndSaysSo() {
		Device d = cellar(Podval.PRICE[5] - 1, "1", "PODVAL");
		buy(d, 5);
		assertEquals(Podval.PRICE[5] - 1, d.game().current_gold);
		assertEquals("1", d.game().zapas);
		LabelPopup popup = d.find(LabelPopup.class);
		assertEquals(GlobalVar.getString(R.string.no_gold), popup.text);
	}

	@Test
	public void aFullShelfBuysNothing() {
		// Eleven kind-0 entries and one kind-2 entry fill slots 0 to 11, the shelf that kinds 0 to
		// 2 share. Kind 1 then fails, while kind 4 still buys into slots 12 to 23.
		Device d = cellar(1000, "0,0,0,0,0,0,0,0,0,0,0,2", "PODVAL");
		assertEquals(12, d.find(Podval.class).countZapas);
		buy(d, 1);
		assertEquals(1000, d.game().current_gold);
		buy(d, 4);
		assertEquals(1000 - Podval.PRICE[4], d.game().current_gold);
	}

	@Test
	public void savedStockIsShownAgainAndNextGoesToTheNextLevel() {
		Device d = cellar(0, "0,3,5", "PODVAL");
		assertEquals(3, d.find(Podval.class).countZapas);
		d.tapButton(GlobalVar.getString(R.string.btn_next));
		assertTrue(d.enter("LEVEL", 300));
		// The level stays 2 because a plain cellar only calls loadCurrentScene, not nextLevel.
		assertEquals(2, d.game().current_level);
	}

	@Test
	public void finalCellarLeadsToSceneSixAndTheLastBossWithALifePerStockEntry() {
		Device d = cellar(0, "0,1,2,3", "FINAL_PODVAL");
		d.tapButton(GlobalVar.getString(R.string.btn_next));
		assertTrue(d.enter("SCENE6", 600));
		assertEquals(R.raw.boss3_music, GlobalVar.getCurrentMusic());
		assertTrue(d.enter("BOSS3", 3000));
		d.frames(1);
		assertEquals(4, d.find(Boss3.class).life);
	}
}
