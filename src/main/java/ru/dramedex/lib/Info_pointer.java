/*
 * Hint sign that opens a message box once when the hero comes within 230 and sets hero mode 1.
 * Pressing OK closes the box and returns hero mode to 0. The activate flag limits it to a single
 * showing per object, and the sign hides off camera beyond a 600 margin.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.MessageBox;
import candy.lite.Texture;

public class Info_pointer extends GameObject {


    public MessageBox mb;
    private String stext;
    private Boolean activate=false;
    private Level lvl;

    public Info_pointer(Texture tex, float x, float y, String s, Level lvl) {
        super(tex, x, y, 25);
        this.lvl=lvl;
        stext=s;
        enableCamera=true;
    }

    @Override
    public void enterFrame() {
        // Measures from the hero's posx/posy rather than its centre, unlike the pickups.
        if (distance(lvl.hero.posx, lvl.hero.posy)<230 && activate==false) {
            activate=true;
            lvl.hero.mode=1;
            mb=new MessageBox(lvl.game.gamefont1, lvl.game.gamefont2, stext, GlobalVar.getString(R.string.btn_ok), 400, GlobalVar.borderHeight+70,
                    8350, new Loader() {
                        @Override
                        public void onLoad() {
                            mb.shutdown();
                            lvl.hero.mode=0;
                        }
                    }, R.raw.button2);
        }

        setVisibleOnCamera(600);
        super.enterFrame();
    }



}
