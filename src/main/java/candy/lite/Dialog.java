/*
 * A label with two text buttons placed 120 units left and right of the text's x. The buttons start
 * hidden. Each drawUI copies the dialog's visibility and alpha to them and places them below the
 * box.
 */
package candy.lite;

public class Dialog extends Label {
	private ButtonText btn_left;
	private ButtonText btn_right;

	public Dialog(Font font, Font fontbtn, String s, String left_s,
			String right_s, float textX, float textY, int layer,
			Loader onLeftClick, Loader onRightClick, int buttonResId) {
		super(font, s, textX, textY, layer);
		buttomborder = 110.0f;
		btn_left = new ButtonText(fontbtn, left_s, buttonResId, textX - 120,
				textY, false, layer, onLeftClick);
		btn_left.visible = false;
		btn_right = new ButtonText(fontbtn, right_s, buttonResId, textX + 120,
				textY, false, layer, onRightClick);
		btn_right.visible = false;
	}

	@Override
	public void enterFrame() {
		super.enterFrame();
	}

	@Override
	public void drawUI() {
		super.drawUI();
		btn_left.posy = posy + (maxHeight + borderHeight * 2) * 0.5f
				+ buttomborder * 0.5f;
		btn_left.visible = visible;
		btn_right.posy = btn_left.posy;
		btn_right.visible = visible;
		btn_left.colorA = this.alpha;
		btn_right.colorA = this.alpha;
		// Widens the borders so the box is at least 530 wide; e.g. maxWidth 400 gives borderWidth
		// 65. This takes effect from the next draw.
		if (maxWidth + borderWidth * 2 < 530) {
			borderWidth = (530 - maxWidth) / 2;
		}
	}

	public void shutdown() {
		btn_left.shutdown();
		btn_right.shutdown();
		super.shutdown();
	}

}
