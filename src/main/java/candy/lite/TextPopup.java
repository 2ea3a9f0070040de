/*
 * Text that rises 1.5 units per frame. Once its frame count runs out it fades by 0.05 per frame
 * and shuts down when alpha drops below zero.
 */
package candy.lite;

public class TextPopup extends Text
{
	private int ts;	
	
	public TextPopup(Font _font, String _text, float _x, float _y, int _layer_id, int _timeShow)
	{
		super(_font, _text, _x, _y, _layer_id);
		this.ts = _timeShow;
	}
	
	public void enterFrame()
	{
		super.enterFrame();		
		this.posy -= 1.5;
		this.ts--;
		if(this.ts<0)
		{
			this.alpha -= 0.05;
			if(this.alpha < 0)
				this.shutdown();
		}
	}
}
