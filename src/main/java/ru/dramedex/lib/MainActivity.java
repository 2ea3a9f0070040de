package ru.dramedex.lib;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import candy.lite.EngineActivity;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import standin.AdBanner;
import standin.Analytics;

/**
 * Starts the engine with the game as its loader, and carries the ad banner and the analytics
 * events that the game asks for.
 */
public class MainActivity extends EngineActivity {

	public View adView;
	Game game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The renderer runs this loader on the GL thread once its scene and system font exist.
		GlobalVar.setOnLoad(new Loader() {
			@Override
			public void onLoad() {
				game = new Game();
			}
		});
		// The loader is handed to GlobalVar before super.onCreate, so it is already set when the
		// engine starts.
		super.onCreate(savedInstanceState);
		// The banner starts hidden; a game-over screen shows it and retry hides it again.
		adView = new AdBanner(this);
		adView.setVisibility(View.GONE);
		// Laid over the game view, at the top centre and at its own size.
		addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	public static void sendEvent(String category, String action) {
		Analytics.send(category, action);
	}
}
