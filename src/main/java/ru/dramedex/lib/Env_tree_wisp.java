/*
 * A glow particle that circles its spawn point on a wobbling ellipse whose half-axes are radren
 * times stx and radren times sty. Its angular speed is modulated by a slow cosine, so it speeds
 * up, slows down and reverses. It moves only while its tree is visible.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.Texture;

public class Env_tree_wisp extends GameBatchObject{
	private float stx,sty,ang,ang2=0;
	private Env_tree tree;
	private float spdan,sx,sy;
	private double radren;
	public Env_tree_wisp(float px, float py, Env_tree lay, Texture text, int idlay){
		super(text, px, py, idlay);
		tree=lay;
		enableCamera=true;
		blendmode=2;
		stx=(float) (Math.random()*80+30);
		sty=(float) (Math.random()*60+20);
		ang=(float) (Math.random()*300);
		ang2=(float) (Math.random()*300);
		// The spawn point is stored as the fixed centre of the orbit.
		sx=posx;sy=posy;
		spdan=(float) (Math.random()+1)*0.01f;
		radren=(float) (0.5f+Math.random());
		scaleX=((float) (0.3f+Math.random()*0.7f));
		scaleY=scaleX;
		animpos=(float) (Math.random()*2);
	}
	@Override
	public void enterFrame()
	{
		visible=tree.visible;
		if (visible){
		ang2+=0.005f;
		// kofspd lies in [-1, 1], so the angle step spdan*kofspd can be negative, reversing the
		// orbit direction.
		float kofspd=(float) (Math.cos(ang2+Math.cos((ang2+500)/4)));
		ang+=spdan*kofspd;
		posx=sx+(float) (Math.cos(ang+Math.cos(ang/(8+kofspd))*0.8f)*radren*stx);
		posy=sy+(float) (Math.sin(ang+Math.sin(ang/(9+kofspd))*0.8f)*radren*sty);
		}
		super.enterFrame();
	}
}
