/*
 * Places a storage sprite at a numbered slot read from Podval.cell, where each slot holds three
 * floats: x, y and base scale. The constructor adjusts scale by slot range and type and counts
 * itself in the podval. With effect set, it spawns 27 star particles and starts at zero alpha,
 * which enterFrame raises by 0.03 per frame up to 1.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;
import ru.dramedex.runningsheep2demo.R;

public class Zapas extends GameBatchObject
{
	public Zapas(Podval podval,int type,int idpos, Boolean effect, int coast)
	{		
		super(GlobalVar.getTexture(R.raw.zapas), getposX(idpos), getposY(idpos), 2);		
		
		scaleX=getScale(idpos);
		scaleY=scaleX;		
		animpos=type;
		correct(idpos,type);
		podval.countZapas++;
		
		
		float anpos=0;
		// Maps type to the stars' animation frame; types 2 and 4 share frame 2, and unlisted types
		// keep 0.
		if (type==0)anpos=0;
		if (type==1)anpos=4;
		if (type==2)anpos=2;
		if (type==3)anpos=1;
		if (type==4)anpos=2;
		if (type==5)anpos=3;
		
		// анимация
		if (effect){
		for (int i=0;i<20;i++)
		{
			// Stars start 38% of the scaled height above posy, each heading in a random direction.
			Nova_redStar nr=new Nova_redStar(posx,posy-height*scaleY*0.38f,(float)(Math.random()*Math.PI*2));
			nr.animpos=anpos;
			nr.spdMove=(float) (0.5+Math.random()*1.3f);			
		}
		
		for (int i=0;i<7;i++)
		{
			Nova_redStar2 nr=new Nova_redStar2(posx,posy-height*scaleY*0.38f,(float)(Math.random()*Math.PI*2));
			nr.animpos=anpos;			
		}
		
		
		
		colorA=0;
		}
	}
	
	
	@Override
	public void enterFrame() {		
		colorA+=0.03f;
		if (colorA>1)colorA=1;
		super.enterFrame();
	}
	

	private void correct(int idpos, int type)
	{		
		if (idpos>=0 && idpos<=8){
			if(type==0) {scaleX*=0.7f; scaleY=scaleX;}
			if(type==1) {scaleX*=0.8f; scaleY=scaleX;}
			
		}
		if (idpos>=9 && idpos<=11){
			if(type==0) {scaleX*=0.9f; scaleY=scaleX;}
			if(type==1) {scaleX*=0.9f; scaleY=scaleX;}
			
		}
		if (idpos>=12 && idpos<=23){
			if(type==3 || type==4 || type==5) {scaleX*=1.2f; scaleY=scaleX;}
		}
		// The pivot is set after scaling so it uses the final scaleY; for example, slot 5 with
		// type 0 ends at 0.7 of its base scale.
		pivx=0;pivy=-(height*scaleY*0.5f);
	}


	static public float getposX(int idpos)
	{		
		// For example, idpos 2 reads x from cell[6], y from cell[7] and scale from cell[8].
		return Podval.cell[idpos*3];
	}
	
	static public float getposY(int idpos)
	{
		return Podval.cell[idpos*3+1];
	}
	
	static public float getScale(int idpos)
	{
		float bs=Podval.cell[idpos*3+2];
		return bs;
	}	
	
}
