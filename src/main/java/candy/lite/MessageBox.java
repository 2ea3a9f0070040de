/*
 * Label with one ButtonText placed in the 110 units of extra height that buttomborder reserves
 * below the text. Each drawUI moves the button and copies visibility and alpha to it.
 */
package candy.lite;

public class MessageBox extends Label {
	private ButtonText btn_left;

	public MessageBox(Font textFont, Font textFont_Btn, String text,
			String text_button_left, float px, float py, int z, Loader l_left, int button_left_resource) {
		super(textFont, text, px, py, z);
		
		buttomborder = 110;
		btn_left = new ButtonText(textFont_Btn, text_button_left, button_left_resource, px, py, false, z, l_left);
		btn_left.visible = false;
	}
	
	@Override
	public void enterFrame() {
		super.enterFrame();
	}
	
	@Override
	public void drawUI() {
		super.drawUI();
		btn_left.posy = posy + (maxHeight + borderHeight * 2) * 0.5f + buttomborder * 0.5f;
		
		btn_left.visible = visible;
		btn_left.colorA = alpha;
		
		// Keeps the box at least 330 wide; maxWidth 200 gives borderWidth 65. It takes effect from
		// the next frame.
		if(maxWidth + borderWidth * 2 < 330) {
			borderWidth = (330 - maxWidth) / 2;
		}
	}
	@Override
	public void shutdown() {
		btn_left.shutdown();
		super.shutdown();
	}

}
