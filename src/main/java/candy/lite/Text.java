/*
 * Draws a possibly multi-line string through a Font in the UI pass. It splits the string on
 * newlines and stacks one line per font size times scale. The split is redone lazily when text
 * changes. Each render records the widest drawn line in maxWidth and the total block height in
 * maxHeight.
 */
package candy.lite;

public class Text extends GameObject
{
	public boolean centerX = true;
	public boolean centerY = true;
	public float alpha = 1;
	public float scale = 1;
	public String text = "";
	private String parsingText = "";
	protected float maxHeight = 0;
	protected float maxWidth = 0;
	
	protected Font textfont;
	protected String[] parts;
		
	public Text(Font _font, String _text, float _x, float _y, int _layer_id)
	{
		this.posx = _x;
		this.posy = _y;
		this.text = _text;
		this.textfont = _font;
		this.inuse = true;
		this.layer_id = _layer_id;
		GlobalVar.getRender().addGameObject(this);
		
		this.parsingText = this.text;
		this.parts = this.text.split("\n");				
	}
	
	public void renderText()
	{
		// Comparing against the cached copy means assigning text from outside is enough, and the
		// split runs only on the next render after a change.
		if(!this.parsingText.equals(this.text))
		{
			this.parsingText = this.text;
			this.parts = this.text.split("\n");				
		}
		float uprise = 0;
		if(centerY) uprise = (parts.length-1)*this.textfont.size/2;

		maxWidth = 0;
		maxHeight = 0;
		for(int i=0;i<parts.length;i++)
		{
			this.textfont.DrawText(posx, posy+this.textfont.size*i*this.scale-this.scale*uprise, parts[i], alpha, scale, centerX, centerY);
			if(maxWidth < this.textfont.lastDrawTextWidth)
			{
				maxWidth = this.textfont.lastDrawTextWidth;
			}
			if(maxHeight < parts.length*this.textfont.size*this.scale)
			{
				maxHeight = parts.length*this.textfont.size*this.scale;
			}
		}

	}
	
	public void draw()
	{
	}
	
	public void drawUI()
	{
		renderText();
	}
}
