/*
 * Text drawn over a white box at half the text's alpha; the box adds borderWidth and borderHeight
 * on every side, plus buttomborder extra height on the positive-y side.
 */
package candy.lite;

public class Label extends Text {
	public float borderWidth = 15;
	public float borderHeight = 15;
	public float buttomborder = 0;	
	private Rect2DSolid rect = GlobalVar.getRender().rect2dsolid;

	public Label(Font textFont, String text, float px, float py, int z) {
		super(textFont, text, px, py, z);
	}
	
	@Override
	public void enterFrame() {
		super.enterFrame();
	}
	
	/**
	 * Empty, so the label renders only in the UI pass.
	 */
	@Override
	public void draw() {
		
	}
	
	@Override
	public void drawUI() {
		rect.SetDrawParam(0, 0, 0, 0);
		float px = 0;
		float py = 0;
		// On each axis where the text is not centered, the box pivot moves by half the text size.
		if(centerX == false)
			px = maxWidth / 2;
		if(centerY == false)
			py = maxHeight / 2;
		
		if(!text.equals(""))
			rect.DrawRect(posx, posy + buttomborder / 2, maxWidth + borderWidth * 2, maxHeight + borderHeight * 2 + buttomborder, 0, px, py, 0.5f * alpha, 1, 1, 1);
		
   		colorA = alpha;
		super.drawUI();
	}
}
