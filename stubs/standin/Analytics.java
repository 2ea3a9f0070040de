package standin;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service: keeps each event in memory and logs it. Nothing is sent.
 */
public class Analytics {

	public static final List<String> events = new ArrayList<String>();

	public static synchronized void send(String category, String action) {
		events.add(category + ": " + action);
		Log.i("ANALYTICS", category + ": " + action);
	}
}
