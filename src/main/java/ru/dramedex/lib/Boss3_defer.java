/*
 * A touchable defender sprite. While idle (mode 0) it plays a ping-pong loop. A touch within 70
 * plays a sound for the matching attack texture, and the sprite then steps through the attack
 * frames by hand (mode 1) until animpos passes the frame count.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Texture;

public class Boss3_defer extends GameObject
{

	public int mode;

	private Texture idle_tex;
	private Texture attack_tex;
    private float idle_spd;
    private float attack_spd;
    
    private Texture wife_a;
    private Texture child_a;
    private Texture baran_a;
    
	public Boss3_defer(Texture tex,Texture tex2,float idle_spd,float attack_spd,float x,float y) {
		super(tex, x, y, 10);
		mode=0;
		animspeed=idle_spd;
		idle_tex=tex;
		attack_tex=tex2;
		this.idle_spd=idle_spd;
	    this.attack_spd=attack_spd;
	    
	    wife_a=GlobalVar.getTexture(R.raw.boss3_wife_a);
	    child_a=GlobalVar.getTexture(R.raw.boss3_child_a);
	    baran_a=GlobalVar.getTexture(R.raw.dramedex_attack);
	    
	}

	
	@Override
	public void enterFrame()
	{
		if(mode==0)
		  { 
		    changeTexture(idle_tex,0,0);
		    pinponganim=true;
		    autoanim=true;
		    animspeed=idle_spd;
		  }
		  if(mode==1)
		  { 
		    if(baran_a==attack_tex) changeTexture(attack_tex,30,0); else
		    changeTexture(attack_tex,0,0);
		    pinponganim=false;
		    autoanim=false;
		   
	       // Slows the advance to hold a pose: wife frames 2–3 net 0.6×attack_spd, child frame 7
	       // net 0.05×attack_spd, e.g. 0.025 per frame when attack_spd is 0.5.
	       if(wife_a==texture&&((int)(animpos)==2||(int)(animpos)==3)) animpos=animpos-attack_spd*0.4f;
		   if(child_a==texture&&(int)(animpos)==7) animpos=animpos-attack_spd*0.95f;
		   
		   animpos=animpos+attack_spd;
		   
		   // Returns to idle; the mode 0 block restores the idle texture and speed on the next
		   // frame.
		   if(animpos>texture.frames)
		   {
			 mode=0;  
		   }
		  }
		super.enterFrame();
	}
	
	@Override
	public void touchScreen(float toucx, float toucy)
	{
		 // Touches during an attack are ignored, so an attack can't restart midway.
		 if(distance(toucx,toucy)<70&&mode==0)
		   {
			  
			 if(attack_tex==child_a) GlobalVar.playSound(R.raw.stretch_sound); 
			 if(attack_tex==wife_a) GlobalVar.playSound(R.raw.simple_hit);
			 if(attack_tex==baran_a) GlobalVar.playSound(R.raw.simple_hit);
			 mode=1;   
		   }
	}

}
