package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Rect2D;
import candy.lite.Texture;

public class Hero extends GameObject {
    /**
     * Renderer helper cached in the constructor and used only by draw.
     */
    private Rect2D rect2d = null;

    /**
     * True when the point 5 px below the feet was solid during the last collide_platform; mode 14
     * reads it to decide whether to spawn dust.
     */
    public boolean underfoot = false;
    /**
     * Slope angle in radians, recomputed on every collide_platform call; positive values mean the
     * ground rises to the right.
     */
    public float collideAngle = 0;
    /**
     * Smoothed slope speed factor that scales acceleration and top speed in modes 0, 15 and 17; it
     * starts at 1 and only changes while underfoot.
     */
    public float collideSpdX = 0;
    /**
     * When false, the sprite angle is not pulled toward collideAngle at the end of the frame.
     */
    public Boolean correctCollideAngle = true;
    public Balls current_balls = null;
    public Borodaka current_borodaka = null;
    public Ostrich current_ostrich = null;
    public Turtle current_turtle = null;

    public float centerX = 0, centerY = 0; //Центр тела
    /**
     * Position saved before this frame's movement; lastMoveAn is the direction of that movement,
     * used to orient wind traces.
     */
    public float lastX = 0, lastY = 0, lastMoveAn = 0;
    /**
     * oldY holds the post-collision y of the previous mode-14 frame and is only updated in mode
     * 14.
     */
    public float spdX = 0, spdY = 0, oldY = 0;
    /**
     * Vertical displacement over one mode-14 frame, including any push-out done by
     * collide_platform.
     */
    private float inerspeedY = 0;
    /**
     * Offsets the camera aims at: after easing, the hero is drawn at screen position (camx, camy).
     */
    public float camx = 0, camy = 0; //Положение камеры


    //Координаты исследователей
    private float rightProbeX = 0, rightProbeY = 0, leftProbeX = 0, leftProbeY = 0;

    //Ширина и длина, используемые для коллизии

    // + дополнительная коллизия для пола

    private final int widthCollide = 20, heightCollide = 80, offsetHeight = 40;

    /**
     * When false the hero stops moving the camera, but the CAMERA_Y clamp at -70 still applies.
     */
    public boolean update_camera = true;
    /**
     * Weight of the old camera position in the easing average; at 12 the camera closes 1/13 of the
     * remaining gap each frame.
     */
    public float camera_speed = 12;
    /**
     * Random camera jitter added after smoothing; zero whenever noise_time has run out.
     */
    private float noise_camx = 0, noise_camy = 0;
    /**
     * Shake countdown in frames; the jitter amplitude is noise_time / 5, so 100 starts at about
     * ±20 px and fades out.
     */
    public float noise_time = 0;

    //Конфиги
    public final float def_camx = 150,
            def_camy = 335,
            def_pivx = 5,
            def_pivy = -45,
            def_camspd = 12;

    /**
     * Latched on the first frame below y = 500 and never cleared here; while set, both speeds are
     * zeroed every frame.
     */
    private Boolean underwater = false;
    /**
     * Set by playAttack; while set, mode 0 plays the attack animation instead of running or
     * falling.
     */
    private Boolean attack = false;
    /**
     * Frames spent in mode 15; it resets only when it passes 590, so leaving mode 15 early keeps
     * the partial count.
     */
    private int lowtime = 0;

    /**
     * Counts frames since the attack animation passed its last frame; the attack ends on the
     * second such frame.
     */
    private int timehit;

    /**
     * Shared by modes 7 and 14; it is reset when it exceeds 4, so a wind trace spawns every fifth
     * frame.
     */
    private int time_traceWind = 0;
    /**
     * Set by a mode-0 jump; spins the sprite through one full turn and then restores the pivots.
     */
    private boolean rotateInJump = false;
    /**
     * Reset on each collide_platform call; when set in mode 14, the upward push-out is not turned
     * into a launch speed afterwards.
     */
    private boolean ignoreinerse = false;

    /**
     * Jump cooldown in frames; each jump sets it to 20 and enterFrame counts it down to 0.
     */
    private int cdjump = 0;

    //Ограничение срабатываний
    private boolean switch10 = false,
            switch13 = false,
            switch19 = false,
            switch22 = false;

    public float rocket_maxSpd;
    /**
     * spdan7 is added to angle every frame in mode 7.
     */
    public float turtle_maxSpd;
    public float spdan7;

    private Level level;

    /**
     * Picks the behaviour block in enterFrame. The blocks are separate ifs checked in ascending
     * order, so a switch to a higher mode runs the new block in the same frame (2 → 3), while a
     * switch to a lower one (7 → 0) takes effect next frame.
     */
    public int mode;

