/*
 * Robolectric tests that drive the three boss fights through the Device harness. Each fight is
 * reached as the story reaches it, then lost to check its game-over screen, the ad banner and
 * retry. Each is then won to check the scene and saved progress that follow. Losses and wins are
 * forced on the GL thread by calling the bosses' own members, not by playing.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import candy.lite.GlobalVar;
import candy.lite.Text;
import standin.Analytics;

@RunWith(RobolectricTestRunner.class)
public class BossTest {

	/**
	 * Loads the scene at this level through loadCurrentScene, as the story does, and fails unless
	 * the state is entered within 400 frames.
	 */
	private Device story(String scene, int level) {
		Device d = new Device();
		d.frames(1);
		d.load(scene, level);
		assertTrue(d.enter(scene, 400));
		return d;
	}

	@Test
	public void firstBossComesAfterSceneTwoAndIsWonIntoSceneThreeOrLostAndRetried() {
		// With level 16 saved, scene two moves on to its second frame and then to BOSS1.
		Device d = story("SCENE2", 16);
		assertTrue(d.until(() -> d.find(Scene2_frame2.class) != null, 2000));
		assertTrue(d.enter("BOSS1", 2000));
		d.frames(1);
		Boss1 boss = d.find(Boss1.class);
		// Cleared here so that the game-over event is the first one recorded.
		Analytics.events.clear();
		d.onGL(() -> boss.baran.lose());
		assertTrue(d.until(() -> d.find(Boss1_Gameover.class) != null, 300));
		// The banner shows with the game-over screen and is hidden again once retry rebuilds the
		// fight.
		assertEquals(View.VISIBLE, d.activity.adView.getVisibility());
		assertEquals("GAME OVER: BOSS1", Analytics.events.get(0));
		d.tapButton(GlobalVar.getString(R.string.btn_retry));
		assertTrue(d.until(() -> d.find(Boss1.class) != null, 300));
		assertEquals(View.GONE, d.activity.adView.getVisibility());

		Boss1 again = d.find(Boss1.class);
		// The falling stone knocks off the rider, then the seeds stun the three others.
		d.onGL(() -> again.borodaka4.lose());
		assertTrue(d.until(() -> again.baran.mode == 2, 600));
		d.onGL(() -> {
			again.borodaka1.lose();
			again.borodaka2.lose();
			again.borodaka3.lose();
		});
		// After the win the progress points at LEVEL 16, so Next in scene three loads that level,
		// which the demo sends to BUY.
		assertTrue(d.enter("SCENE3", 1500));
		assertEquals("LEVEL", d.game().current_scene);
		assertEquals(16, d.game().current_level);
		d.frames(1);
		d.tapButton(GlobalVar.getString(R.string.btn_next));
		// Level 16 lies behind the demo limit.
		assertTrue(d.enter("BUY", 400));
	}

	@Test
	public void secondBossRunsTheCourseOfItsFileAndIsWonIntoSceneFiveOrLostAndRetried() {
		Device d = story("SCENE4", 26);
		assertTrue(d.enter("BOSS2", 2000));
		d.frames(1);
		assertNotNull(d.find(Boss2_frog.class));
		assertNotNull(d.find(Boss2_spider.class));
		// Untouched, the ram sinks into the swamp.
		assertTrue(d.until(() -> d.find(Boss2_Gameover.class) != null, 1000));
		d.tapButton(GlobalVar.getString(R.string.btn_retry));
		assertTrue(d.until(() -> d.find(Boss2.class) != null, 300));

		Boss2 again = d.find(Boss2.class);
		// Placing the ram at x 5800 is enough to end the fight and enter SCENE5.
		d.onGL(() -> again.baran.posx = 5800);
		assertTrue(d.enter("SCENE5", 1500));
		assertEquals("LEVEL", d.game().current_scene);
		assertEquals(26, d.game().current_level);
		d.frames(1);
		d.tapButton(GlobalVar.getString(R.string.btn_next));
		assertTrue(d.enter("BUY", 400));
	}

	@Test
	public void lastBossIsLostWhenItsLivesRunOutAndWonIntoTheLastFrameAndSceneEight() throws Exception {
		// This launch skips story() and sets the state directly: scene SCENE6, 321 gold in total
		// and two stock entries, then BOSS3.
		Device d = new Device();
		d.frames(1);
		d.onGL(() -> {
			d.game().current_scene = "SCENE6";
			d.game().total_gold = 321;
			d.game().zapas = "0,1";
			d.render.scene.SetState("BOSS3");
		});
		assertTrue(d.enter("BOSS3", 5));
		d.frames(1);
		Boss3 boss = d.find(Boss3.class);
		// The two lives match the two entries in zapas.
		assertEquals(2, boss.life);
		d.onGL(() -> {
			boss.decLife();
			boss.decLife();
		});
		assertTrue(d.until(() -> d.find(Boss3_gameover.class) != null, 300));
		d.tapButton(GlobalVar.getString(R.string.btn_retry));
		assertTrue(d.until(() -> d.find(Boss3.class) != null, 300));

		Boss3 again = d.find(Boss3.class);
		Analytics.events.clear();
		// finish is private, so it is set through reflection, and on the GL thread like every
		// other change to the game.
		Field finish = Boss3.class.getDeclaredField("finish");
		finish.setAccessible(true);
		// The chase's last blow: the state it leaves is entered directly.
		d.onGL(() -> {
			try {
				finish.set(again, true);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		});
		assertTrue(d.until(() -> d.find(Boss3_LastFrame.class) != null, 300));
		// The win sets the saved scene back to SCENE1 and sends the end-of-game event.
		assertEquals("SCENE1", d.game().current_scene);
		assertEquals("STATE: END OF GAME", Analytics.events.get(0));
		assertTrue(d.enter("SCENE8", 3000));
		// Scene eight shows the total gold; a Text ending in :321 shows that total_gold reached
		// the screen.
		assertTrue(d.until(() -> {
			for (Object o : d.objects())
				if (o instanceof Text && ((Text) o).text.endsWith(":321")) return true;
			return false;
		}, 10));
	}
}
