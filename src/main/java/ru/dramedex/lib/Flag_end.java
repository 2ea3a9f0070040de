/*
 * The end-of-level flag, which stops the hero according to hero.mode and acts until activated
 * latches. In modes 9, 11 and 12 it brakes turtle_maxSpd from 1400 units out and zeroes it within
 * 230. In mode 14 it brakes rocket_maxSpd toward 5 from 1500 units out and sets mode 0 within 500.
 * In mode 18 it completes current_balls when the hero centre is within 100 units.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Flag_end extends GameObject{
	private Level lvl;
	private boolean activated=false;
	public Flag_end(float px, float py, Level level) {
		super(GlobalVar.getTexture(R.raw.flag), px, py, 230);
		visible=true;
		lvl=level;
		enableCamera=true;
	}
	
	@Override
	public void enterFrame(){
		if (!activated){
		
		if (lvl.hero.mode==9 || lvl.hero.mode==11 || lvl.hero.mode==12)
		{
			if (lvl.hero.posx+1400>posx&&lvl.hero.posx<posx)
			{
				// Above 20 the cap drops 0.65 per frame and below it 0.15, clamped at 0; for
				// example, 21 becomes 20.35.
				if (lvl.hero.turtle_maxSpd>20.0f) lvl.hero.turtle_maxSpd-=0.5f;
				lvl.hero.turtle_maxSpd-=0.15f;
				if (lvl.hero.turtle_maxSpd<0) lvl.hero.turtle_maxSpd=0;
			}
			if (lvl.hero.posx+230>posx&&lvl.hero.posx<posx){
				lvl.hero.turtle_maxSpd=0.0f;
				activated=true;
			}
		}
		if (lvl.hero.mode==14)
		{
			if (lvl.hero.posx+1500>posx&&lvl.hero.posx<posx)
			{
				lvl.hero.rocket_maxSpd-=0.2f;
				if (lvl.hero.rocket_maxSpd<5.0f) lvl.hero.rocket_maxSpd=5.0f;
			
			}
			
			if (lvl.hero.posx+500>posx&&lvl.hero.posx<posx){
				lvl.hero.mode=0;
				activated=true;
			}
		
		}
		
		if (lvl.hero.mode==18)
		{
			if (distance(lvl.hero.centerX, lvl.hero.centerY)<100){
				lvl.hero.current_balls.complete();
				activated=true;
			}	
		}
		}
		setVisibleOnCamera(600);
	}
}
