/*
 * Level goal that ends the level. While the hero's centre is within 250, it sets hero mode 20,
 * stops the camera following the hero and eases the camera so this object sits at screen (400,
 * 260). On the first such frame it plays the win sound, stops the music, shows the completion
 * banner and adds the next button, plus a rate button on some levels. The next button banks the
 * level's gold, advances the level, records a result type and switches to the LVL_END state. While
 * hero mode is 20 it launches fireworks at random intervals.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Home_final extends GameObject {

    private Level lvl;
    private boolean active=false;
    private ButtonText bnext;
    private int time=0;
    private int maxtime=50;

    public Home_final(float x, float y, Level lvl) {
        super(GlobalVar.getTexture(R.raw.home_final), x, y, 22);
        this.lvl=lvl;
        enableCamera=true;
    }

    @Override
    public void enterFrame() {

        if (distance(lvl.hero.centerX, lvl.hero.centerY)<250) {
                lvl.hero.mode=20;
                lvl.hero.update_camera=false;
                // Each frame the camera moves a 21st of the way to −posx+400; for a target 420
                // away that is 20 on the first frame.
                GLRender.CAMERA_X=(GLRender.CAMERA_X*20+(-posx+400))/21;
                GLRender.CAMERA_Y=(GLRender.CAMERA_Y*20+(-posy+260))/21;

                if (!active) {
                    active=true;
                    GlobalVar.playSound(R.raw.gamewin);
                    GlobalVar.stopMusic();
                    new Level_complete(lvl.game.gamefont3);

                    // The rate prompt appears only on levels 2, 4, 6 and 12.
                    if ( lvl.game.current_level==2  || lvl.game.current_level==4 || lvl.game.current_level==6 || lvl.game.current_level==12 ) {
                        ButtonText brate=new ButtonText(lvl.game.gamefont2,
                                GlobalVar.getString(R.string.btn_rate), R.raw.button2,
                                400, 340, false, 100, new Loader() {
                            @Override
                            public void onLoad() {
                                lvl.game.rateApp();
                            }
                        });
                        brate.attention=true;
                        brate.width*=1.2f;
                        brate.height*=1.2f;
                    }

                    bnext=new ButtonText(lvl.game.gamefont2,
                            GlobalVar.getString(R.string.btn_next), R.raw.button2,
                            800-GlobalVar.borderWidth-120, 480-GlobalVar.borderHeight-45, false, 0x239, new Loader() {
                        @Override
                        public void onLoad() {
                            lvl.game.current_gold+=lvl.getGold();
                            lvl.game.total_gold+=lvl.getGold();
                            lvl.game.nextLevel();
                            // Result type defaults to 2, becomes 1 with kasha and 0 with tort.
                            // tort is tested last, so it wins when both are set.
                            lvl.game.resulttype=2;
                            if (lvl.kasha) lvl.game.resulttype=1;
                            if (lvl.tort) lvl.game.resulttype=0;
                            GlobalVar.getRender().changeScreen("", 0, new Loader() {
                                @Override
                                public void onLoad() {
                                    GlobalVar.getRender().scene.SetState("LVL_END");
                                }
                            });
                        }
                    });
                    bnext.width*=1;
                    bnext.height*=1;
                    bnext.attention=true;

                }

        }

        if (lvl.hero.mode==20) {
            time++;
            if (time>maxtime) {
                // About 80% of gaps are 5–14 frames and the rest 30–59 frames, giving quick bursts
                // with occasional pauses; the first wait is 50.
                if (Math.random()>0.2f) maxtime=(int)(5+Math.random()*10);
                else maxtime=(int)(30+Math.random()*30);
                time=0;
                // Each burst lands within 250 either side of the object and 180–220 above it. apos
                // (truncated to 0–4 for the flash) and md (0–2) are shared by all 30 particles.
                float px= (float) (posx+(Math.random()*500-250));
                float py= (float) (posy-220+Math.random()*40);
                float apos=(float)(Math.random()*5);
                new Flash_colored(px, py, (int)apos);
                new Trace_witedust(px, py, 3, 0, 0.3f);

                int md=(int)(Math.random()*3);
                for (int i=0; i<30; i++) {
                    new Salut_win(px, py, apos, md);
                }
                GlobalVar.playSound(R.raw.fireworks);
            }
        }


        super.enterFrame();

    }



}