    /**
     * Loaded once in the constructor; each mode block selects one of them with changeTexture.
     */
    private Texture texture_run, texture_run2, texture_stop, texture_fontan,
                    texture_fall, texture_heron, texture_heron2, texture_idle, texture_crack,
                    texture_fish, texture_octfoot, texture_attack, texture_low,
                    texture_love;


    public Hero(float posx, float posy, Level level) {
        super(GlobalVar.getTexture(R.raw.dramedex_run), posx, posy, 50);
        this.level = level;
        // The render's shared Rect2D, so every draw call goes through the renderer's single
        // helper.
        rect2d = GlobalVar.getRender().rect2d;

        autoanim = true;
        animspeed = 0.3f;
        blendmode = 0;
        enableCamera = true;

        mirrorX = false;
        angle = 0;
        // Camera offsets and pivots start from the configured defaults that most modes restore
        // each frame.
        camx = def_camx;
        camy = def_camy;
        pivx = def_pivx;
        pivy = def_pivy;
        // Starts at 1 so mode 0 reaches its full speed cap before the first ground contact.
        collideSpdX = 1;
        mode = 0;

        texture_run = GlobalVar.getTexture(R.raw.dramedex_run);
        texture_run2 = GlobalVar.getTexture(R.raw.dramedex_run2);
        texture_stop = GlobalVar.getTexture(R.raw.dramedex_stop);
        texture_fontan = GlobalVar.getTexture(R.raw.dramedex_fontan);
        texture_fall = GlobalVar.getTexture(R.raw.dramedex_fall);
        texture_heron = GlobalVar.getTexture(R.raw.dramedex_heron);
        texture_heron2 = GlobalVar.getTexture(R.raw.dramedex_heron2);

        texture_idle = GlobalVar.getTexture(R.raw.dramedex_idle);
        texture_crack = GlobalVar.getTexture(R.raw.dramedex_crack);
        texture_fish = GlobalVar.getTexture(R.raw.dramedex_fish);
        texture_octfoot = GlobalVar.getTexture(R.raw.dramedex_octfoot);

        texture_attack = GlobalVar.getTexture(R.raw.dramedex_attack);
        texture_low = GlobalVar.getTexture(R.raw.dramedex_low);

        texture_love = GlobalVar.getTexture(R.raw.dramedex_love);
    }


