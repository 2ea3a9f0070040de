/*
 * Tests the level objects that carry, launch or hinder the hero, each in the level that holds it.
 * Each test calls Device.inLevel, looks up Hero and the object with find, then advances frames or
 * waits with until for a mode, position or flag change. Some tests move the hero or an object with
 * onGL to skip the walk up to it. The assertions pin down hero mode numbers while riding, speed
 * bounds per frame, and what happens after an object lets go: the hero keeps running, does not
 * fall below a height, and no Gameover appears.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import candy.lite.Dialog;
import candy.lite.GlobalVar;
import candy.lite.MessageBox;

@RunWith(RobolectricTestRunner.class)
public class ObjectsTest {

	@Test
	public void ostrichCarriesTheHeroFastUntilTheWallKicksHimOff() {
		Device d = Device.inLevel(10);
		Hero hero = d.find(Hero.class);
		Ostrich ostrich = d.find(Ostrich.class);
		// The tap only mounts the ostrich once the hero's centre is within 30 of it, so the test
		// waits for that first.
		assertTrue(d.until(() -> hero.centerX > ostrich.posx - 30, 2000));
		d.tap(400, 300);
		d.frames(1);
		assertSame(ostrich, hero.current_ostrich);
		assertEquals(1, ostrich.mode);
		assertFalse(hero.visible);
		d.frames(100);
		float x = hero.posx;
		d.frames(20);
		// Over 20 frames the hero must cover more than 6.4 × 20 = 128, so he runs faster than 6.4
		// per frame while riding.
		assertTrue(hero.posx - x > 6.4f * 20);
		assertTrue(d.until(() -> hero.current_ostrich == null, 1000));
		assertEquals(2, ostrich.mode);
		assertTrue(hero.visible);
		// After the wall kicks him off (ostrich mode 2) the hero should land back in mode 0 and
		// then run on: more than 100 in 50 frames while staying above y 400.
		assertTrue(d.until(() -> hero.mode == 0, 200));
		x = hero.posx;
		d.frames(50);
		assertTrue(hero.posx > x + 100);
		assertTrue(hero.posy < 400);
	}

	@Test
	public void turtleCarriesTheHeroOverTheWaterToTheFlag() {
		Device d = Device.inLevel(4);
		Hero hero = d.find(Hero.class);
		Flag_end flag = d.find(Flag_end.class);
		assertTrue(d.until(() -> hero.current_turtle != null, 1500));
		// Mode 9 is expected for as long as the hero rides the turtle; mode 0 follows once the
		// turtle lets go.
		assertEquals(9, hero.mode);
		assertTrue(d.until(() -> hero.current_turtle == null, 1500));
		assertEquals(0, hero.mode);
		d.frames(100);
		assertNull(d.find(Gameover.class));
		assertTrue(hero.posx > flag.posx);
		assertTrue(hero.posy < 420);
	}

	@Test
	public void rocketRunsFastUntilTheFlagSlowsItDown() {
		Device d = Device.inLevel(7);
		Hero hero = d.find(Hero.class);
		Flag_end flag = d.find(Flag_end.class);
		assertTrue(d.until(() -> hero.mode == 14, 1000));
		d.frames(100);
		// After 100 frames in mode 14 the hero's speed is above 6.4; he must drop back to mode 0
		// no more than 500 short of the flag.
		assertTrue(hero.spdX > 6.4f);
		assertTrue(d.until(() -> hero.mode == 0, 1000));
		assertTrue(hero.posx > flag.posx - 500);
		d.frames(100);
		assertNull(d.find(Gameover.class));
	}

	@Test
	public void heronSwingsTheHeroAndATapThrowsHim() {
		Device d = Device.inLevel(3);
		Hero hero = d.find(Hero.class);
		Heron heron = d.find(Heron.class);
		assertTrue(d.until(() -> hero.centerX > heron.posx - 130, 1000));
		d.tap(400, 300);
		// The mode is checked straight after the tap with no frame in between, so the tap itself
		// sets mode 5. Mode 6 follows while he swings, and the second tap sets mode 7.
		assertEquals(5, hero.mode);
		assertTrue(d.until(() -> hero.mode == 6, 400));
		d.frames(60);
		d.tap(400, 300);
		assertEquals(7, hero.mode);
		assertTrue(d.until(() -> hero.mode == 0, 600));
	}

	@Test
	public void fountainLiftsTheHeroAndASecondTapLaunchesHim() {
		Device d = Device.inLevel(2);
		Hero hero = d.find(Hero.class);
		Fontan fountain = d.find(Fontan.class);
		// Placing the hero 300 left of the fountain brings him to the pointer, whose MessageBox
		// must be closed with OK before he can reach the fountain.
		d.onGL(() -> hero.posx = fountain.posx - 300);
		// The pointer beside it holds the hero until OK.
		assertTrue(d.until(() -> d.find(MessageBox.class) != null, 50));
		d.tapButton(GlobalVar.getString(R.string.btn_ok));
		assertTrue(d.until(() -> hero.centerX > fountain.posx - 40, 200));
		d.tap(400, 300);
		assertEquals(2, hero.mode);
		assertTrue(d.until(() -> hero.posy < 0, 400));
		d.frames(100);
		d.tap(400, 300);
		assertEquals(0, hero.mode);
		// The second tap, after the lift has taken him above y 0, drops the hero into mode 0 with
		// a horizontal speed of 12.
		assertEquals(12, hero.spdX, 0.01f);
	}

	@Test
	public void borodakasDialogOffersHitOrLove() throws Exception {
		Device d = Device.inLevel(9);
		Hero hero = d.find(Hero.class);
		assertTrue(d.until(() -> d.find(Dialog.class) != null, 1000));
		assertEquals(1, hero.mode);
		d.frames(20);
		d.tapButton(GlobalVar.getString(R.string.btn_hit));
		assertTrue(d.until(() -> d.find(Dialog.class) == null, 60));
		assertEquals(0, hero.mode);

		// The point (765, 30) lies near the top-right corner. After it the test looks up Hero and
		// Borodaka again and expects a new dialog, so the tap is expected to replace the level's
		// objects.
		d.tap(800 - 25 - 10, 25 + 5);
		d.frames(16);
		Hero again = d.find(Hero.class);
		Borodaka borodaka = d.find(Borodaka.class);
		// The outcome of "love" depends on the private zlaya field, so reflection reads it to pick
		// which result to assert.
		Field angry = Borodaka.class.getDeclaredField("zlaya");
		angry.setAccessible(true);
		assertTrue(d.until(() -> d.find(Dialog.class) != null, 1000));
		d.frames(20);
		int gold = d.level().getGold();
		d.tapButton(GlobalVar.getString(R.string.btn_love));
		if ((Boolean) angry.get(borodaka)) {
			// An angry one clings to the hero and slows him down.
			assertTrue(d.until(() -> again.current_borodaka == borodaka, 300));
			assertEquals(17, again.mode);
		} else {
			// Otherwise the level's gold must rise by exactly 25 from its value before the tap.
			assertTrue(d.until(() -> d.level().getGold() == gold + 25, 300));
		}
	}

	@Test
	public void kashaAddsGoldAndChoosesTheResultScreen() {
		Device d = Device.inLevel(9);
		Hero hero = d.find(Hero.class);
		// level9 places its kasha at x 5000.
		d.onGL(() -> hero.posx = 4800);
		assertTrue(d.until(() -> d.level().kasha, 100));
		// The kasha alone brings the gold to 10. After next, that gold is carried to the game's
		// current_gold, and resulttype 1 selects the levelend2_bg texture on the result screen.
		assertEquals(10, d.level().getGold());
		Home_final house = d.find(Home_final.class);
		d.onGL(() -> hero.posx = house.posx - 150);
		d.frames(3);
		d.tapButton(GlobalVar.getString(R.string.btn_next));
		assertTrue(d.enter("LVL_END", 300));
		assertEquals(10, d.game().current_gold);
		assertEquals(1, d.game().resulttype);
		d.frames(1);
		assertEquals(GlobalVar.getTexture(R.raw.levelend2_bg), d.find(Level_result.class).texture);
	}

	@Test
	public void balloonsCarryTheHeroOnHeliumThatTheCanisterRefills() {
		Device d = Device.inLevel(5);
		Hero hero = d.find(Hero.class);
		assertTrue(d.until(() -> hero.current_balls != null, 1000));
		Balls balls = hero.current_balls;
		assertEquals(18, hero.mode);
		d.frames(100);
		assertTrue(balls.helium < 100);
		Helium helium = d.find(Helium.class);
		d.onGL(() -> {
			balls.posx = helium.posx;
			balls.posy = helium.posy - 50;
		});
		// Placing the balloons 50 above the canister refills helium to 100 within 10 frames.
		assertTrue(d.until(() -> balls.helium == 100, 10));
		Flag_end flag = d.find(Flag_end.class);
		d.onGL(() -> {
			balls.posx = flag.posx - 50;
			balls.posy = flag.posy - 50;
		});
		// Reaching the flag releases the balloons and returns the hero to mode 0.
		assertTrue(d.until(() -> hero.current_balls == null, 100));
		assertEquals(0, hero.mode);
	}

	@Test
	public void crocodileLeapsOutBehindTheGapAndHitsItsStop() {
		Device d = Device.inLevel(11);
		Hero hero = d.find(Hero.class);
		Crocodile crocodile = d.find(Crocodile.class);
		// The hero is placed 200 past the crocodile so it leaps out behind him. After 100 frames
		// it must stay more than 400 behind him without ending the game.
		d.onGL(() -> hero.posx = crocodile.posx + 200);
		assertTrue(d.until(() -> crocodile.visible, 200));
		d.frames(100);
		assertTrue(crocodile.posx < hero.posx - 400);
		assertNull(d.find(Gameover.class));
	}
}
