/*
 * Rocket pickup that attaches to the hero. When the hero's centre comes within 70 units, it
 * changes the hero's state, spawns a particle burst and starts a looping engine sound. Each frame
 * after that, it sits 115 units from the hero along the hero's angle plus 1.57 and drives a flame
 * sprite and a glow sprite behind itself. It stays active until the hero leaves mode 14, or, if it
 * was taken in modes 11, 12 or 9, until the hero has no current_turtle. The used flag keeps it
 * from being taken again, and shutdown stops the loop sound before the base shutdown.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Rocket extends GameObject {
	
	/**
	 * True only from pickup until one of the release checks at the end of enterFrame; it gates all
	 * per-frame positioning and the flame.
	 */
	private Boolean active = false;
	private Boolean used = false; // нельзя взять 2 ракеты
	/**
	 * Handle returned by playSoundLoop, later passed to setRate and stopSound; it stays 0 if the
	 * rocket is never picked up.
	 */
	private int id_loop = 0;	
	private Boolean holy_shit = false;
	
	private Level lvl;
	private GameObject fire;
	private GameObject fire_glow;
	
	/*
	 * Ракета
	 */
	
	public Rocket(float positionX, float positionY, Level lvl) {
		super(GlobalVar.getTexture(R.raw.rocket), positionX, positionY, 241);
				
		this.lvl = lvl;
		this.enableCamera = true;
		
		// Огонь
		fire = new GameObject(GlobalVar.getTexture(R.raw.fire), positionX, positionY, 240);
		fire.enableCamera = true;
		fire.visible = false;
		fire.blendmode = 2;
		// Initial pivot offset; enterFrame recomputes it from scaleX every active frame.
		fire.pivx = -60;
		
		// Подсветка
		fire_glow = new GameObject(GlobalVar.getTexture(R.raw.fire_glow), positionX, positionY, 242);
		fire_glow.enableCamera = true;
		fire_glow.visible = false;
		fire_glow.blendmode = 2;
		fire_glow.colorA = 0.7f;
				
	}
	
	@Override
	public void enterFrame() {
		
		// Берем ракету в игроке
		if ((distance(lvl.hero.centerX, lvl.hero.centerY) < 70) && (!active) && (!used)) {
			// Pickup runs once: active and used both become true here, and used is never cleared.
			active = true;
			
			if ( (lvl.hero.mode == 11) || (lvl.hero.mode == 12) || (lvl.hero.mode == 9) )	{
				holy_shit = true;
				lvl.hero.turtle_maxSpd = 35;
			} else lvl.hero.mode = 14;
			
			lvl.hero.spdY = 0;
			// Zeroes vertical speed and sets oldY to the current posy so the hero's vertical state
			// restarts from the pickup point.
			lvl.hero.oldY = lvl.hero.posy;
			
			used = true; // ракету взяли
			lvl.hero.rocket_maxSpd = 20; // ускорение
			
			GlobalVar.playSound(R.raw.pick_sound);
			
			// Создаем взрыв частиц
			Nova_dust nd;
			for (int i=0;i<20;i++) {
				// The angle i/20*2π gives 20 directions spaced 18 degrees apart, e.g. i=5 gives
				// π/2; each particle is linked to the rocket.
				nd = new Nova_dust(0, 30, (float)((float)i/20f*Math.PI*2.0));
				nd.linked = true;
				nd.linkObject = this;
			}
			
			Flash_blue fb = new Flash_blue(0, 30);
			fb.flash_maxScale = 2.4f;
			fb.linked = true;
			fb.linkObject = this;
			
			id_loop = GlobalVar.playSoundLoop(R.raw.jetpack);
	
		}
		
		if (active) { // Пока с ракетой
			
			lvl.hero.camera_speed = 4;
			
			if (holy_shit)
				if (lvl.hero.current_turtle != null)
					lvl.hero.spdX = lvl.hero.current_turtle.spdX*0.85f;  // не выходить за скорость черепахи
			
			// Звук двигателя
			GlobalVar.setRate(id_loop, lvl.hero.spdX/20f+lvl.hero.angle*0.15f);
			
			// Положение ракеты
			posx = (float)(lvl.hero.posx+Math.cos(lvl.hero.angle+1.57f)*115);
			// The last term adds a wobble of up to ±2 units that follows the hero's horizontal
			// position.
			posy = (float)(lvl.hero.posy-Math.sin(lvl.hero.angle+1.57f)*115+Math.cos(lvl.hero.posx/10f)*2);
			angle = lvl.hero.angle;
			
			// Огонь раеты
			fire.visible = true;
			fire.posx = (float)(posx + Math.cos(angle+3.14f)*50);
			fire.posy = (float)(posy - Math.sin(angle+3.14f)*50);
			fire.angle = angle;			
			
			float power = lvl.hero.spdX/20f;
			if (power < 0.7) power = 0.7f;
			
			fire.scaleX = (float)(0.8f+Math.random()*0.4f)*power;	
			// The pivot scales with the flame's width; for example, scaleX 1.2 gives pivx -72.
			fire.pivx = -60f*fire.scaleX;					
			fire.scaleY = (float)(0.5f+Math.random()*0.2f);

			// About 30% of frames flip mirrorY, which makes the flame flicker.
			if (Math.random() > 0.7f) // flip Y
				fire.mirrorY = !fire.mirrorY;

			// Подсветка
			fire_glow.posx = fire.posx;
			fire_glow.posy = fire.posy;
			fire_glow.visible = true;
			
			fire_glow.scaleX = (float)(2.5f+Math.random()*0.6f);	
			fire_glow.scaleY = fire_glow.scaleX;					
			 
			
			// активирована скорость через ракету была, отключить
			if ( (lvl.hero.mode != 14) && (!holy_shit) ) {
				// Release stops the engine loop and clears active; because used stays true, the
				// rocket cannot be picked up again.
				GlobalVar.stopSound(id_loop);
				active = false;
			}
			// Both release checks run after the flame update, so the flame is shown on the last
			// active frame and hidden on the next.
			if ( (holy_shit) && (lvl.hero.current_turtle == null) ) {
				GlobalVar.stopSound(id_loop);
				active = false;
			}
		} else {
			// Runs on every inactive frame, both before pickup and after release.
			fire.visible = false; // Выключаем огонь
			fire_glow.visible = false; // подсветку не забыть
			
		}
		
		this.setVisibleOnCamera(600f); // Убираем из рендера если далеко
		
	}
	
	@Override
	public void shutdown() {
		
		// id_loop is still 0 here if the rocket was never picked up.
		GlobalVar.stopSound(id_loop);
		
		super.shutdown();
	}

}
