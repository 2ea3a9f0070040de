/*
 * A collectible coin with two glow sprites layered just below it. Each frame it checks the hero's
 * centre distance. Within 75 units it spawns a yellow flash at 0.6 alpha factor, plays a sound,
 * adds one gold to the level and shuts down itself and both glows. While on camera the two glow
 * alphas always sum to one.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;

public class Coin extends GameBatchObject{
	private GameBatchObject glow;
	private GameBatchObject glow2;
	private Level lvl;
	public Coin(float px, float py, Level level) {
		super(GlobalVar.getTexture(R.raw.coin), px, py, 292);
		lvl=level;
		autoanim=true;
		enableCamera=true;
		animspeed=0.2f;
		
		glow=new GameBatchObject(GlobalVar.getTexture(R.raw.coin_glow), px, py, 290);
		glow.enableCamera=true;
		glow.scaleX=0.9f;glow.scaleY=0.9f;
		glow2=new GameBatchObject(GlobalVar.getTexture(R.raw.coin_glow), px, py, 290);
		glow2.enableCamera=true;
		glow2.scaleX=0.9f;glow2.scaleY=0.9f;
		
	}
	private int dirglow=1;
	@Override
	public void enterFrame(){
		// Pickup is tested before the visibility update, so the rest of this frame still runs
		// after shutdown.
		if (distance(lvl.hero.centerX, lvl.hero.centerY)<75){
			Flash_yellow collect_flash=new Flash_yellow(posx, posy);
			collect_flash.alpha_factor=0.6f;
			GlobalVar.playSound(R.raw.coin_sound);
			lvl.addGold(1);
			shutdown();glow.shutdown();glow2.shutdown();
		}
		
		setVisibleOnCamera(600);
		if (visible){
			// the two glows cross-fade; each gets a new random angle while it is invisible
			glow.colorA+=0.04f*dirglow;
			glow2.colorA=1.0f-glow.colorA;
			if (glow.colorA>1.0f){
				glow.colorA=1.0f;
				dirglow=-1;
				// Gives a random angle in [0, 6.25), applied to glow2 at the moment glow2 is fully
				// transparent.
				glow2.angle=(float) (Math.random()*6.25f);
			}
			if (glow.colorA<0.0f){
				glow.colorA=0.0f;
				dirglow=1;
				glow.angle=(float) (Math.random()*6.25f);
			}
		}
		glow.visible=visible;
		glow2.visible=visible;
		
		super.enterFrame();
	}
}
