/*
 * Helium refill pickup that flashes, plays a sound and shuts down when the hero's centre is within
 * 75, and hides off camera beyond a 600 margin.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Helium extends GameObject {

    private Level lvl;

    public Helium(float x, float y, Level lvl) {
       super(GlobalVar.getTexture(R.raw.helium), x, y, 285);
        enableCamera=true;
        this.lvl=lvl;
    }

    @Override
    public void enterFrame() {
        if (distance(lvl.hero.centerX, lvl.hero.centerY)<75) {
            new Flash_blue(posx, posy);
            // Assigns 100 rather than adding, so every pickup sets the hero to the same level.
            lvl.hero.current_balls.helium=100;
            shutdown();
            GlobalVar.playSound(R.raw.helium_sound);
        }

        setVisibleOnCamera(600);
        super.enterFrame();
    }

}
