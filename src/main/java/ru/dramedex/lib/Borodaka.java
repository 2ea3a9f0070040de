/*
 * A level creature run by a frame-by-frame state machine in the mode field. It sleeps and puffs
 * BorodakaZ sprites until the hero comes close. It then opens a two-button dialog: one choice
 * flings it away; the other, chosen at random through zlaya, either pays 25 gold or makes it chase
 * the hero and latch onto him. It reads and writes the hero's mode, position, speed and
 * current_borodaka directly, so it and the hero logic share that state.
 */
package ru.dramedex.lib;

import candy.lite.Dialog;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.TextPopup;

public class Borodaka extends GameObject {
    /**
     * 0 sleeping, 1 dialog open, 2 flung, 3 after the second button, 4 gold reward, 5 running, 6
     * latched onto the hero, 10 parked with no branch of its own.
     */
    public int mode = 0;
    private int timez = 0;
    /**
     * Counts frames spent within reach of the hero and is never reset, so frames from separate
     * approaches add up.
     */
    private int time1 = 0;
    private int time2 = 0;
    private Level lvl;
    private Dialog dlg = null;
    public float spdX = 0;
    public float spdY = 0;
    private int time3 = 0;
    private GameObject gold;
    private int time4 = 0;
    private int time5 = 0;
    private int time6 = 0;
    /**
     * Re-rolled in the constructor; in mode 3, true leads to the chase and false to the gold
     * reward.
     */
    private boolean zlaya = true;
    private float maxSpdX = 3.0f;
    public Borodaka(float x,float y,Level lvl) {
        super(GlobalVar.getTexture(R.raw.borodaka_sleep), x, y, 270);
        this.lvl = lvl;
        enableCamera = true;
        autoanim = true;
        pinponganim = true;
        animspeed = 0.1f;
        interactive = true;
        objectRadius = 70.0f;
        objectRadius_x = 0.0f;
        objectRadius_y = 0.0f;
        zlaya = Math.random() > 0.5 ? true : false;
    }

