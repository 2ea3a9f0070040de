/*
 * Shows texture frame 0 or 1 according to chk, read after the base class may have toggled it.
 */
package candy.lite;

public class ButtonCheckBox extends Button {

	public ButtonCheckBox(int idRes, float x, float y, Boolean useScaleFactor,
			int layer, Loader onClick) {
		super(idRes, x, y, useScaleFactor, layer, onClick);
	}

	@Override
	public void enterFrameUI() {
		super.enterFrameUI();
		if (!chk) {
			animpos = 0;
		} else {
			animpos = 1;
		}
	}

}
