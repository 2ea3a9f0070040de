/*
 * A button whose face shows text, one font line per newline-separated part, scaled with the press
 * zoom and attention pulse.
 */
package candy.lite;

public class ButtonText extends Button {
	protected String[] parts;
	private Font font;
	public float textScale;
	public float textCorrectX;
	public float textCorrectY;

	public ButtonText(Font font, String s, int idRes, float x, float y,
			Boolean useScaleFactor, int layer, Loader onClick) {
		super(idRes, x, y, useScaleFactor, layer, onClick);
		textScale = 1.0f;
		textCorrectX = 0.0f;
		textCorrectY = 0.0f;
		this.font = font;
		parts = s.split("\n");
	}

	@Override
	public void drawUI() {
		super.drawUI();
		// This centres the block on posy: for 3 lines at size 20, blockH is 20, so the lines sit
		// 20 above, on and 20 below the centre before scaling.
		float blockH = (parts.length - 1) * font.size / 2.0f;
		for (int i = 0; i < parts.length; i++) {
			font.DrawText(posx + textCorrectX,
					textCorrectY + posy + i * textScale * font.size * scale
							* attention_scale - textScale * blockH * scale
							* attention_scale - 3, parts[i], colorA, scale
							* attention_scale * textScale, true, true);
		}
	}
}
