package standin;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner view: a plain view that shows where the ad would stand.
 * No ad is fetched.
 */
public class AdBanner extends TextView {

	public AdBanner(Context context) {
		super(context);
		setText("AD");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 220, 90));
		setPadding(40, 10, 40, 10);
	}
}
