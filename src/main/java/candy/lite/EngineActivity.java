/*
 * Hosts the engine on Android. onCreate builds a fullscreen OpenGL ES 2 surface driven by GLRender
 * and picks up the accelerometer. Frames render on demand, paced by a Handler loop that reqRend
 * reposts every 1000/fps ms. onPause or onStop sets rPause to stop the loop, and onResume clears
 * it and restarts it. Touches, clear-colour changes and rotation-corrected accelerometer readings
 * are queued onto the GL thread before they reach the renderer.
 */
package candy.lite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class EngineActivity extends Activity implements SensorEventListener {

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private int rotation;
	private GLSurfaceView glSurfaceView;
	private GLRender render;
	private Boolean rPause = false;
	private Handler handler;
	/**
	 * Each row is indexed by display rotation and holds the signs for x and y, then which raw axis
	 * feeds x and which feeds y; e.g. rotation 1 gives x = -values[1] and y = -values[0].
	 */
	private final int[][] axisSwap = { { 1, -1, 0, 1 }, { -1, -1, 1, 0 },
			{ -1, 1, 0, 1 }, { 1, 1, 1, 0 } };

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		GlobalVar.setActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		glSurfaceView = new GLSurfaceView(this);
		// setPreserveEGLContextOnPause is only called from API level 11 on; older devices skip it.
		if (Build.VERSION.SDK_INT > 10) {
			glSurfaceView.setPreserveEGLContextOnPause(true);
		}
		try {
			glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
		} catch (Error e) {
			Log.v("CANDY ENGINE", "setFormat  " + e.getMessage());
		}
		glSurfaceView.setEGLContextClientVersion(2);
		render = new GLRender(this);
		glSurfaceView.setRenderer(render);
		// The surface never redraws on its own; each frame comes from reqRend.
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		setContentView(glSurfaceView);
		Log.v("CANDY ENGINE", "OpenGL init");
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Display display = ((WindowManager) getApplication()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Rotation is read only once here, so later rotation changes do not alter the axis
		// mapping.
		rotation = display.getRotation();
	}

	public GLSurfaceView getGLSurfaceView() {
		return glSurfaceView;
	}

	private final Runnable drawFrame = new Runnable() {
		public void run() {
			reqRend();
		}
	};

	void reqRend() {
		// Removing any pending post first keeps a single timer chain alive when reqRend is called
		// again from onResume.
		handler.removeCallbacks(drawFrame);
		if (!rPause) {
			// The delay uses integer division, e.g. fps 60 gives 16 ms; fps must not be zero.
			handler.postDelayed(drawFrame, 1000 / GlobalVar.fps);
			glSurfaceView.requestRender();
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Touch handling runs on the GL thread so render state is not touched from the UI thread;
		// it gets a copy, since the framework recycles the event once this returns.
		final MotionEvent copy = MotionEvent.obtain(event);
		glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				render.onTouchEvent(copy);
				copy.recycle();
			}
		});
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		glSurfaceView.onPause();
		rPause = true;
		sensorManager.unregisterListener(this, accelerometer);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glSurfaceView.onResume();
		rPause = false;
		reqRend();
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onStop() {
		super.onStop();
		rPause = true;
		sensorManager.unregisterListener(this, accelerometer);
	}

	@Override
	protected void onDestroy() {
		// Audio is released first because System.exit below ends the whole process.
		GlobalVar.releaseAllSounds();
		GlobalVar.stopMusic();
		moveTaskToBack(true);
		super.onDestroy();
		System.runFinalizersOnExit(true);
		System.exit(0);
	}
	
	public void setClearColor(final float r,final float g,final float b) {
		glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				render.SetClearColor(r, g, b);
			}
		});
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public static float[] adjustedValues = { 0, 0, 0 };

	public void adjustAccelOrientation(int rotation, float[] values) {
		int[] axisChanges = axisSwap[rotation];
		// adjustedValues is a shared static array, and the queued task reads it when it runs on
		// the GL thread.
		adjustedValues[0] = axisChanges[0] * values[axisChanges[2]];
		adjustedValues[1] = axisChanges[1] * values[axisChanges[3]];
		adjustedValues[2] = values[2];
		glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				render.setAccel(adjustedValues[0], adjustedValues[1],
						adjustedValues[2]);
			}
		});
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		adjustAccelOrientation(rotation, event.values);
	}

}
