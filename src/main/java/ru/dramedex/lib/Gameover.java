/*
 * Builds the game-over panel, a GameObject showing the given background at (400, 240) on layer
 * 170, with a retry button near the bottom-left corner. Creating it turns ads on and reports a
 * GAME OVER event with the current level. Retry turns ads off and switches screen, and only in
 * that callback unpauses and reloads the level.
 */
package ru.dramedex.lib;

import candy.lite.ButtonText;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Texture;

public class Gameover extends GameObject {
    private Level lvl;

    public Gameover(Level lvl, Texture bg) {
        super(bg, 400, 240, 170);

        this.lvl = lvl;

        // The button's centre sits half its texture width plus 5 in from the left border and 35
        // above the bottom border.
        new ButtonText(lvl.game.gamefont2, GlobalVar.getString(R.string.btn_retry), R.raw.button2,
                GlobalVar.borderWidth + GlobalVar.getTexture(R.raw.button2).width / 2 + 5,
                GlobalVar.sceneHeight - GlobalVar.borderHeight - 35, false, 180, new Loader() {
            @Override
            public void onLoad() {
                retryClick();
            }
        });

        lvl.game.setAdVisible(true);
        MainActivity.sendEvent("GAME OVER", "LEVEL " + lvl.game.current_level);

    }

    public void retryClick() {
        lvl.game.setAdVisible(false);
        GlobalVar.getRender().changeScreen("", 0f, new Loader() {
            @Override
            public void onLoad() {
                GLRender.PAUSE = false;
                lvl.reloadLevel();
            }
        });

    }
}
