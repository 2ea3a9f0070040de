/*
 * Boss pursuer that hops behind the stone until lose() stuns it and throws it off-screen. The mode
 * field selects hopping (0), flung (1) or done (2), and the public lose flag records the stun.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Boss1_borodaka extends GameObject {
    private float spdX = 3;
    private float spdY=0;
    public int mode = 0;
    public boolean lose=false;
    private GameObject stone;
    public Boss1_borodaka(float x, float y, GameObject stone,float scale) {
        super(GlobalVar.getTexture(R.raw.borodaka_run), x, y, 60);
        this.stone = stone;
        autoanim = true;
        pinponganim = true;
        animspeed = 0.6f;
        enableCamera = true;
        this.scaleX=scale;
        this.scaleY=scale;
    }


    public void lose() {
        changeTexture(GlobalVar.getTexture(R.raw.borodaka_stun), 0, 0);
        mode = 1;
        spdX = -7;
        spdY = -6;
        lose = true;
    }

    @Override
    public void enterFrame() {
        if (mode == 0) {
            // скорость передвижения
            spdY += 0.5f;
            if (spdY > 16) spdY = 16;
            posx += spdX;
            posy += spdY;
            // Turns back once within 100 of the stone, so it stays behind it.
            if (posx > stone.posx - 100) {
                spdX = -3;
            }
            // Each landing on y 410 bounces it at -7; if it is more than 150 behind the stone, it
            // leaps forward at 5-11 right and 5-11 up.
            if (posy > 410) {
                posy = 410;
                spdY = -7;
                if (posx < stone.posx - 150) {
                    spdX = (float) (5.0 + Math.random() * 6.0);
                    spdY = -(float) (5.0 + Math.random() * 6.0);
                }
                GlobalVar.playSound(R.raw.steps_sound);
            }
        }
        if (mode == 1) {
            spdY += 0.5f;
            if (spdY > 30) spdY = 30;
            angle += 0.2f;
            posx += spdX;
            posy += spdY;
            // Past x -80 it is hidden and mode 2 stops all movement.
            if (posx < -80) {
                visible = false;
                mode = 2;
            }
        }
        super.enterFrame();
    }
}
