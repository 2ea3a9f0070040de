/*
 * Plays and inspects the levels through the Device harness. Level one is played to the house, and
 * every level file is checked for its fields and a single house. Pause, restart, tap handling and
 * the three game-over screens are also exercised. The pixel taps rely on the 800 by 480 surface
 * that Device sets up.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import candy.lite.GLRender;
import candy.lite.GlobalVar;
import candy.lite.MessageBox;
import standin.Analytics;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	@Test
	public void levelOnePlayedWithItsPointersReachesTheHouseTheResultAndTheCellar() {
		Device d = Device.inLevel(1);
		int pointers = 0;
		// Hero mode 20 marks arrival at the house. Each MessageBox met on the way counts as a
		// pointer and is closed with OK so the run goes on, up to 3000 frames.
		for (int i = 0; i < 3000 && d.find(Hero.class).mode != 20; i++) {
			d.frames(1);
			if (d.find(MessageBox.class) != null) {
				pointers++;
				d.tapButton(GlobalVar.getString(R.string.btn_ok));
				d.frames(20);
			}
		}
		assertEquals(3, pointers);
		assertEquals(20, d.find(Hero.class).mode);
		d.frames(2);
		d.tapButton(GlobalVar.getString(R.string.btn_next));
		assertTrue(d.enter("LVL_END", 300));
		assertEquals(2, d.game().current_level);
		// The next level number is also written to preferences, not only to the Game field.
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("runningsheep2", 0).getInt("level", 0));
		assertTrue(d.enter("PODVAL", 600));
	}

	@Test
	public void everyLevelFileLoadsWholeAndHasAHouse() throws Exception {
		Device d = Device.inLevel(1);
		for (int n = 1; n <= 36; n++) {
			String name = "level" + n;
			int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw",
					RuntimeEnvironment.getApplication().getPackageName());
			InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id);
			// The \A delimiter makes the Scanner return the whole resource as one token.
			JSONArray entries = new JSONArray(new Scanner(in).useDelimiter("\\A").next());
			int houses = 0;
			for (int i = 0; i < entries.length(); i++) {
				JSONObject e = entries.getJSONObject(i);
				e.getInt("objX");
				e.getInt("objY");
				int objID = e.getInt("objID");
				// Objects with IDs below 20 or from 110 to 112 must also carry the mirror and
				// angle fields; a missing field makes the getter throw and fails the test.
				if (objID < 20 || objID >= 110 && objID <= 112) {
					e.getBoolean("mirrorX");
					e.getBoolean("mirrorY");
					e.getDouble("angle");
				}
				if (objID == 30) assertTrue(name, n == 6 || n == 12 || n == 21 || n == 32);
				// ID 220 is the house, and each file must hold exactly one.
				if (objID == 220) houses++;
			}
			assertEquals(name, 1, houses);
			final int level = n;
			d.onGL(() -> {
				// Clearing every object first keeps the previous level's house from satisfying the
				// Home_final check below.
				GlobalVar.getRender().shutdownAll();
				d.game().current_level = level;
				new Level("level" + level, d.game());
			});
			d.frames(1);
			assertNotNull(name, d.find(Home_final.class));
		}
	}

	@Test
	public void pauseStopsTheLevelAndRestartRebuildsIt() {
		Device d = Device.inLevel(3);
		d.frames(300);
		Hero hero = d.find(Hero.class);
		// This point near the top right is the pause button; the same tap later resumes.
		d.tap(800 - 75 - 20, 25 + 5);
		d.frames(20);
		assertTrue(GLRender.PAUSE);
		float x = hero.posx;
		d.frames(30);
		// While paused the hero does not move; after resuming he has moved on.
		assertEquals(x, hero.posx, 0.01f);
		d.tap(800 - 75 - 20, 25 + 5);
		d.frames(20);
		assertFalse(GLRender.PAUSE);
		assertTrue(hero.posx > x);

		d.onGL(() -> d.find(Level.class));
		// The button 50 pixels further right restarts the level: a new Hero near the left edge and
		// the level's music from the start.
		d.tap(800 - 25 - 10, 25 + 5);
		d.frames(16);
		Hero fresh = d.find(Hero.class);
		assertNotSame(hero, fresh);
		assertTrue(fresh.posx < 200);
		assertEquals(R.raw.baran1, GlobalVar.getCurrentMusic());
	}

	@Test
	public void aTapIsReadWhereItWasMadeAfterTheFrameworkRecyclesItsEvent() {
		Device d = Device.inLevel(3);
		CountDownLatch busy = new CountDownLatch(1);
		// Holding the GL thread makes sure both taps are dispatched before either is handled.
		d.activity.getGLSurfaceView().queueEvent(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		// While the GL thread draws, the pause button is tapped, then the field; the framework
		// recycles each event once it is delivered, and the next one reuses it.
		long t = SystemClock.uptimeMillis();
		for (float[] p : new float[][] { { 800 - 75 - 20, 25 + 5 }, { 400, 300 } }) {
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
				MotionEvent e = MotionEvent.obtain(t, t, action, p[0], p[1], 0);
				d.activity.dispatchTouchEvent(e);
				e.recycle();
			}
		}
		busy.countDown();
		d.frames(20);
		// Pause is on only if the first tap kept its own coordinates after its event object was
		// recycled and reused.
		assertTrue(GLRender.PAUSE);
	}

	@Test
	public void fallingIntoWaterEndsInGameOverWithTheBannerAndRetryHidesIt() {
		Device d = Device.inLevel(3);
		Analytics.events.clear();
		// Nothing taps, so the hero runs into the first gap.
		assertTrue(d.until(() -> d.find(Gameover.class) != null, 3000));
		// Each way of dying has its own Gameover texture: water here, rocket and turtle in the
		// next test.
		assertEquals(GlobalVar.getTexture(R.raw.water_gameover), d.find(Gameover.class).texture);
		assertEquals(View.VISIBLE, d.activity.adView.getVisibility());
		// contains is used because other events may be sent before the game over.
		assertTrue(Analytics.events.contains("GAME OVER: LEVEL 3"));
		d.tapButton(GlobalVar.getString(R.string.btn_retry));
		assertTrue(d.until(() -> d.find(Hero.class) != null, 300));
		assertEquals(View.GONE, d.activity.adView.getVisibility());
		assertNull(d.find(Gameover.class));
	}

	@Test
	public void aCrashAndAnEnemyEndInTheirOwnGameOverScreens() {
		Device d = Device.inLevel(7);
		Hero hero = d.find(Hero.class);
		// Sixty frames after the hero reaches mode 14, two kind-11 blocks are put four columns
		// ahead in rows 3 and 4. A hero at x 1250, for example, gives column 16.
		assertTrue(d.until(() -> hero.mode == 14, 1000));
		d.frames(60);
		d.onGL(() -> {
			int col = (int) (hero.posx / 100) + 4;
			d.level().blockManager.addBlock(11, col, 3, false, false, 0);
			d.level().blockManager.addBlock(11, col, 4, false, false, 0);
		});
		assertTrue(d.until(() -> d.find(Gameover.class) != null, 300));
		assertEquals(GlobalVar.getTexture(R.raw.rocket_gameover), d.find(Gameover.class).texture);

		d.tapButton(GlobalVar.getString(R.string.btn_retry));
		assertTrue(d.until(() -> d.find(Hero.class) != null, 300));
		d.frames(100);
		Hero again = d.find(Hero.class);
		// A crocodile placed 700 pixels behind the hero catches him, which leaves hero mode 13 and
		// the turtle game-over screen.
		d.onGL(() -> new Crocodile(again.posx - 700, 450, d.level()));
		assertTrue(d.until(() -> d.find(Gameover.class) != null, 400));
		assertEquals(13, again.mode);
		assertEquals(GlobalVar.getTexture(R.raw.turtle_gameover), d.find(Gameover.class).texture);
	}
}
