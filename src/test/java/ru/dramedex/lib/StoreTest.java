/*
 * Tests the buttons that leave the game for a store page. Each test taps a button by its label,
 * advances frames, then reads the Intent the device recorded as started and checks its action and
 * data. The rate buttons open the demo's page; the buy button and the menu banner open the full
 * version's page. The demo limit is reached by loading level 13, which shows the BUY scene in
 * place of the level and leaves it there even after the buy button is used.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import candy.lite.GlobalVar;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void rateButtonAtTheEndOfLevelTwoOpensThisAppsStorePage() {
		Device d = Device.inLevel(2);
		Home_final house = d.find(Home_final.class);
		d.onGL(() -> d.find(Hero.class).posx = house.posx - 150);
		// Placing the hero 150 short of the house is enough to bring up Level_complete, whose rate
		// button is tapped.
		assertTrue(d.until(() -> d.find(Level_complete.class) != null, 200));
		d.tapButton(GlobalVar.getString(R.string.btn_rate));
		d.frames(20);
		Intent intent = d.startedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=ru.dramedex.runningsheep2demo", intent.getDataString());
	}

	@Test
	public void demoLimitShowsBuyScreenWhoseButtonOpensTheFullVersionsPage() {
		Device d = new Device();
		d.frames(1);
		// Loading level 13 shows BUY in place of the level: the game's own current_scene stays
		// LEVEL, and no Hero is created.
		d.load("LEVEL", 13);
		assertTrue(d.enter("BUY", 400));
		d.frames(100);
		assertEquals("BUY", d.scene());
		assertEquals("LEVEL", d.game().current_scene);
		assertNull(d.find(Hero.class));
		d.tapButton(GlobalVar.getString(R.string.btn_buy));
		d.frames(20);
		Intent intent = d.startedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=ru.dramedex.runningsheep2", intent.getDataString());
		d.frames(50);
		// After the buy intent and 50 more frames the BUY screen still stands.
		assertEquals("BUY", d.scene());
	}

	@Test
	public void menusRateButtonAndBannerOpenTheirStorePages() {
		Device d = new Device();
		d.frames(1);
		d.tapButton(GlobalVar.getString(R.string.btn_rate));
		d.frames(20);
		assertEquals("market://details?id=ru.dramedex.runningsheep2demo", d.startedActivity().getDataString());
		// The banner is found by its buy_fullvers label, and after both intents the menu is still
		// the scene shown.
		d.tapButton(GlobalVar.getString(R.string.buy_fullvers));
		d.frames(20);
		assertEquals("market://details?id=ru.dramedex.runningsheep2", d.startedActivity().getDataString());
		assertEquals("MAIN_MENU", d.scene());
	}
}
