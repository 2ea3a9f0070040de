/*
 * A decorative tree on layer 21 that, when built, spawns ten glow wisps within 50 units
 * horizontally and 30 vertically of its position. Each frame it refreshes its own visibility from
 * the camera, and the wisps copy that value.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Texture;

public class Env_tree extends GameObject {
	
	
	public Env_tree(Texture text, float px, float py) {
		super(text, px, py, 21);
		
		enableCamera=true;
	
		
		for (int i=0;i<10;i++){
			// The wisps are not kept here; each holds a reference to this tree and reads its
			// visible flag.
			new Env_tree_wisp((float) (posx+Math.random()*100-50), (float) (posy+Math.random()*60-30), this, GlobalVar.getTexture(R.raw.simpleglow), 6000);
		}
		
	}
	
	@Override
	public void enterFrame(){
		setVisibleOnCamera(500);
		
		super.enterFrame();
	}

}
