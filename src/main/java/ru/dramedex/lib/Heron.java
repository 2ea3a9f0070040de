/*
 * A heron that carries the hero through a swing, with separate neck and head objects driven by the
 * angles an1 and an2. activate starts the sequence and sets hero mode 5. enterFrame then steps
 * through mode 0, which draws the hero toward the heron for 90 frames; mode 1, which raises the
 * neck and head to their limits; and mode 2, which swings the hero on a growing cosine pendulum
 * held at the beak. A touch in mode 2 launches the hero and enters mode 3, which eases the pose
 * back to rest and clears active.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;

public class Heron extends GameObject {

    private boolean active = false;
    private int mode = 0;
    private Level lvl;
    private GameObject neck;
    private GameObject head;
    /**
     * an1 and an2 are the neck and head angles in radians. oldan1 is the previous frame's an1, and
     * the difference between them gives the swing direction and speed.
     */
    private float an1;
    private float oldan1;
    private float an2;
    /**
     * time counts frames in mode 0 and serves as the cosine phase in mode 2; ampl is the swing
     * amplitude.
     */
    private float time = 0;
    private float ampl = 0;
    private boolean sound_l = false;
    private boolean sound_r = false;

    public Heron(float x, float y, Level lvl) {
        super(GlobalVar.getTexture(R.raw.heron), x, y, 45);
        autoanim = true;
        pinponganim = true;
        enableCamera = true;
        this.lvl = lvl;

        neck = new GameObject(GlobalVar.getTexture(R.raw.heron2), x, y - 90, 46);
        neck.enableCamera = true;
        neck.pivx = 28;

        head = new GameObject(GlobalVar.getTexture(R.raw.heron4), x, y - 90, 190);
        head.enableCamera = true;
        head.pivx = -31;
        head.pivy = -3;

        an1 = (float) (Math.PI / 2);
        an2 = 3.5f;

        interactive = true;
        objectRadius = 70;
        objectRadius_x = -100;
        objectRadius_y = 50;
    }

    /**
     * Works in radians. When the gap exceeds π it adds 2π to the smaller value, so the blend goes
     * the short way. Example: start 0.2 and end 6.0 turn start into 6.483, giving
     * 6.483−0.048=6.435, which is past 2π and wraps to 0.152.
     */
    public float LerpDegrees(float start, float end, float amount)
    {
        float difference = Math.abs(end - start);
        if (difference > Math.PI)
        {
            // We need to add on to one of the values.
            if (end > start)
            {
                // We'll add it on to start...
                start += 2 * Math.PI;
            }
            else
            {
                // Add it on to end.
                end += 2 * Math.PI;
            }
        }

        // Interpolate it.
        float value = (start + ((end - start) * amount));

        // Wrap it..
        float rangeZero = (float)(2*Math.PI);

        if (value >= 0 && value <= 2*Math.PI)
            return value;

        return (value % rangeZero);
    }


    @Override
    public void enterFrame() {
        super.enterFrame();

        setVisibleOnCamera(600);
        neck.visible=visible;
        head.visible=visible;

        if ( active && (lvl.hero.mode == 6 || lvl.hero.mode == 5) ) {
            if (mode==0) {
                // Moves the hero's x a 21st of the gap per frame toward 60 left of the heron; a
                // gap of 210 closes by 10 on the first frame.
                lvl.hero.posx =  (lvl.hero.posx*20+posx-60)/21;
                time++;
                if (time>90) {
                    mode=1;
                    GlobalVar.playSound(R.raw.heron2_sound);
                }
                head.animpos=0;
            }

            if (mode==1) {
                // an1 climbs from π/2 to its cap of 4 in about 49 frames, and an2 from 3.5 to 4.4
                // in 90 frames. The exact == tests below hold because clamping assigns the same
                // literal.
                an1+=0.05f;
                if (an1>4) an1=4;
                an2+=0.01f;
                if (an2>4.4f) an2=4.4f;

                if (an1==4) {
                    head.animpos+=0.2f;
                    if (head.animpos>head.texture.frames) head.animpos=head.texture.frames;
                }

                if (an1==4 && an2==4.4f) {
                    mode=2;
                    lvl.hero.mode=6;
                    // A phase of 3.14 starts the cosine near −1, so the first swing value
                    // −π/2+0.61·cos(3.19) ≈ −2.18 lies close to an1=4. That is the same direction
                    // as 4−2π ≈ −2.28, so the pose does not jump.
                    time=3.14f;
                    ampl=0.6f;
                    oldan1=an1;
                    for (int i=0; i<20; i++)
                    new Nova_dust(lvl.hero.centerX-30, lvl.hero.centerY+20, (float)(Math.PI*2f*(i/20f)));
                }

            }

            if (mode==2) {
                // Amplitude grows 0.01 per frame up to 2.3, so the swing widens over about 170
                // frames while the hero's own speed is held at zero.
                ampl=(float)(ampl+0.01);
                if (ampl>2.3f) ampl=2.3f;
                time=time+0.05f;
                oldan1=an1;
                an1=(float)(-Math.PI/2+ampl*Math.cos(time));
                an2=an1;
                lvl.hero.spdX=0;
                lvl.hero.spdY=0;

                lvl.hero.camy=290;
            }
        }



            // This block sits outside the active check, so it keeps running after active is
            // cleared. mode stays 3 and holds the rest pose until activate resets mode to 0.
            if (mode==3) {
                an1=LerpDegrees(an1, (float)(Math.PI/2), 0.1f);
                an2=LerpDegrees(an2, 3.5f, 0.1f);
                head.animpos-=0.2f;
                if (head.animpos<0) head.animpos=0;
                if (Math.abs(an1-Math.PI/2)<0.11f && Math.abs(an2-3.5f)<0.11f && head.animpos==0) {
                    an1=(float)(Math.PI/2);
                    an2=3.5f;
                    active=false;
                }
            }


        neck.posx=posx;
        neck.posy=(float)(posy+2*Math.cos(animpos/2))-90;
        neck.angle=an1;

        // The head sits 92 units from the neck along an1. The sine is negated so that π/2 places
        // the head at smaller y, straight above.
        head.posx=(float)(neck.posx+92*Math.cos(an1));
        head.posy=(float)(neck.posy+92*Math.sin(-an1));
        head.angle=an2-3.52f;

        if (mode==2) {
            float nan;
            // The hero hangs 66 units from the head along an2, using the same axis convention.
            lvl.hero.posx=(float)(head.posx+66*Math.cos(an2));
            lvl.hero.posy=(float)(head.posy-66*Math.sin(an2));

            float deltaan=an1-oldan1;

            // The flags make the swing sound play once per change of direction rather than every
            // frame.
            if (deltaan>0 && sound_l==false) {
                sound_l=true; sound_r=false;
                GlobalVar.playSound(R.raw.heron3_sound);
            }
            if (deltaan<0 && sound_r==false) {
                sound_l=false; sound_r=true;
                GlobalVar.playSound(R.raw.heron3_sound);
            }

            nan=(float)(an2+Math.PI/2);
            lvl.hero.angle=(lvl.hero.angle*10+nan)/11;
            lvl.hero.correctCollideAngle=false;
        }



    }

    public void activate() {
        if (active==false) {
            active=true;
            lvl.hero.mode=5;
            time=0;
            mode=0;
            GlobalVar.playSound(R.raw.heron1_sound);
        }
    }

    @Override
    public void touchScreen(float x, float y) {
        if (active && mode==2) {

            float nan;
            float str;
            float diran;

            // The launch direction is the neck angle turned π/3 toward the current swing, and a
            // zero delta counts as negative. Strength is 190 times the last per-frame change of
            // an1. At full amplitude that change peaks near 2.3·0.05=0.115, giving a strength of
            // about 22.
            float deltaan=an1-oldan1;
            if (deltaan>0) {
                diran=(float)(Math.PI/3);
                lvl.hero.spdan7=0.15f;
            } else {
                diran=-(float)(Math.PI/3);
                lvl.hero.spdan7=-0.15f;
            }

            str=Math.abs(deltaan)*190;

            {
                nan = an1 + diran;
                lvl.hero.jumpXY(str * (float) Math.cos(nan), -str * (float) Math.sin(nan));
                lvl.hero.posx+=45*(float)Math.cos(an1);
                lvl.hero.posy+=45*(float)Math.sin(-an1);
                lvl.hero.mode = 7;
                mode=3;
                GlobalVar.playSound(R.raw.simple_hit);
            }
        }
    }


    @Override
    public void draw() {
        super.draw();
    }
}
