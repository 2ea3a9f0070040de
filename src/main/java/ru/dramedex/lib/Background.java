/*
 * Full-scene backdrop whose texture is chosen by level number. Each frame it scrolls with the
 * camera for parallax: slowly sideways by shifting the texture, and vertically by moving the
 * object within a clamped range.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Texture;

public class Background extends GameObject
{
	public Game		game = null;
	
	public Background(Game _g)
    {
		super(getText(_g), 400, 240, 1); 	// инициируем игровой объект
		
		this.pivy = this.height/2;
		this.game = _g;
	}
	
	/**
	 * Any level not listed gets bg2. Each check compares one level number, so at most one override
	 * applies, e.g. level 3 gives bg4 and level 6 stays bg2.
	 */
	public static Texture getText(Game _game)
	{
		Texture	res = GlobalVar.getTexture(R.raw.bg2);
		
		if(_game.current_level==2) res = GlobalVar.getTexture(R.raw.bg3);
		if(_game.current_level==3) res = GlobalVar.getTexture(R.raw.bg4);
		if(_game.current_level==4) res = GlobalVar.getTexture(R.raw.bg3);
		if(_game.current_level==5) res = GlobalVar.getTexture(R.raw.bg1);
		if(_game.current_level==7) res = GlobalVar.getTexture(R.raw.bg1);
		if(_game.current_level==9) res = GlobalVar.getTexture(R.raw.bg3);
		if(_game.current_level==10) res = GlobalVar.getTexture(R.raw.bg3);
		if(_game.current_level==11) res = GlobalVar.getTexture(R.raw.bg3);
		if(_game.current_level==12) res = GlobalVar.getTexture(R.raw.bg1);
		if(_game.current_level==15) res = GlobalVar.getTexture(R.raw.bg3);
		if(_game.current_level==17) res = GlobalVar.getTexture(R.raw.bg3);
		if(_game.current_level==19) res = GlobalVar.getTexture(R.raw.bg3);
		if(_game.current_level==20) res = GlobalVar.getTexture(R.raw.bg4);
		
		if(_game.current_level==22) res = GlobalVar.getTexture(R.raw.bg1);
		if(_game.current_level==26) res = GlobalVar.getTexture(R.raw.bg3);		
		if(_game.current_level==28) res = GlobalVar.getTexture(R.raw.bg3);		
		if(_game.current_level==29) res = GlobalVar.getTexture(R.raw.bg3);		
		if(_game.current_level==33) res = GlobalVar.getTexture(R.raw.bg4);
		
		if(_game.current_level==35) res = GlobalVar.getTexture(R.raw.bg1);		
		if(_game.current_level==36) res = GlobalVar.getTexture(R.raw.bg3);
		
		return res;
	}
	
	public void enterFrame()
	{
		// Horizontal scroll is a tiny fraction of camera movement: a camera x of 3000 shifts the
		// texture by -1.
		this.textureDisplacementX=-GLRender.CAMERA_X/3000;
		
		// Follows the camera at one eighth, offset by -850 and clamped to [-920, 0], e.g. camera y
		// 400 gives -800, while camera y -800 gives -950, clamped to -920.
		this.posy=-850+GLRender.CAMERA_Y/8;
	
		if(this.posy <-920) this.posy = -920;
		if(this.posy >0) this.posy = 0;
			
				
		super.enterFrame();
	}
}