    /**
     * Resolves penetration against level.blockManager, where a nonzero testCollide result means a
     * solid point. In order it pushes the feet up out of the floor, pushes the body back from a
     * wall ahead, pushes the head down from a ceiling, checks for a mode-14 frontal crash,
     * measures the slope with two probes and updates underfoot and collideSpdX. enterFrame calls
     * it once per frame, right after movement.
     */
    public void collide_platform() {
        collideAngle = 0;
        // Cleared each call so only this frame's floor push can set it.
        ignoreinerse = false;

        // Поиск пересечения граней полигонов-------------------------------
        if (level.blockManager.testCollide(posx, posy) != 0) {
            // Near-level tilt in mode 14 (under 0.38 rad) marks the push-out as ordinary landing
            // rather than a ramp.
            if (mode == 14) {
                if (Math.abs(angle) < 0.38f)ignoreinerse = true;
            }
            // Scans up to 149 px upward for the first free point; if none is free within range,
            // position and spdY stay as they were.
            for (int i = 0; i < 150; i++) {
                if (level.blockManager.testCollide(posx, posy - i) == 0) {
                    posy -= i;
                    if (spdY > 14 && mode != 14) {
                        spdX *= 0.7f;
                        for (int k = 0; k < 10; k++)new Trace_dust(posx, posy);
                        GlobalVar.playSound(R.raw.ground_hit);
                    }
                    spdY = 0;
                    break;
                }
            }
        }

        // Wall probe 40 px ahead of and 20 px above the body centre; the scan moves left until
        // free and shifts posx by the same distance.
        if (level.blockManager.testCollide(centerX + 40, centerY - 20) != 0) {
            for (int i = 0; i < 150; i++) {
                if (level.blockManager.testCollide(centerX - i + 40, centerY - 20) == 0) {
                    // In mode 14 the horizontal speed is kept, so the crash test below can still
                    // see it.
                    if (mode != 14)spdX = 0;
                    posx -= i;
                    break;
                }
            }
        }

        // Head probe 80 px above the feet; the body is pushed down, and only upward speed is
        // cancelled.
        if (level.blockManager.testCollide(posx, posy - heightCollide) != 0) {
            for (int i = 0; i < 150; i++) {
                if (level.blockManager.testCollide(posx, posy + i - heightCollide) == 0) {
                    // Downward speed is kept so a falling body does not stall under a ceiling.
                    if (spdY < 0)spdY = 0;
                    posy += i;
                    break;
                }
            }
        }

        if (mode == 14) {
            int d_collide1 = level.blockManager.testCollide(centerX + 45, centerY - 15);
            int d_collide2 = level.blockManager.testCollide(centerX + 45, centerY);
            int d_collide3 = level.blockManager.testCollide(centerX + 45, centerY + 15);

            if (d_collide1 != 0 && d_collide2 != 0 && d_collide3 != 0 && spdX > 6) {

                GlobalVar.playSound(R.raw.crash_sound);
                GlobalVar.playSound(R.raw.sheep_cry2);

                // Mode 22 takes effect on the next enterFrame, because the mode blocks run before
                // this method; noise_time 100 starts a strong shake.
                mode = 22;
                noise_time = 100;
                spdX = 0;

                for (int hj = 0; hj < 6; hj++) {
                    new Trace_stonedust((float) (centerX + Math.random() * 200 - 100), (float) (centerY + Math.random() * 80 - 120), 1, 0, 1);
                    new Trace_dust((float) (centerX + 40 + Math.random() * 60 - 30), (float) (centerY + Math.random() * 60 - 30));
                }

            }
        }

        //----------------------------------------------------------------
        //Поиск угла коллизии (+ источник частиц)

        rightProbeX = posx + widthCollide;
        // Default probe points sit at the bottom of the scan range (posy + 40), which gives a
        // level angle when neither side finds ground.
        rightProbeY = posy + heightCollide - offsetHeight;
        leftProbeX = posx - widthCollide;
        leftProbeY = posy + heightCollide - offsetHeight;

        // Each side probe scans from 40 px above to 39 px below the feet, 20 px to each side, and
        // keeps the first solid point.
        for (int i = 0; i < heightCollide; i++) {
            if (level.blockManager.testCollide(posx + widthCollide, posy + i - offsetHeight) != 0) {
                rightProbeX = posx + widthCollide;
                rightProbeY = posy + i - offsetHeight;
                break;
            }
        }
        for (int i = 0; i < heightCollide; i++) {
            if (level.blockManager.testCollide(posx - widthCollide, posy + i - offsetHeight) != 0) {
                leftProbeX = posx - widthCollide;
                leftProbeY = posy + i - offsetHeight;
                break;
            }
        }

        // y grows downward, so the result is negated. Example: right ground at posy + 10, left at
        // posy + 30 gives atan2(-20, 40) = -0.464, so collideAngle = 0.464 (uphill to the right).
        collideAngle = (float) -Math.atan2(rightProbeY - leftProbeY, rightProbeX - leftProbeX);

        underfoot = false;
        if (level.blockManager.testCollide(posx, posy + 5) != 0) {
            underfoot = true;

            float cspdx = 1;

            // Uphill angles in (0, 1.5) lower the factor linearly toward 0; for 0.464 it becomes 1
            // - 0.464/1.5 ≈ 0.69.
            if (collideAngle > 0 && collideAngle < 1.5f) {
                cspdx = 1 - (collideAngle / 1.5f);
            }

            // Downhill raises the factor, but the 1.15 cap below already applies for any angle
            // steeper than -0.225; angles outside ±1.5 leave it at 1.
            if (collideAngle < 0 && collideAngle > -1.5f) {
                cspdx = 1 + Math.abs(collideAngle / 1.5f);
            }

            if (cspdx > 1.15)cspdx = 1.15f;

            // Exponential average with weight 5:1. Example: from 1 with cspdx 0.69, pow gives
            // about 0.552, so the new value is (5 + 0.552) / 6 ≈ 0.925.
            collideSpdX = (float) ((collideSpdX * 5 + Math.pow(cspdx, 1.6f)) / 6);
        }
    }


    /**
     * Spawns the impact visuals at (px, py): a white flash, ten Nova_hit objects at 36° steps
     * around a full circle, and a blue flash with the custom scale and alpha settings below.
     */
    public void hit_effect(float px, float py) {
        Flash_white fl = new Flash_white(px, py);
        fl.alpha_factor = 1;

        for (int i = 0; i < 10; i++) {
            new Nova_hit(px, py, (float) ((i / 10.0f) * Math.PI * 2));
        }

        Flash_blue fl2 = new Flash_blue(px, py);
        fl2.flash_maxScale = 3;
        fl2.alpha_factor = 0.1f;
        fl2.flash_spdScaleIn = 0.38f;
        fl2.flash_spdScaleOut = 0.38f;
    }