    @Override
    public void enterFrame() {
        // режим "спит"
        if (mode == 0) {
            autoanim = true;
            pinponganim = true;
            animspeed = 0.1f;
            timez++;
            // A puff appears on every 41st frame, and only while visible.
            if (timez > 40 && visible) {
                timez = 0;
                new BorodakaZ(posx, posy - 40);
            }

            // если Баран подошел
            float distance = distance(lvl.hero.posx, lvl.hero.posy);
            if (distance < 120.0f && lvl.hero.mode != 14) {
                lvl.hero.mode = 1;
                // Eases the hero 1/11 of the way toward posx-80 each frame, e.g. hero at 10 and
                // target 120 gives (100+120)/11 = 20.
                lvl.hero.posx = (lvl.hero.posx * 10 + posx - 80) / 11.0f;
                time1++;
                if (time1 > 20) {
                    lvl.hero.posx = posx - 80.0f;
                    mode = 1;
                    // Both callbacks shut the dialog and null dlg, so mode 1 stops fading it once
                    // a choice is made.
                    dlg = new Dialog(lvl.game.gamefont1,lvl.game.gamefont2, GlobalVar.getString(R.string.dlg_borodaka), GlobalVar.getString(R.string.btn_hit), GlobalVar.getString(R.string.btn_love), 400, 100 + GlobalVar.borderHeight, 272, new Loader() {
                        //Бодануть
                        public void onLoad() {
                            mode = 2;
                            spdX = 15.0f;
                            spdY = -20.0f;
                            lvl.hero.playAttack();
                            lvl.hero.posx += 50.0f;
                            dlg.shutdown();
                            dlg = null;
                        }
                    }, new Loader() {
                        //Любить
                        public void onLoad() {
                            mode = 3;
                            lvl.hero.mode = 16;
                            lvl.hero.posx += 5;
                            dlg.shutdown();
                            dlg = null;
                            GlobalVar.playSound(R.raw.touch_sound);
                        }
                    },R.raw.button2);
                    // Starts invisible and fades in during mode 1.
                    dlg.alpha = 0;
                }
            }
        }
        // The mode checks are separate ifs in rising order, so a mode set by an earlier block also
        // runs its own block in the same frame, e.g. 0 to 1 or 3 to 5.
        if (mode == 1) {
            if (dlg!=null){
                // At 0.07 per frame the dialog reaches full opacity on the 15th frame (1.05
                // clamped to 1).
                dlg.alpha += 0.07f;
                if (dlg.alpha > 1) dlg.alpha = 1;
            }
            timez++;
            if (timez > 40) {
                timez = 0;
                new BorodakaZ(posx, posy - 40);
            }
        }
        // прыгнул вверх
        if (mode == 2) {
            // Frees the hero's reference when thrown off from mode 6.
            if (lvl.hero.current_borodaka==this)
                lvl.hero.current_borodaka = null;
            angle += 0.65f;
            spdY += 0.6;
            if (spdY > 15.0f) spdY = 15.0f;
            posx += spdX;
            posy += spdY;
            time2++;
            // Removed after 101 frames in flight.
            if (time2 > 100) shutdown();
        }
        if (mode == 3) {
            time3++;
            if (!zlaya) {
                if (time3 > 50) {
                    changeTexture(GlobalVar.getTexture(R.raw.borodaka_idle),0,0);
                    // Applied on every frame from 51 through 80.
                    lvl.hero.mode = 9;
                }
                if (time3 > 80) {
                    mode = 4;
                    gold = new GameObject(GlobalVar.getTexture(R.raw.gold), posx, posy - 20, 273);
                    gold.enableCamera = true;
                    GlobalVar.playSound(R.raw.cach_sound);
                }
            } else {
                if (time3 > 50) {
                    lvl.hero.spdX = 4;
                    lvl.hero.mode = 0;
                    spdY = -12.5f;
                    spdX = 1;
                    mode = 5;
                    changeTexture(GlobalVar.getTexture(R.raw.borodaka_run),0,0);
                    GlobalVar.playSound(R.raw.borodaka_sound);
                }
            }
        }
        if (mode == 4) {
            time4++;
            // On the 46th frame the reward is paid once and mode 10 stops this block.
            if (time4 > 45) {
                time4 = 45;
                gold.shutdown();
                mode = 10;
                lvl.hero.spdX = 0;
                lvl.hero.mode = 0;
                lvl.addGold(25);
                new TextPopup(lvl.game.gamefont1, "+ 25", lvl.hero.posx + GLRender.CAMERA_X, lvl.hero.posy + GLRender.CAMERA_Y - 30, 274, 50);
                GlobalVar.playSound(R.raw.bonus_sound);
            } else {
                // The gold traces an arc: at time4 = 0 it would be at (posx, posy), and each frame
                // moves it by 1/15 rad, reaching 3 rad at frame 45.
                gold.posx = (float) (Math.cos(time4 / 15.0f) * 35 + posx - 35);
                gold.posy = (float) (-Math.sin(time4 / 15.0f) * 120 + posy);
                new Nova_yellowStar(gold.posx, gold.posy, (float) (Math.random() * 6.24f));
            }
        }
        // бежит
        if (mode == 5) {
            time5++;
            animspeed = 0.6f;
            spdY += 0.6;
            spdX += 0.12f;
            // Runs left, mirrored, for frames 1 to 39, then turns right.
            if (time5 < 40) {
                mirrorX = true;
                posx -= spdX;
            } else {
                mirrorX = false;
                posx += spdX;
            }
            // звук на каждом цикле анимации
            if (((int) animpos == 0) && (anim_direction == -1.0f)) {
                GlobalVar.playSound(R.raw.borodaka_sound2);
                anim_direction = 1.0f;
            }
            if (spdY > 15.0f) spdY = 15.0f;
            if (spdX > maxSpdX) spdX = maxSpdX;

            // Stays near the hero: caps speed at hero speed minus 4 when it is level with or ahead
            // of him, and at plus 4 when more than 120 behind.
            if (time5 > 40) {
                if (posx + 30 > lvl.hero.posx) {
                    maxSpdX = lvl.hero.spdX - 4;
                }
                if (posx < lvl.hero.posx - 120.0f) {
                    maxSpdX = lvl.hero.spdX + 4;
                }
            }
            posy += spdY;
            scaleY += 0.05f;
            if (scaleY >1) scaleY = 1.0f;
            // столкновение со стенами
            if (lvl.blockManager.testCollide(posx, posy + 30) == 0) {
            } else {
                // If the point below is solid, scans up to 149 pixels for free space, lifts onto
                // it, bounces and squashes; scaleY then recovers at 0.05 per frame (4 frames). If
                // no free point is found, nothing changes.
                for (int i = 0; i < 150; i++) {
                    if (lvl.blockManager.testCollide(posx, posy - i + 30) == 0) {
                        spdY = -6;
                        posy -= i;
                        scaleY = 0.8f;
                        break;
                    }
                }
            }
            if (lvl.blockManager.testCollide(posx + 30, posy - 20) == 0) {
            } else {
                // Same scan sideways for a wall ahead: pushes back to the first free column and
                // stops horizontal speed.
                for (int i = 0; i < 150; i++) {
                    if (lvl.blockManager.testCollide(posx - i + 30, posy - 20) == 0) {
                        spdX = 0;
                        posx -= i;
                        break;
                    }
                }
            }
            // Falling below 550 parks it in mode 10.
            if (posy > 550.0f) {
                mode = 10;
                posy = 550.0f;
            }
            // сцепление с Бараном
            float distance = distance(lvl.hero.centerX, lvl.hero.centerY);
            // Latches on unless the hero is in mode 20; hero mode 18 is kept, any other becomes
            // 17.
            if (distance < 50.0f) {
                if (lvl.hero.mode!=20){
                    mirrorX = false;
                    lvl.hero.current_borodaka = this;
                    mode=6;
                    if (lvl.hero.mode!=18)
                        lvl.hero.mode=17;
                    changeTexture(GlobalVar.getTexture(R.raw.borodaka_hit),0,0);
                    GlobalVar.playSound(R.raw.borodaka_sound3);
                    GlobalVar.playSound(R.raw.sheep_cry);
                }
            }

        }

        // сцепился
        if (mode == 6) {
            float corrX = 0;
            float corrY = 0;
            // While the hero has an ostrich in mode 1, the hold point shifts 20 right and bobs
            // with the ostrich animation, e.g. animpos 7 gives -sin(1.5)*40 ≈ -40.
            if (lvl.hero.current_ostrich != null && lvl.hero.current_ostrich.mode == 1) {
                corrX = 20.0f;
                if (lvl.hero.current_ostrich.animpos > 3 && lvl.hero.current_ostrich.animpos < 10) {
                    corrY = (float)( -Math.sin((lvl.hero.current_ostrich.animpos - 4) * 0.5f) * 40);
                }
            }
            animspeed = 0.7f;
            // Holds 58 units from the hero's centre at angle hero.angle+π-0.2; with hero.angle 0
            // that is about 57 left and 11.5 up.
            posx = (float) (lvl.hero.centerX + Math.cos(lvl.hero.angle+Math.PI-0.2f)*58) + corrX;
            posy = (float) (lvl.hero.centerY - Math.sin(lvl.hero.angle + Math.PI - 0.2f)*58) + corrY;
            angle = lvl.hero.angle - 0.4f;
            scaleY = 1.0f;
            time6++;
            // Releases after 581 frames or on hero modes 20 or 4, resetting the hero to mode 0;
            // modes 14 and 18 below release without touching the hero's mode. Mode 2 then clears
            // current_borodaka on the next frame.
            if (time6 > 580 || lvl.hero.mode==20 || lvl.hero.mode == 4) {
                mode=2;
                spdX = -4;
                spdY = -6;
                lvl.hero.mode = 0;
            }
            if (lvl.hero.mode == 14) {
                mode = 2;
                spdX = -4;
                spdY = -6;
            }
            if (lvl.hero.mode == 18) {
                mode = 2;
                spdX = -4;
                spdY = -6;
            }
        }

        // Runs in every mode: removed once 600 units behind the hero.
        if (posx < lvl.hero.posx - 600) shutdown();
        setVisibleOnCamera(600);
        super.enterFrame();
    }

}
