/*
 * The same blinking marker as its parent, drawn with the attention texture.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;

public class Attention extends Arrow
{

	public Attention(float _posx,float _posy, Level _lvl)
	{
		super(_posx, _posy, _lvl);
		changeTexture(GlobalVar.getTexture(R.raw.attention), 0, 0);
	}
}