    /**
     * Per-frame update, in this order: cooldown, gravity, mode block, jump spin, water check,
     * movement, collision, mode-14 launch, angle smoothing, centre, shake and camera.
     */
    @Override
    public void enterFrame() {
        super.enterFrame();

        // Taken before any movement so lastMoveAn at the end reflects exactly this frame's
        // displacement.
        lastX = posx;
        lastY = posy;

        if (cdjump > 0)cdjump--;

        // Gravity of 0.5 per frame with a cap of 15; from rest, free fall needs 29 frames to pass
        // the spdY > 14 "falling" threshold used below.
        spdY += 0.5f;
        if (spdY > 15)spdY = 15;

        // Only mode 0 uses this factor.
        float accelerate = 0.8f;

        if (mode == 0) {
            correctCollideAngle = true;

            pivx = def_pivx;
            pivy = def_pivy;
            if (!attack) {
                // Near terminal fall speed the fall animation replaces the run animation.
                if (spdY > 14) {
                    changeTexture(texture_fall, 0, 0);
                    autoanim = true;
                    pinponganim = true;
                    mirrorX = false;
                } else {
                    changeTexture(texture_run, 0, 0);
                    autoanim = true;
                    pinponganim = false;
                    mirrorX = true;
                }
            } else {
                // The attack animation is advanced by hand at 0.25 frames per tick; once animpos
                // passes the frame count, the attack ends on the second tick after that.
                changeTexture(texture_attack, 0, 0);
                autoanim = false;
                pinponganim = false;
                mirrorX = false;
                animpos += 0.25f;
                if (animpos > texture.frames) {
                    timehit += 1;
                    if (timehit > 1) {
                        attack = false;
                        timehit = 0;
                    }
                }
                // Zeroed before the slope blend at the end of the frame, so the attack always
                // starts tilting from level.
                angle = 0;
            }
            camx = def_camx;

            // While falling, camy eases toward def_camy - 250 = 85 with weight 15:1; otherwise it
            // snaps back.
            if (spdY > 14) {
                camy = (camy * 15 + def_camy - 250) / 16;
            } else camy = def_camy;
            camera_speed = def_camspd;

            // On flat ground (collideSpdX = 1) the run accelerates by 0.08 per frame up to 6.4,
            // which takes 80 frames from rest; the cap also cuts any higher speed set by jumpX at
            // once.
            spdX += 0.1f * accelerate * collideSpdX;
            if (spdX > 8 * accelerate * collideSpdX)spdX = 8 * accelerate * collideSpdX;


            if (texture == texture_run) {
                // Run animation rate follows speed: 6.4 / 5 = 1.28, clamped to 1.
                animspeed = spdX / 5;
                if (animspeed > 1)animspeed = 1;

            }

            if (texture == texture_fall) {
                animspeed = 0.3f;
            }
        }

        // Braking at 0.45 per frame to a stop, with any jump spin cancelled and the pose reset.
        if (mode == 1) {
            changeTexture(texture_stop, 0, 0);
            spdX -= 0.45f;
            if (spdX < 0)spdX = 0;

            animspeed = 0;
            mirrorX = false;
            rotateInJump = false;
            textCorrectY = 0;
            pivx = def_pivx;
            pivy = def_pivy;
            angle = 0;
            correctCollideAngle = true;
        }

        if (mode == 2) {
            changeTexture(texture_fontan, 0, 0);
            // Slows at 0.3 per frame; noise_time is refilled to 30 every frame, so the shake holds
            // at about ±6 px while in this mode.
            spdX -= 0.3f;

            if (spdX < 0)spdX = 0;
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            animspeed = 0.2f;
            noise_time = 30;
            // On the backward half of the ping-pong animation, reaching below frame 2 moves to
            // mode 3, and the mode 3 block runs in this same frame.
            if (anim_direction == -1 && animpos < 2) {
                GlobalVar.playSound(R.raw.sheep_cry);
                mode = 3;
            }
        }


        // Only switches to the fall animation; speeds are left to gravity and collisions.
        if (mode == 3) {
            changeTexture(texture_fall, 0, 0);
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            animspeed = 0.3f;
        }



        // Hard braking at 1 per frame, with no texture or pose change.
        if (mode == 4) {
            spdX -= 1f;
            if (spdX < 0)spdX = 0;
        }

        if (mode == 5) {
            changeTexture(texture_heron, 0, 0);
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            spdX -= 0.45f;
            if (spdX < 0)spdX = 0;
            // The animation plays slower on its backward half than on its forward half.
            if (anim_direction < 0) {
                animspeed = 0.2f;
            } else animspeed = 0.35f;
        }

        if (mode == 6) {
            changeTexture(texture_heron2, 0, 0);
            pivy = 45;
            pivx = 0;
            animspeed = 0.3f;
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            // Both speeds are cleared after gravity was added, so the hero does not move from
            // speed while in this mode.
            spdX = 0;
            spdY = 0;
        }

        // Free spin by spdan7 per frame with wind traces; touching solid ground at any of four
        // points 60 px away returns to mode 0.
        if (mode == 7) {
            changeTexture(texture_heron2, 0, 0);
            pivy = 0;
            pivx = 0;
            animspeed = 0.3f;
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            angle += spdan7;
            correctCollideAngle = false;
            time_traceWind += 1;

            if (time_traceWind > 4) {
                time_traceWind = 0;
                new Trace_wind(posx, posy, lastMoveAn);
            }

            // While falling faster than 8, camy eases toward def_camy - 300 = 35 with weight 10:1.
            if (spdY > 8) {
                camy = (camy * 10 + def_camy - 300) / 11;
            } else camy = def_camy;

            if (level.blockManager.testCollide(posx, posy + 60) != 0 ||
                    level.blockManager.testCollide(posx, posy - 60) != 0 ||
                    level.blockManager.testCollide(posx + 60, posy) != 0 ||
                    level.blockManager.testCollide(posx - 60, posy) != 0) {

                // Dust appears only on a fast landing, but the impact sound always plays.
                if (spdY > 10) {
                    for (int i = 0; i < 10; i++) {
                        new Trace_dust(centerX, centerY + 30);
                    }
                }

                GlobalVar.playSound(R.raw.ground_hit);

                angle = 0;
                mode = 0;
                spdX *= 0.3f;
                spdY *= 0.5f;
                // Moves the body 45 px down before this frame's movement and collision pass, which
                // restore the pivots and angle to running values.
                posy += 45;

                changeTexture(texture_run, 0, 0);
                pivx = def_pivx;
                pivy = def_pivy;
                mirrorX = true;
            }
        }


        if (mode == 8) {
            changeTexture(texture_run, 0, 0);

            pivx = def_pivx;
            pivy = def_pivy;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = true;
            // Slow walk: 0.03 per frame up to 1.5, reached after 50 frames.
            spdX += 0.03f;
            if (spdX > 1.5f)spdX = 1.5f;
            mirrorX = true;
            autoanim = true;
            pinponganim = false;

            animspeed = spdX / 4;
        }

        // One of the three modes that are excluded from the water check below.
        if (mode == 9) {
            changeTexture(texture_idle, 0, 0);
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            animspeed = 0.3f;
            pivx = def_pivx;
            pivy = def_pivy;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = false;
        }

        if (mode == 10) {
            changeTexture(texture_crack, 0, 0);
            mirrorX = false;
            autoanim = false;
            pinponganim = false;
            animspeed = 0.3f;

            pivx = def_pivx;
            pivy = def_pivy;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = false;

            // switch10 makes sure the screen change is requested only once, even though this block
            // runs every frame while in mode 10.
            if (!switch10) {
                switch10 = true;
                GlobalVar.getRender().changeScreen("", 0f, new Loader() {
                    @Override
                    public void onLoad() {
                        turtle_gameover();
                    }
                });
            }
        }

        if (mode == 11) {
            changeTexture(texture_fish, 0, 0);
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            animspeed = 0.3f;
            pivx = def_pivx;
            // Lower pivot for this sprite; one of the modes excluded from the water check.
            pivy = -63;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = false;
        }

        if (mode == 12) {
            changeTexture(texture_octfoot, 0, 0);
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            animspeed = 0.3f;
            // Shifted horizontal pivot for this sprite; also excluded from the water check.
            pivx = 13;
            pivy = def_pivy;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = false;
        }

        // Hidden variant that ends the same way as mode 10, guarded by its own flag.
        if (mode == 13) {
            mirrorX = false;
            autoanim = false;
            pinponganim = false;
            visible = false;
            animspeed = 0.3f;

            pivx = def_pivx;
            pivy = def_pivy;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = false;

            if (!switch13) {
                switch13 = true;
                GlobalVar.getRender().changeScreen("", 0f, new Loader() {
                    @Override
                    public void onLoad() {
                        turtle_gameover();
                    }
                });
            }
        }

        // Accelerates by 0.2 per frame up to rocket_maxSpd, a value that is not assigned in this
        // class.
        if (mode == 14) {
            changeTexture(texture_run2, 0, 0);

            pivx = def_pivx;
            pivy = def_pivy;

            camx = def_camx;
            camy = 295;

            correctCollideAngle = true;

            spdX += 0.2f;
            if (spdX > rocket_maxSpd)spdX = rocket_maxSpd;

            mirrorX = false;
            autoanim = true;
            pinponganim = false;

            animspeed = spdX / 40;

            time_traceWind += 1;
            if (time_traceWind > 4) {
                time_traceWind = 0;
                new Trace_wind(centerX, centerY, lastMoveAn);
                // underfoot comes from the previous frame's collide_platform, since collision runs
                // later in this method.
                if (underfoot)new Trace_dust(posx, posy);
            }
        }

        if (mode == 15) {
            changeTexture(texture_low, 0, 0);
            autoanim = true;
            pinponganim = false;
            mirrorX = false;

            // After 591 frames in this mode, the hero returns to mode 0.
            lowtime += 1;
            if (lowtime > 590) {
                lowtime = 0;
                mode = 0;
            }

            pivx = def_pivx;
            pivy = -30;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = true;
            camera_speed = def_camspd;

            // Slower slope-scaled run: 0.05 per frame up to 4 × collideSpdX.
            spdX += 0.05f * collideSpdX;
            if (spdX > 4 * collideSpdX)spdX = 4 * collideSpdX;

            animspeed = spdX / 6;
        }

        if (mode == 16) {
            changeTexture(texture_love, 0, 0);
            mirrorX = false;
            autoanim = true;
            pinponganim = true;
            // Only horizontal speed is cleared; gravity still acts.
            spdX = 0;
            correctCollideAngle = false;
            if (anim_direction < 0)animspeed = 0.2f;
            else animspeed = 0.35f;
        }


        if (mode == 17) {
            changeTexture(texture_run, 0, 0);
            autoanim = true;
            pinponganim = false;
            mirrorX = true;

            pivx = def_pivx;
            pivy = def_pivy;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = true;
            camera_speed = def_camspd;

            // Same slope scaling as mode 0, but the cap is 3.5 × collideSpdX and there is no fall
            // or attack texture.
            spdX += 0.05f * collideSpdX;
            if (spdX > 3.5f * collideSpdX)spdX = 3.5f * collideSpdX;

            animspeed = spdX / 4;
        }


        // Hidden and frozen, with the camera offset moved to x = 300.
        if (mode == 18) {
            mirrorX = false;
            autoanim = false;
            pinponganim = false;
            visible = false;
            animspeed = 0.3f;
            angle = 0;
            pivx = def_pivx;
            pivy = def_pivy;
            camx = 300;
            camy = def_camy;
            correctCollideAngle = false;
            spdX = 0;
            spdY = 0;
        }

        // Hidden like mode 18, but speeds are not cleared, and a single screen change leads to
        // cactus_gameover.
        if (mode == 19) {
            mirrorX = false;
            autoanim = false;
            pinponganim = false;
            visible = false;
            animspeed = 0.3f;
            angle = 0;
            pivx = def_pivx;
            pivy = def_pivy;
            camx = 300;
            camy = def_camy;
            correctCollideAngle = false;

            if (!switch19) {
                switch19 = true;
                GlobalVar.getRender().changeScreen("", 0f, new Loader() {
                    @Override
                    public void onLoad() {
                        cactus_gameover();
                    }
                });
            }
        }

        if (mode == 20) {
            // Fades out at 0.1 alpha per frame, so from 1 it reaches 0 in 10 frames, while motion
            // is held at zero.
            colorA -= 0.1f;
            if (colorA < 0)colorA = 0;
            spdX = 0;
            spdY = 0;
        }

        // Reached from the mode-14 crash in collide_platform; it requests the screen change to
        // rocket_gameover only once.
        if (mode == 22) {
            changeTexture(texture_crack, 0, 0);
            mirrorX = false;
            autoanim = false;
            pinponganim = false;
            animspeed = 0.3f;

            pivx = def_pivx;
            pivy = def_pivy;

            camx = def_camx;
            camy = def_camy;

            correctCollideAngle = false;

            if (!switch22) {
                switch22 = true;
                GlobalVar.getRender().changeScreen("", 0f, new Loader() {
                    @Override
                    public void onLoad() {
                        rocket_gameover();
                    }
                });
            }
        }

        // Runs after the mode blocks, so its pivots and correctCollideAngle override theirs. At
        // 0.26 rad per frame, the angle passes -2π on the 25th frame and the spin ends.
        if (rotateInJump) {
            textCorrectY = -50;
            pivx = 0;
            pivy = 0;
            correctCollideAngle = false;
            angle -= 0.26f;
            if (angle < -Math.PI * 2f) {
                rotateInJump = false;
                textCorrectY = 0;
                pivx = def_pivx;
                pivy = def_pivy;
                angle = 0;
                correctCollideAngle = true;
            }
        }

        // Below y = 500 (outside modes 9, 11 and 12) the body is clamped to 530. The first time
        // only, it switches to mode 3, splashes if falling faster than 5 and requests
        // water_gameover.
        if (posy > 500 && mode != 9 && mode != 11 && mode != 12) {
            posy = 530;
            if (!underwater) {
                underwater = true;

                mode = 3;

                if (spdY > 5) {
                    GlobalVar.playSound(R.raw.water_sound);
                    for (int i = 0; i < 30; i++)
                        new Spark_water(centerX, 470);
                }

                GlobalVar.getRender().changeScreen("", 0f, new Loader() {
                    @Override
                    public void onLoad() {
                        water_gameover();
                    }
                });
            }
        }
        // Applied every frame after the latch, so the clamped body stays still.
        if (underwater) {
            spdX = 0;
            spdY = 0;
        }


        posx += spdX;
        posy += spdY;

        //ОТСЛЕЖИВАНИЕ КОЛЛИЗИЙ
        collide_platform(); //ХАРД


        // Mode 14 turns upward push-out into momentum: a rise of 11 px over a frame while not
        // moving up gives spdY = -10, capped at -22, unless the landing was near level.
        if (mode == 14) {
            inerspeedY = posy - oldY;
            oldY = posy;

            if (inerspeedY < 0 && spdY >= 0) {
                if (!ignoreinerse) {
                    spdY = inerspeedY / 1.1f;
                    if (spdY < -22)spdY = -22;
                }
            }
        }

        //ВЫПРАВЛЕНИЕ УГЛА
        if (correctCollideAngle)
            angle = (angle * 5 + collideAngle) / 6;

        //ЦЕНТР ТЕЛА!
        centerX = (float) (posx + Math.cos(angle + 1.5707f) * -pivy + textCorrectX);
        // Equivalent to (posx + pivy·sin(angle) + textCorrectX, posy + pivy·cos(angle) +
        // textCorrectY); with pivy = -45 and angle 0 the centre is 45 px above the feet.
        centerY = (float) (posy + Math.sin(-(angle + 1.5707f)) * -pivy + textCorrectY);

        // Jitter is uniform in ±noise_time/5 and shrinks by one step per frame.
        if (noise_time > 0) {
            noise_time -= 1;
            float noisestr = noise_time / 5;
            noise_camx = (float) ((noisestr - (Math.random() * noisestr * 2)));
            noise_camy = (float) ((noisestr - (Math.random() * noisestr * 2)));
        } else {
            noise_camx = 0;
            noise_camy = 0;
        }


        //ПОЗИЦИОНИРОВАНИЕ КАМЕРЫ
        if (update_camera) {
            // Easing toward camx - posx, so at rest the hero is drawn at camx. The noise is added
            // after the average and is folded into next frame's average, so part of it carries
            // over.
            GLRender.CAMERA_X = (GLRender.CAMERA_X * camera_speed - posx + camx) / (camera_speed + 1) + noise_camx;
            GLRender.CAMERA_Y = (GLRender.CAMERA_Y * camera_speed - posy + camy) / (camera_speed + 1) + noise_camy;
        }
        // The clamp applies even when update_camera is false.
        if (GLRender.CAMERA_Y < -70)GLRender.CAMERA_Y = -70;

        //УГОЛ
        lastMoveAn = (float) (-Math.atan2((lastY - posy), (lastX - posx)) + Math.PI);
    }


