/*
 * Tests how level progress is saved and how Game.nextLevel steps through the story. The first test
 * finishes level 4 on one Device, then builds a second Device whose game must start at LEVEL 5 and
 * whose play button resumes there. The second test calls nextLevel 42 times on the GL side and
 * records the scene and level after each call. It then checks key points of that order against the
 * "STATE: ..." events collected by Analytics.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import candy.lite.GlobalVar;
import standin.Analytics;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	@Test
	public void aFinishedLevelIsSavedAndTheNextLaunchPlaysOnFromIt() {
		Device d = Device.inLevel(4);
		Home_final house = d.find(Home_final.class);
		d.onGL(() -> d.find(Hero.class).posx = house.posx - 150);
		d.frames(3);
		d.tapButton(GlobalVar.getString(R.string.btn_next));
		assertTrue(d.enter("LVL_END", 300));

		// A fresh Device reads the progress saved when LVL_END was entered, so it opens with level
		// 5 already set.
		Device again = new Device();
		again.frames(1);
		assertEquals("LEVEL", again.game().current_scene);
		assertEquals(5, again.game().current_level);
		again.tapButton(GlobalVar.getString(R.string.btn_play));
		assertTrue(again.enter("LEVEL", 400));
		assertEquals(5, again.game().current_level);
	}

	@Test
	public void nextLevelFollowsTheStoryOrderAndReportsEachStep() {
		Device d = new Device();
		d.frames(1);
		// Events from start-up are cleared so the count and order below cover only the nextLevel
		// calls.
		Analytics.events.clear();
		List<String> steps = new ArrayList<String>();
		d.onGL(() -> {
			Game g = d.game();
			g.current_scene = "SCENE6";
			g.current_gold = 50;
			// From SCENE6, nextLevel wraps to SCENE1 and keeps the gold at 50; this call is what
			// sends the first event, "END OF GAME".
			g.nextLevel();
			steps.add(g.current_scene + " " + g.current_gold);
			g.zapas = "1,2";
			// steps[i] is the state after the i-th call. Levels 1–15 follow directly, SCENE2 comes
			// before level 16 and SCENE4 before 26. Level 36 leads to FINAL_PODVAL, then SCENE6,
			// then SCENE1 at step 41, and the level number stays at 37 through those scenes.
			for (int i = 0; i < 41; i++) {
				g.nextLevel();
				steps.add(g.current_scene + " " + g.current_level);
			}
		});
		assertEquals("SCENE1 50", steps.get(0));
		assertEquals("LEVEL 1", steps.get(1));
		assertEquals("LEVEL 15", steps.get(15));
		assertEquals("SCENE2 16", steps.get(16));
		assertEquals("LEVEL 16", steps.get(17));
		assertEquals("SCENE4 26", steps.get(27));
		assertEquals("LEVEL 26", steps.get(28));
		assertEquals("LEVEL 36", steps.get(38));
		assertEquals("FINAL_PODVAL 37", steps.get(39));
		assertEquals("SCENE6 37", steps.get(40));
		assertEquals("SCENE1 37", steps.get(41));
		assertEquals("", d.game().zapas);
		assertEquals(Arrays.asList("STATE: END OF GAME", "STATE: LEVEL 1"), Analytics.events.subList(0, 2));
		assertTrue(Analytics.events.contains("STATE: SCENE2"));
		assertTrue(Analytics.events.contains("STATE: SCENE4"));
		assertTrue(Analytics.events.contains("STATE: FINAL_PODVAL"));
		assertEquals("STATE: END OF GAME", Analytics.events.get(Analytics.events.size() - 1));
		// The 42 nextLevel calls produce 41 events, beginning with END OF GAME and LEVEL 1 and
		// ending with END OF GAME.
		assertEquals(41, Analytics.events.size());
	}
}
