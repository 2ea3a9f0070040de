/*
 * Bonus pickup worth 10 that sets animpos 2 on the gold texture and, while waiting, uses the same
 * crossfading glow pair and star trail as the coin. When the hero's centre comes within 75 it
 * credits the level and sets lvl.kasha. Instead of vanishing, it spirals outward in screen space
 * in mode 1, then drifts toward (360, borderHeight+25) while shrinking in mode 2. After 51 frames
 * of that it shuts down the second glow and enters mode 3, which enterFrame does not handle, so it
 * stays where it stopped.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameBatchObject;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.TextPopup;

public class Kasha extends GameBatchObject {


    private GameObject glow;
    private GameObject glow2;
    private float dirglow=1;
    private int timespwn=0;

    private int mode=0;
    private float spx=0;
    private float spy=0;
    private double an=0;
    private double rad=0;
    private int time2=0;

    private Level lvl;

    public Kasha(float x, float y, Level level) {
        super(GlobalVar.getTexture(R.raw.gold), x, y, 15001);
        animpos=2;
        lvl=level;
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
        if (mode==0) {
            setVisibleOnCamera(500);
            glow.visible=visible;
            glow2.visible=visible;

            if (distance(lvl.hero.centerX, lvl.hero.centerY)<75) {
                new TextPopup(lvl.game.gamefont1, "+ 10", lvl.hero.posx+GLRender.CAMERA_X, lvl.hero.posy+GLRender.CAMERA_Y-80, 0x112, 50);
                new Flash_red(posx, posy);
                GlobalVar.playSound(R.raw.bonus_sound);
                lvl.addGold(10);
                lvl.kasha=true;
                mode=1;
                // Saves the pickup point in screen coordinates (world plus camera). Subtracting
                // the current camera in mode 1 then keeps the spiral fixed on screen while the
                // camera moves.
                spx=posx+GLRender.CAMERA_X;
                spy=posy+GLRender.CAMERA_Y;
            }

            if ( visible ) {
                timespwn++;
                if (timespwn>4) {
                    timespwn=0;
                    new Nova_redStar(posx, posy, (float)(Math.random()*6.24f));
                }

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
        }

        if (mode==1) {
            visible=true;
            glow.visible=true;
            glow2.visible=true;

            posx=(float)(-GLRender.CAMERA_X+spx+Math.cos(an)*rad);
            posy=(float)(-GLRender.CAMERA_Y+spy+Math.sin(an)*rad);

            // Each frame adds a fresh star particle with random size, fade speeds and drift to
            // form the trail.
            Nova_redStar2 nrs=new Nova_redStar2(posx, posy, (float)(Math.random()*6.24f));
            nrs.random_spawn(28, 1, 1);
            nrs.animpos=1;
            nrs.flash_maxScale=(float)(0.2f+Math.random()*0.5f);
            nrs.flash_spdScaleOut=0.01f;
            nrs.flash_spdScaleIn=0.04f;
            nrs.spdMove=(float)(0.4f+Math.random()*3.2f);

            glow.posx=posx;
            glow.posy=posy;
            glow2.posx=posx;
            glow2.posy=posy;

            // The angle grows 0.05 and the radius 5 per frame. The radius caps at 220 after 44
            // frames, and mode 2 starts once the angle passes 4.6, about 93 frames in.
            an+=0.05f;
            rad+=5;
            if (rad>220) rad=220;
            if (an>4.6f)  {
                mode=2;
                spx=posx+GLRender.CAMERA_X;
                spy=posy+GLRender.CAMERA_Y;

                posx=spx;
                posy=spy;

                // With the camera off, posx/posy count as screen coordinates, which is why spx/spy
                // (world plus camera) were copied into them.
                enableCamera=false;
                glow.enableCamera=false;
                glow2.enableCamera=false;
            }
        }

        if (mode==2) {
            // Moves an 11th of the remaining gap per frame toward (360, borderHeight+25).
            posx=(posx*10+360)/11;
            posy=(posy*10+GlobalVar.borderHeight+25)/11;

            glow.posx=posx;
            glow.posy=posy;
            glow2.posx=posx;
            glow2.posy=posy;

            // The glows shrink 0.01 per frame, from 1.3 to about 0.79 over the 51 frames before
            // mode 3, while the item shrinks half as fast.
            glow.scaleX=glow.scaleX-0.01f; glow.scaleY=glow.scaleY-0.01f;
            glow2.scaleX=glow2.scaleX-0.01f; glow2.scaleY=glow2.scaleY-0.01f;

            scaleX=scaleX-0.005f;
            scaleY=scaleY-0.005f;

            time2++;

            if (time2>50) {
                glow.colorA=1;
                glow2.shutdown();
                mode=3;
            }

        }

        super.enterFrame();

    }



}