    /**
     * Ends the run: stops music, shuts the render's objects down, plays the lose sound and creates
     * a Gameover with the level and this ending's texture.
     */
    public void turtle_gameover() {
        GlobalVar.stopMusic();

        GlobalVar.getRender().shutdownAll();
        GlobalVar.playSound(R.raw.lose);
        new Gameover(level, GlobalVar.getTexture(R.raw.turtle_gameover));
    }

    /**
     * Same sequence as turtle_gameover, with the water texture; called from the water check's
     * Loader.
     */
    public void water_gameover() {
        GlobalVar.stopMusic();

        GlobalVar.getRender().shutdownAll();
        GlobalVar.playSound(R.raw.lose);
        new Gameover(level, GlobalVar.getTexture(R.raw.water_gameover));
    }

    /**
     * Same sequence, with the cactus texture; reached from mode 19.
     */
    public void cactus_gameover() {
        GlobalVar.stopMusic();

        GlobalVar.getRender().shutdownAll();
        GlobalVar.playSound(R.raw.lose);
        new Gameover(level, GlobalVar.getTexture(R.raw.cactus_gameover));
    }

    /**
     * Same sequence, with the rocket texture; reached from mode 22.
     */
    public void rocket_gameover() {
        GlobalVar.stopMusic();

        GlobalVar.getRender().shutdownAll();
        GlobalVar.playSound(R.raw.lose);
        new Gameover(level, GlobalVar.getTexture(R.raw.rocket_gameover));
    }

