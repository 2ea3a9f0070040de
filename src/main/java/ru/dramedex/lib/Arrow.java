/*
 * Screen-pinned marker that blinks near the right edge once the hero is within 1400 units to its
 * left and in mode 9, 11 or 12, beeping each time it appears. Inside that range any other mode
 * shuts it down, and it also shuts down once the hero comes within 400 units.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Rect2D;

public class Arrow extends GameObject
{
	private int		time = 0;
	private Rect2D rect2d = null;
	private Level lvl;
	
	public Arrow(float _posx,float _posy, Level _lvl)
	{
		super(GlobalVar.getTexture(R.raw.arrow), _posx, _posy, 211); 	// инициируем игровой объект
		
		this.enableCamera = true;
		this.visible = false;
		this.lvl = _lvl;
		this.rect2d = GlobalVar.getRender().rect2d;
	}
	
	public void enterFrame()
	{
		if(this.lvl.hero.posx+1400 > this.posx)
		{
			if(this.lvl.hero.mode==9||this.lvl.hero.mode==11||this.lvl.hero.mode==12)
			{

			time++;
			// time counts up to 8 and then resets, so visibility flips every eighth frame.
			if(time>7)
			{
				time = 0;
				visible = !visible;
				if(visible)
					GlobalVar.playSound(R.raw.beep);
			}
			}
			else
			{
				this.shutdown();
				return;
			}
		}
		
		if(this.lvl.hero.posx+400 > this.posx) this.shutdown();
		
		super.enterFrame();
	}
	
	public void draw()
	{
		
		if(visible)
		{			
			this.rect2d.SetDrawParam(texture.id, blendmode, colorR, colorG, colorB,  textureDisplacementX, textureDisplacementY,  textureScaleX,  textureScaleY);  // сообщаем, какой спрайт будем выводить
			// Uses fixed scene coordinates instead of posx/posy, so the marker stays at the screen
			// edge wherever it is placed.
			this.rect2d.DrawRect(GlobalVar.sceneWidth-GlobalVar.borderWidth-100, GlobalVar.sceneHeight/2, width, height,  angle, pivx, pivy, texture.frames, animpos,  colorA, mirrorX, mirrorY, scaleX, scaleY);			
		}
		
	}
}
