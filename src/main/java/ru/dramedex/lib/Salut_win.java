/*
 * Glow particle used for the win fireworks. It moves outward at a random angle, slowing by 0.1 per
 * frame to a floor of 0.3, for 20 to 27 frames. After that its mode chooses how it ends: mode 0
 * blinks and fades, mode 1 brightens and grows then fades, mode 2 blinks between frames 2 and 3
 * while falling and fading more slowly. Each mode calls shutdown once its alpha factor drops below
 * zero.
 */
package ru.dramedex.lib;

import candy.lite.GlobalVar;
import candy.lite.Paticle;

public class Salut_win extends Paticle {
	
	private int time = 0;
	private int mode = 0;
	private boolean fade = false;
	private float kofa = 1.0f;

	public Salut_win(float positionX, float positionY, float apos, int tmode) {
		super(GlobalVar.getTexture(R.raw.simpleglow), positionX, positionY, 25050);

		this.spdMove = (float)(2.0+Math.random()*4);   // speed
		this.maxLife = (float)(20+Math.random()*7);  // at end picle die		
		this.angleMove = (float)(Math.random()*Math.PI*2);
		this.blendmode = 2;
		
		this.animpos = apos;
		
		this.scaleX = (float)(0.1f+Math.random()*0.1f);	
		this.scaleY = this.scaleX;					
		
		this.mode = tmode;
		this.spdY = 0;
		
		// Random start of 0 to 2 for the blink counter, so particles do not blink in step.
		this.time = (int)(Math.random()*3);
	}
	
	@Override
	public void enterFrame() {
		
		life++;
		
		if (life > maxLife) {
			
			if (mode == 0)  {
				time++;
				if (time > 3) { 
					visible = !visible;			
					time = 0;
				}
				
				// kofa drops 0.03 per frame from 1.0, so colorA falls from 2.0 and shutdown comes
				// after about 34 frames.
				colorA = 2.f*kofa;
				kofa -= 0.03f;
				
				if (kofa < 0.f) shutdown();
			}			
			
			// colorA rises 0.2 per frame until it passes 2.8, then falls 0.2 per frame until it
			// goes below zero.
			if (mode == 1) {
				if (!fade) { 
					colorA += 0.2f;
					if (colorA > 2.8f) fade = true;
					scaleX += 0.01;
					scaleY += 0.01;
				} else { 
					colorA -= 0.2f;
					if (colorA < 0.f) shutdown();
					
				}
				
			}		
			
			// kofa drops 0.015 per frame, so this fade lasts about 67 frames; the +0.05 on spdMove
			// against the -0.1 below gives a net slowdown of 0.05 per frame.
			if (mode == 2)  {
				time++;
				if (time > 3) { 
					visible = !visible;			
					time = 0;
					
					if (Math.random() > 0.5) { 
						animpos = 2;
					} else {
						animpos = 3;
					}
					
				}
				
				colorA = 1.2f*kofa;
				kofa -= 0.015f;
				
				if (kofa < 0.f) shutdown();
				
				spdMove += 0.05f;
				
			}			
			
			
			
		}
		
		// Mode 2 particles also drift down 1.1 units every frame, including before maxLife.
		if (mode == 2) posy += 1.1;
		
		spdMove -= 0.1f;
		if (spdMove < 0.3f) spdMove = 0.3f; 
		
		nova();
		
		super.enterFrame();
	}

}
