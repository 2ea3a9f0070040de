/*
 * Sleep puff: rises 0.5 per frame and sways ±20 around its starting x. time drops from 1 by 0.007
 * per frame and drives alpha and scale, so it fades and shrinks and is removed after about 143
 * frames.
 */
package ru.dramedex.lib;

import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;

public class BorodakaZ extends GameBatchObject {
    private float px;
    private float time;
    public BorodakaZ(float x, float y) {
        super(GlobalVar.getTexture(R.raw.borodaka_z), x, y, 271);
        enableCamera = true;
        px = posx;
        time = 1.0f;
    }

    @Override
    public void enterFrame() {
        posy -= 0.5f;
        posx = (float) (px + Math.cos(time * 5) * 20);
        time -= 0.007f;
        if (time < 0) {
            time = 0.0f;
            shutdown();
        }
        colorA = time;
        scaleX = time;
        scaleY = time;
        super.enterFrame();
    }
}
