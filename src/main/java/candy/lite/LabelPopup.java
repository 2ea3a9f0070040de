/*
 * Fades the label in by 0.05 alpha per frame for life frames, then fades it out at that rate and
 * shuts it down once alpha drops below zero.
 */
package candy.lite;

public class LabelPopup extends Label {
	private float time = 0;
	private float maxtime = 0;

	public LabelPopup(Font textFont, String text, float px, float py, int z, float life) {
		super(textFont, text, px, py, z);
		
		maxtime = life;
		alpha = 0;
	}
	
	@Override
	public void enterFrame() {
		time += 1;
		if(time > maxtime) {
			alpha -= 0.05f;
			if(alpha < 0) {
				alpha = 0;
				shutdown();
			}
		} else {
			alpha += 0.05f;
			if(alpha > 1)
				alpha = 1;
		}
		
		super.enterFrame();
	}
}
