package ru.dramedex.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

/**
 * The device's part under Robolectric, which makes no EGL surface: it runs the renderer's surface
 * calls and one onDrawFrame per frame on the GLSurfaceView's own thread, and taps through the
 * activity as a touch screen does.
 */
public class Device {

	public final MainActivity activity;
	public final GLRender render;
	/** Every scene state entered, in order. */
	public final List<String> scenes = new ArrayList<String>();

	public Device() {
		// Every media file reports 1000 ms with no prepare delay, so the music can play under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		render = GlobalVar.getRender();
		// With no EGL surface, the surface calls are made by hand at 800x480.
		onGL(() -> {
			render.onSurfaceCreated(null, null);
			render.onSurfaceChanged(null, 800, 480);
			// Records each scene name before its enter listener runs. Listeners added after this
			// are not recorded.
			for (Map.Entry<String, Loader> e : render.scene.enter_listener.entrySet()) {
				final String name = e.getKey();
				final Loader enter = e.getValue();
				e.setValue(() -> {
					scenes.add(name);
					enter.onLoad();
				});
			}
		});
	}

	/** A new launch that enters this level as the story does. */
	public static Device inLevel(int n) {
		Device d = new Device();
		d.frames(1);
		d.load("LEVEL", n);
		// Allows 400 frames for the level to be entered.
		if (!d.enter("LEVEL", 400)) throw new AssertionError("level " + n + " not entered");
		d.frames(1);
		return d;
	}

	public Game game() {
		return activity.game;
	}

	public String scene() {
		// Empty until some scene has been entered.
		return scenes.isEmpty() ? "" : scenes.get(scenes.size() - 1);
	}

	/** Runs r on the GL thread and waits for it. */
	public void onGL(Runnable r) {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] error = new Throwable[1];
		// Queued on the GL thread; the latch makes the caller wait until it has run.
		activity.getGLSurfaceView().queueEvent(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				error[0] = t;
			}
			done.countDown();
		});
		try {
			// A GL thread that never runs the event fails after 60 seconds instead of hanging the
			// test.
			if (!done.await(60, TimeUnit.SECONDS)) throw new AssertionError("GL thread hangs");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (error[0] != null) throw new RuntimeException(error[0]);
		// Then runs whatever the GL work posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) onGL(() -> render.onDrawFrame(null));
	}

	/** Draws frames until cond holds; false when it did not within max frames. */
	public boolean until(java.util.function.BooleanSupplier cond, int max) {
		for (int i = 0; i < max; i++) {
			// Checked before each frame, so a condition that already holds draws none; with max 0
			// it is checked only once.
			if (cond.getAsBoolean()) return true;
			frames(1);
		}
		return cond.getAsBoolean();
	}

	public boolean enter(String state, int max) {
		return until(() -> scene().equals(state), max);
	}

	public void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down and up, 50 ms apart, go through the activity as real touches do.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// An empty event; waiting for it waits for everything queued before it on the GL thread.
		onGL(() -> { });
	}

	/** Holds the device tilted: the accelerometer reports these values. */
	public void tilt(float x, float y) {
		// The third value is Earth's gravity, 9.8 m/s².
		activity.onSensorChanged(SensorEventBuilder.newBuilder(
				ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { x, y, 9.8f }).build());
		onGL(() -> { });
	}

	/** Taps the centre of the first live object of this class, as a player would. */
	public void tap(Class<?> kind) {
		GameObject o = (GameObject) find(kind);
		if (o == null) throw new AssertionError("no " + kind.getSimpleName() + " on screen");
		tap(o.posx, o.posy);
	}

	/** Taps the live text button that reads this text. */
	public void tapButton(String text) {
		try {
			// parts holds the label's lines, joined by newlines to compare with the whole text.
			Field f = ButtonText.class.getDeclaredField("parts");
			f.setAccessible(true);
			for (GameObject o : objects()) {
				if (o instanceof ButtonText && text.equals(String.join("\n", (String[]) f.get(o)))) {
					tap(o.posx, o.posy);
					return;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		throw new AssertionError("no button " + text);
	}

	/** Enters a scene as the story does: the progress is set, then loadCurrentScene runs. */
	public void load(String scene, int level) {
		onGL(() -> {
			game().current_scene = scene;
			game().current_level = level;
			game().loadCurrentScene();
		});
	}

	/** The running level, as its hero knows it. */
	public Level level() {
		try {
			Field f = Hero.class.getDeclaredField("level");
			f.setAccessible(true);
			return (Level) f.get(find(Hero.class));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits for the activity that the UI thread starts next, as a background task ends. */
	public Intent startedActivity() {
		// Up to 500 tries 10 ms apart, about 5 seconds, because the task finishes on its own
		// thread.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) return intent;
			SystemClock.sleep(10);
		}
		return null;
	}

	/** The live objects the renderer updates and draws. */
	@SuppressWarnings("unchecked")
	public List<GameObject> objects() {
		try {
			Field f = GLRender.class.getDeclaredField("gameObjects");
			f.setAccessible(true);
			List<GameObject> all = new ArrayList<GameObject>();
			// Only objects still in use count as live.
			for (GameObject o : (List<GameObject>) f.get(render)) if (o.inuse) all.add(o);
			return all;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T find(Class<T> kind) {
		// Gives the first match in the renderer's order; subclasses match too.
		for (GameObject o : objects()) if (kind.isInstance(o)) return (T) o;
		return null;
	}
}
