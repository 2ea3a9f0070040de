/*
 * The same blinking marker, drawn mirrored vertically.
 */
package ru.dramedex.lib;

public class Arrow2 extends Arrow
{
	public Arrow2(float _posx,float _posy, Level _lvl)
	{
		super(_posx, _posy, _lvl);
		this.mirrorY = true;
	}
}
