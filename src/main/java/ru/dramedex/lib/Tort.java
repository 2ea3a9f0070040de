/*
 * Handles a gold pickup whose two glow copies cross-fade while on camera. Coming within 75 pixels
 * of the hero adds 20 gold and sets lvl.tort. It then moves through mode 1, a widening spiral
 * round the pickup point, and mode 2, a glide toward a fixed screen spot with shrinking glows. In
 * mode 3 no branch runs, so it stays put.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameBatchObject;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.TextPopup;

public class Tort extends GameBatchObject {

	private Level lvl;

	private int timespwn = 0, mode = 0;

	private float dirglow = 1;

	private float spx = 0, spy = 0;
	private double an = 0;
	private double rad = 0;
	
	private GameObject glow, glow2;
	
	private int time2 = 0;

	public Tort(float x, float y, Level l) {
		super(GlobalVar.getTexture(R.raw.gold), x, y, 15001);
		animpos = 3;
		lvl = l;
		enableCamera = true;
		
		glow = new GameBatchObject(GlobalVar.getTexture(R.raw.gold), x, y, 15000);
		glow.enableCamera = true;
		glow.blendmode = 2;
		glow.scaleX = 1.3f;
		glow.scaleY = 1.3f;
		glow.animpos = 1;
		
		glow2 = new GameBatchObject(GlobalVar.getTexture(R.raw.gold), x, y, 15000);
		glow2.enableCamera = true;
		glow2.blendmode = 2;
		glow2.scaleX = 1.3f;
		glow2.scaleY = 1.3f;
		glow2.animpos = 1;
	}

	public void enterFrame() {

		if (mode == 0) {
			setVisibleOnCamera(500);
			glow.visible = visible;
			glow2.visible = visible;

			if (distance(lvl.hero.centerX, lvl.hero.centerY) < 75) {
				
				new TextPopup(lvl.game.gamefont1, "+ 20",
						lvl.hero.posx + GLRender.CAMERA_X, lvl.hero.posy + GLRender.CAMERA_Y - 80, 274, 50);
				new Flash_red(posx,posy);
				GlobalVar.playSound(R.raw.bonus_sound);
				lvl.addGold(20);
				lvl.tort = true;
				mode = 1;
				// The anchor stores posx plus the camera offset at pickup; mode 1 subtracts the
				// current offset, so the spiral's centre shifts by however far the camera has
				// moved since.
				spx = posx + GLRender.CAMERA_X;
				spy = posy + GLRender.CAMERA_Y;
				
			}
			
			if (visible == true) {
				timespwn++;
				if (timespwn > 4) {
					timespwn = 0;
					new Nova_redStar(posx, posy, (float) (Math.random() * 6.24f));
				}
				
				// glow2 takes the complement of glow's alpha; at either end the direction flips
				// and the glow that just faded out gets a new random angle.
				glow.colorA += 0.06f * dirglow;
				glow2.colorA = 1 - glow.colorA;
				if (glow.colorA > 1) {
					glow.colorA = 1;
					dirglow = -1;
					glow2.angle = (float)(Math.random()*6.25f);
				}
				if (glow.colorA < 0) {
					glow.colorA = 0;
					dirglow = 1;
					glow.angle = (float)(Math.random()*6.25f);
				}
			}
		}
		
		if (mode == 1) {
			visible = true;
			glow.visible = true;
			glow2.visible = true;
			posx = (float) (-GLRender.CAMERA_X + spx + Math.cos(an) * rad);
			posy = (float) (-GLRender.CAMERA_Y + spy + Math.sin(an) * rad);
			
			Nova_redStar2 nrs = new Nova_redStar2(posx, posy, (float) (Math.random() * 6.24f));
			
			nrs.random_spawn(28, 1, 1);
			nrs.animpos = 1;
			nrs.flash_maxScale = (float) (0.2f + Math.random()*0.5f);
			nrs.flash_spdScaleOut = 0.01f;
			nrs.flash_spdScaleIn = 0.04f;
			nrs.spdMove = (float) (0.4f + Math.random()*3.2f);
			
			glow.posx = posx;
			glow.posy = posy;
			glow2.posx = posx;
			glow2.posy = posy;
			
			an+=0.05f;
			// rad hits its 220 cap after 44 frames, and an passes 4.6 after about 93 frames, which
			// ends the spiral.
			rad+=5;
			if (rad>220) {
				rad = 220;
			}
			
			if (an>4.6f) {
				mode = 2;
				// Converting to camera-free coordinates and turning enableCamera off makes the
				// glide target a fixed screen point.
				spx = posx + GLRender.CAMERA_X;
				spy = posy + GLRender.CAMERA_Y;
				posx = spx;
				posy = spy;
				enableCamera = false;
				glow.enableCamera = false;
				glow2.enableCamera = false;
			}
		}
		
		if (mode == 2) {
			// Each frame closes 1/11 of the gap to x 440; starting from x 0, the first step gives
			// 40.
			posx = (posx*10 + (840 - 100 - 300))/11f;
			posy = (posy*10 + GlobalVar.borderHeight + 25)/11f;
			glow.posx = posx;
			glow.posy = posy;
			glow2.posx = posx;
			glow2.posy = posy;
			glow.scaleX -= 0.01f;
			glow.scaleY -= 0.01f;
			glow2.scaleX -= 0.01f;
			glow2.scaleY -= 0.01f;
			
			scaleX -= 0.005f;
			scaleY -= 0.005f;
			
			time2+=1;
			if (time2 > 50) {
				glow.colorA = 1;
				glow2.shutdown();
				mode = 3;
			}
		}
		
		super.enterFrame();
	}
}
