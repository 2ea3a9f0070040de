/*
 * Game-over overlay for the first boss: shows the ad, offers a retry button and sends a "GAME
 * OVER" event. A tap only sets mode 1; the next frame starts a screen change whose callback
 * unpauses, clears all objects and builds a new Boss1.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;

public class Boss1_Gameover extends GameObject {
    private Game game;
    public Boss1_Gameover(Game game){
        super(GlobalVar.getTexture(R.raw.boss1_gameover), 400, 240, 170);
        this.game=game;
        game.setAdVisible(true);
        new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_retry), R.raw.button2, GlobalVar.borderWidth + (GlobalVar.getTexture(R.raw.button2).width / 2.0f) + 5, GlobalVar.sceneHeight - GlobalVar.borderHeight - 35, false, 180, new Loader() {
            public void onLoad() {
                // Only the first tap counts, so repeated taps cannot start a second restart.
                if (mode==0)
                    mode=1;
                game.setAdVisible(false);
            }
        });
        MainActivity.sendEvent("GAME OVER", "BOSS1");
    }

    private int mode=0;
    @Override
    public void enterFrame(){
        if (mode==1){
            // Moving to mode 2 before changeScreen makes the restart run only once.
            mode=2;
            GlobalVar.getRender().changeScreen("",0,new Loader() {
                @Override
                public void onLoad() {
                    GLRender.PAUSE = false;
                    GlobalVar.getRender().shutdownAll();
                    new Boss1(game);
                }
            });
        }
        super.enterFrame();
    }
}
