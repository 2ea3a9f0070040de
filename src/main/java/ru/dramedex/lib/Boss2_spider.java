/*
 * Spider on a net that cycles endlessly. It drops with rising speed to y 360 and waits 50 frames,
 * then climbs 4 per frame to y 80 and waits 170 frames. A character within 60 units during either
 * phase gets lose set. The spider then switches texture, holds that character 30 below itself and
 * rises to y 100. Modes 3 and 4 have no exit here. The net and shadow are separate objects that it
 * rescales and shows or hides with itself each frame.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Boss2_spider extends GameObject
{
	private int mode = 0;
	//0-спускаться- ждать
	//1-подняться - ждать
	//3-присосалась к Барану
	//4-присосалась к Бабке
	private float spd = 4;
	private Boss2 boss;
	private int timewait = 0;
	
	private GameObject net;
	private GameObject shadow;
	
	public Boss2_spider(float x, float y, Boss2 boss)
	{
		super(GlobalVar.getTexture(R.raw.boss2_spider),x,y,331);
		pinponganim = true;
		autoanim = true;
		enableCamera = true;
		this.boss = boss;
		
		net = new GameObject(GlobalVar.getTexture(R.raw.boss2_net),x,y,330);
		net.enableCamera = true;
		
		shadow = new GameObject(GlobalVar.getTexture(R.raw.shadow),x,400, 332);
		shadow.enableCamera = true;
		shadow.scaleY = 0.3f;
		shadow.scaleX = 1.5f;
	}
	
	@Override
	public void enterFrame()
	{
		
		// The net stretches from the top of the screen down to the spider. For example, posy 360
		// with a 90-high net gives scaleY 4 and pivy 180.
		net.scaleY = posy / net.height;
		net.pivy = net.scaleY * net.height / 2;
		net.posy = 0;
		
		// Shadow opacity follows the spider's height: 0.9 at y 360 and 0.2 at y 80.
		shadow.colorA = posy/400;
		
		if (mode == 0)
		{
			
			posy+=spd;
			// Drop speed starts at 4, grows 0.2 per frame, and is reset to 4 when the climb phase
			// ends.
			spd+=0.2f;
			
			if (posy > 360)
			{
				posy = 360;
				timewait++;
				if (timewait>50)
				{
					timewait = 0;
					mode = 1;
					if (visible)
						GlobalVar.playSound(R.raw.spider_sound);
				}	
			}
		}
		
		if (mode == 1)
		{
			
			posy-=4;
			
			if (posy < 80)
			{
				posy = 80;
				timewait++;
				if (timewait>170)
				{
					timewait = 0;
					mode = 0;
					spd = 4;
					if (visible)
						GlobalVar.playSound(R.raw.spider_sound);
				}
			}
		}
		
		if (mode == 0 || mode == 1)
		{
			if (distance(boss.baran.posx,boss.baran.posy) < 60)
			{
				boss.baran.lose = true;
				changeTexture(GlobalVar.getTexture(R.raw.boss2_spider2), 0, 0);
				mode = 3;
				pinponganim = false;
				autoanim = false;
			}
			// The babka is tested after the baran. If both are within 60 units in the same frame,
			// both lose, but mode ends as 4 and only the babka is carried.
			if (distance(boss.babka.posx,boss.babka.posy) < 60)
			{
				boss.babka.lose = true;
				changeTexture(GlobalVar.getTexture(R.raw.boss2_spider2), 0, 0);
				mode = 4;
				pinponganim = false;
				autoanim = false;
			}
		}
		
		if (mode == 3)
		{
			boss.baran.posx = posx;
			boss.baran.posy = posy + 30;
			// Keeping run set on the carried character makes its touchScreen ignore taps and keeps
			// its run animation looping.
			boss.baran.run = true;
			
			
			animpos+=0.35f;
			
			if (posy > 100)
			{
				posy-=2;
			}
		}
		
		if (mode == 4)
		{
			boss.babka.posx = posx;
			boss.babka.posy = posy + 30;
			boss.babka.run = true;
			
			
			animpos+=0.35f;
			
			if (posy > 100)
			{
				posy-=2;
			}
		}
		
		
		setVisibleOnCamera(550);
		
		net.visible = visible;
		shadow.visible = visible;
		super.enterFrame();
	}
}