    /**
     * The hit effect appears 80 px ahead of and 40 px above the centre. Forcing mode 0 makes the
     * next frame show the attack animation from a fresh timehit.
     */
    public void playAttack() {
        hit_effect(centerX + 80, centerY - 40);
        GlobalVar.playSound(R.raw.hit_sound);
        attack = true;
        timehit = 0;
        mode = 0;
    }

    @Override
    public void touchScreen(float x, float y) {
        // In mode 0 a tap first tries the object returned for the body centre: Fontan ends the tap
        // only if activate() returns true, Heron and Ostrich always end it, and Squirrel ends it
        // with an attack only if hit() returns true. Otherwise the tap may jump.
        if (mode == 0) {

            // A null result fails every instanceof test and goes straight to the jump check.
            GameObject go = GlobalVar.getRender().getObjectInRadius(centerX, centerY);
            if (go instanceof Fontan) {
                if (((Fontan) go).activate())return;
            }

            if (go instanceof Heron) {
                ((Heron) go).activate();
                return;
            }

            if (go instanceof Ostrich) {
                ((Ostrich) go).activate();
                return;
            }

            if (go instanceof Squirrel) {
                if (((Squirrel) go).hit()) {
                    playAttack();
                    return;
                }
            }

            // Ground is accepted at any of three points 15 px below the feet, so a jump works
            // slightly before landing.
            if (level.blockManager.testCollide(posx + 20, posy + 15) != 0 ||
                    level.blockManager.testCollide(posx - 20, posy + 15) != 0 ||
                    level.blockManager.testCollide(posx, posy + 15) != 0) {
                if (cdjump == 0) {
                    // With gravity at 0.5 per frame, a -13 launch rises for 26 frames, about 162
                    // px in open air, and also starts the spin.
                    jumpY(-13);
                    rotateInJump = true;
                    GlobalVar.playSound(R.raw.jump_sound);
                    cdjump = 20;
                }
            }
        }

        // Mode 14 checks 25 px below the feet and jumps at -14 without spinning.
        if (mode == 14) {
            if (level.blockManager.testCollide(posx + 20, posy + 25) != 0 ||
                    level.blockManager.testCollide(posx - 20, posy + 25) != 0 ||
                    level.blockManager.testCollide(posx, posy + 25) != 0) {
                if (cdjump == 0) {
                    jumpY(-14);
                    GlobalVar.playSound(R.raw.jump_sound);
                    cdjump = 20;
                }
            }
        }

        // Slower modes get a short -7 hop with the same 20-frame cooldown.
        if (mode == 15 || mode == 17) {
            if (level.blockManager.testCollide(posx + 20, posy + 15) != 0 ||
                    level.blockManager.testCollide(posx - 20, posy + 15) != 0 ||
                    level.blockManager.testCollide(posx, posy + 15) != 0) {
                if (cdjump == 0) {
                    jumpY(-7);
                    GlobalVar.playSound(R.raw.jump_sound);
                    cdjump = 20;
                }
            }
        }
    }

    public void jumpX(float ax) {
        spdX = ax;
    }

    public void jumpY(float ay) {
        spdY = ay;
    }

    public void jumpXY(float ax, float ay) {
        spdX = ax;
        spdY = ay;
    }


    /**
     * Draws only while visible and enableCamera is set. The sprite is placed at the world position
     * plus the camera offset and textCorrect shifts, with angle and pivots applied by Rect2D.
     */
    @Override
    public void draw() {
        if (visible) {
            rect2d.SetDrawParam(texture.id, blendmode, colorR, colorG, colorB, textureDisplacementX, textureDisplacementY, textureScaleX, textureScaleY);

            if (enableCamera) {
                rect2d.DrawRect((int) posx + GLRender.CAMERA_X + textCorrectX,
                        (int) posy + GLRender.CAMERA_Y + textCorrectY,
                        width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY);
            }
        }
    }
}
