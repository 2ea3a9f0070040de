/*
 * Gold coin pickup worth 25, drawn with two glow copies of its texture on layer 15000 that
 * crossfade. Each frame it hides when off camera (margin 500) and copies that visibility to both
 * glows. When the hero's centre comes within 75 it shows a popup, flash and sound, credits the
 * level and shuts down all three objects. While visible it also emits a star particle every fifth
 * frame.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameBatchObject;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.TextPopup;

public class Gold extends GameBatchObject {


    private GameObject glow;
    private GameObject glow2;
    private float dirglow=1;
    private int timespwn=0;
    private Level lvl;

    public Gold(float x, float y, Level lvl) {
        super(GlobalVar.getTexture(R.raw.gold), x, y, 15001);
        this.lvl=lvl;
        enableCamera=true;

        glow=new GameBatchObject(GlobalVar.getTexture(R.raw.gold), x, y, 15000);
        glow.enableCamera=true;
        glow.blendmode=2;
        glow.scaleX=1.3f; glow.scaleY=1.3f;
        glow.animpos=1;

        glow2=new GameBatchObject(GlobalVar.getTexture(R.raw.gold), x, y, 15000);
        glow2.enableCamera=true;
        glow2.blendmode=2;
        glow2.scaleX=1.3f; glow2.scaleY=1.3f;
        glow2.animpos=1;
    }

    @Override
    public void enterFrame() {

        setVisibleOnCamera(500);
        glow.visible=visible;
        glow2.visible=visible;

       if (distance(lvl.hero.centerX, lvl.hero.centerY)<75) {
           new TextPopup(lvl.game.gamefont1, "+ 25", lvl.hero.posx+GLRender.CAMERA_X, lvl.hero.posy+GLRender.CAMERA_Y-80, 0x112, 50);
           new Flash_red(posx, posy);
           GlobalVar.playSound(R.raw.bonus_sound);
           lvl.addGold(25);
           shutdown();
           glow.shutdown();
           glow2.shutdown();
       }

       if ( visible ) {
           timespwn++;
           if (timespwn>4) {
            timespwn=0;
            new Nova_redStar(posx, posy, (float)(Math.random()*6.24f));
           }

           // glow's alpha moves 0.06 per frame and glow2 takes its complement, so a full fade
           // takes about 17 frames. At each end the direction flips and the layer that has just
           // faded out gets a new random angle, so its rotation changes while it is invisible.
           glow.colorA+=0.06f*dirglow;
           glow2.colorA=1-glow.colorA;
           if (glow.colorA >1) {
               glow.colorA=1;
               dirglow=-1;
               glow2.angle=(float)(Math.random()*6.25);
           }
           if (glow.colorA <0) {
               glow.colorA =0;
               dirglow=1;
               glow.angle=(float)(Math.random()*6.25);
           }
       }

        super.enterFrame();

    }



}
