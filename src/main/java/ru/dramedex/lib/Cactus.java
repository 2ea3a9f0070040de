/*
 * A level sprite that, while the hero is in mode 18 and within 220, tests points on the hero
 * against an elliptic area around itself. A hit on any of the three upper points sets hero mode 19
 * with flashes and a sound. The lower and side points push current_balls out of the shape. It
 * calls setVisibleOnCamera(600) every frame.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;
import candy.lite.Texture;

public class Cactus extends GameBatchObject
{
	private Level lvl;
	private float rad;
    public Cactus(int layer_obj,Texture temp,float x,float y,Boolean mirX,Boolean mirY,float ang,Level lev,float radius)
    {
        super(temp, x, y, layer_obj);
        mirrorX=mirX;
        mirrorY=mirY;
        angle=ang;
        lvl=lev;
        enableCamera=true;
        rad=radius;
    }
    
    /**
     * Takes the point relative to the sprite and truncates angle to an int; for 1 and 4 it swaps x
     * and y, and all other values, including negatives or 8 and up, leave it unchanged. The test
     * is an ellipse whose x is scaled by 0.65, so it reaches rad/0.65 sideways: with rad 100 a
     * point 150 to the right gives 97.5 and collides, while one 101 above does not.
     */
    public Boolean localCollide(float gx,float gy)
    {
    	   gx=gx-posx;
    	   gy=gy-posy;
    	   int idang=(int)angle;
        switch(idang)
        {
        case 0:break;
        case 1:
        	{
        		float buf=gx;
        		gx=gy;
        		gy=buf;
        		break;
          }
        case 2:break;
        case 3:break;
        case 4:
        	{
        		float buf=gx;
        		gx=gy;
        		gy=buf;
        		break;
           }
        case 5:break;
        case 6:
        	{
        	   break;
            }
        case 7:
        {
        	break;
        }
        }
    	
    	return Math.sqrt((0-gx*0.65f)*(0-gx*0.65f)+(0-gy)*(0-gy))<rad;
    }
    
    
    
    @Override
    public void enterFrame()
    {
    	if(lvl.hero.mode==18)
    	{
    		if(distance(lvl.hero.centerX,lvl.hero.centerY)<220)
    		{
    			// These checks don't return, so the ball checks below still run in the same frame.
    			if(localCollide(lvl.hero.centerX,lvl.hero.centerY-72)||
    				localCollide(lvl.hero.centerX+39,lvl.hero.centerY-55)||
    				localCollide(lvl.hero.centerX-45,lvl.hero.centerY-55))
    			{
    				lvl.hero.mode=19;
        			new Flash_white(lvl.hero.centerX, lvl.hero.centerY-72);
        			new Flash_white(lvl.hero.centerX+39, lvl.hero.centerY-55);
        			new Flash_white(lvl.hero.centerX-45, lvl.hero.centerY-55);
        			GlobalVar.playSound(R.raw.balloon_pop);
    			}    		
    			// Check balls collide
    			int i;
    			// Scans up to 149 px upward for the first point outside, then lifts the balls by
    			// that distance plus 10 with speed −2; if none is found within 149, nothing
    			// changes.
    			if(localCollide(lvl.hero.centerX,lvl.hero.centerY+63))
    			{
    				for(i=0;i<150;i++)
    				{
    					if(!localCollide(lvl.hero.centerX,lvl.hero.centerY+63-i))
    					{
    						lvl.hero.current_balls.dirUP();
    						lvl.hero.current_balls.spdY=-2;
    						lvl.hero.current_balls.posy=lvl.hero.current_balls.posy-i-10;
    						lvl.hero.current_balls.setCry();
    						break;
    					}
    				}
    			}
    			// The left point is scanned rightward and pushes the balls right by the distance
    			// plus 10.
    			if(localCollide(lvl.hero.centerX-40,lvl.hero.centerY+20))
    			{
    				for(i=0;i<150;i++)
    				{
    					if(!localCollide(lvl.hero.centerX-40+i,lvl.hero.centerY+20))
    					{
    						lvl.hero.current_balls.dirRight();
    						lvl.hero.current_balls.spdX=2;
    						lvl.hero.current_balls.posx=lvl.hero.current_balls.posx+i+10;
    						lvl.hero.current_balls.setCry();
    						break;
    					}
    				}
    			}
    			// Mirror of the left case: scans leftward and pushes the balls left.
    			if(localCollide(lvl.hero.centerX+40,lvl.hero.centerY+20))
    			{
    				for(i=0;i<150;i++)
    				{
    					if(!localCollide(lvl.hero.centerX+40-i,lvl.hero.centerY+20))
    					{
    						lvl.hero.current_balls.dirLeft();
    						lvl.hero.current_balls.spdX=-2;
    						lvl.hero.current_balls.posx=lvl.hero.current_balls.posx-i-10;
    						lvl.hero.current_balls.setCry();
    						break;
    					}
    				}
    			}
    		}
    	}
        setVisibleOnCamera(600);
        
    	
    }
    
}
