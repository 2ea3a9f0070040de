/*
 * Tests the main menu on a simulated device under Robolectric. Each test builds a Device and
 * advances one frame so the menu stands, then taps a labelled button or a screen point. It then
 * checks the scene entered, the game's level and fields, or GlobalVar's music and sound state. The
 * play tests cover a first launch, which runs SCENE1's three frames before level 1, and a launch
 * that resumes from saved preferences.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import candy.lite.GlobalVar;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void playOnFirstLaunchTellsTheIntroThenStartsLevelOne() {
		Device d = new Device();
		d.frames(1);
		// zapas is set to "1,2" before play; once level 1 starts the test expects it to be empty.
		d.onGL(() -> d.game().zapas = "1,2");
		d.tapButton(GlobalVar.getString(R.string.btn_play));
		assertTrue(d.enter("SCENE1", 400));
		assertNotNull(d.find(Scene1_frame1.class));
		assertTrue(d.until(() -> d.find(Scene1_frame2.class) != null, 2000));
		assertTrue(d.until(() -> d.find(Scene1_frame3.class) != null, 2000));
		assertTrue(d.enter("LEVEL", 3000));
		assertEquals(1, d.game().current_level);
		assertEquals("", d.game().zapas);
		assertNotNull(d.find(Hero.class));
	}

	@Test
	public void playGoesOnFromSavedProgress() {
		// The progress is written to the "runningsheep2" preferences before the Device is built,
		// so the saved scene LEVEL and level 3 are already there when the game reads them and play
		// goes straight to level 3.
		RuntimeEnvironment.getApplication().getSharedPreferences("runningsheep2", 0).edit()
				.putString("scene", "LEVEL").putInt("level", 3).commit();
		Device d = new Device();
		d.frames(1);
		d.tapButton(GlobalVar.getString(R.string.btn_play));
		assertTrue(d.enter("LEVEL", 400));
		assertEquals(3, d.game().current_level);
	}

	@Test
	public void musicBoxStopsAndRestartsTheMusic() {
		Device d = new Device();
		d.frames(1);
		assertEquals(R.raw.zastavka, GlobalVar.getCurrentMusic());
		// The same point is tapped twice; the 20 frames after each tap let the toggle settle
		// before the flag and the current track are checked.
		d.tap(60, 420);
		d.frames(20);
		assertFalse(GlobalVar.music);
		assertEquals(0, GlobalVar.getCurrentMusic());
		d.tap(60, 420);
		d.frames(20);
		assertTrue(GlobalVar.music);
		assertEquals(R.raw.zastavka, GlobalVar.getCurrentMusic());
	}

	@Test
	public void soundBoxSilencesSounds() {
		Device d = new Device();
		d.frames(1);
		d.tap(160, 420);
		d.frames(20);
		assertFalse(GlobalVar.sound);
		// With sound off, playSound is expected to return -1 instead of playing.
		assertEquals(-1, GlobalVar.playSound(R.raw.bonus_sound));
		d.tap(160, 420);
		d.frames(20);
		assertTrue(GlobalVar.sound);
	}
}
