/*
 * Builds and drives the first boss arena. The constructor starts the music, adds restart and pause
 * buttons, scrolling ground and ceiling strips, the hero, the stone, four pursuers and an intro
 * label, and resets the camera. Each frame it scrolls the layers, spawns falling stones on a
 * countdown with a periodic gap, and decays any camera shake that other objects start by raising
 * cameraNoise.
 */
package ru.dramedex.lib;

import candy.lite.Button;
import candy.lite.ButtonCheckBox;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.LabelPopup;
import candy.lite.Loader;

public class Boss1 extends GameObject {
    public int space = 0;
    /**
     * Start of a run of five spawn ticks (posSpace to posSpace+4) with no falling stone.
     */
    public int posSpace = 3;
    public float cameraNoise = 0.0f;
    /**
     * The first stone falls after about 51 frames.
     */
    private float timeSpawnStone2 = 50;
    public Game game;

    public Boss1_hero baran;
    public Boss1_stone stone;
    public Boss1_borodaka borodaka1,borodaka2,borodaka3;
    public Boss1_borodaka2 borodaka4;
    private GameObject ground;
    private GameObject top;

    public Boss1(Game game) {
        super(GlobalVar.getTexture(R.raw.boss1_bg), 400,240, 1);
        this.game=game;
        enableCamera = true;
        GlobalVar.playMusic(R.raw.bossmusic, false);

        float scalef = GlobalVar.getRender().UIScale;
        // Restart clears every object and builds a new arena with the same Game.
        new Button(R.raw.restart, GlobalVar.sceneWidth - GlobalVar.borderWidth - 25 * scalef - 10, 25 * scalef + 5+GlobalVar.borderHeight, true,120, new Loader() {
            public void onLoad() {
                GLRender.PAUSE = false;
                GlobalVar.getRender().shutdownAll();
                new Boss1(Boss1.this.game);
            }
        });

        btnPause = new ButtonCheckBox(R.raw.pause_play, GlobalVar.sceneWidth - GlobalVar.borderWidth - 75 * scalef - 20, 25 * scalef + 5 + GlobalVar.borderHeight, true, 130, new Loader() {
            public void onLoad() {
                GLRender.PAUSE = btnPause.chk;
            }
        });

        ground = new GameObject(GlobalVar.getTexture(R.raw.boss1_ground), 400, 480, 2);
        // Stretched 8 times with its texture repeated 8 times, so that shifting
        // textureDisplacementX scrolls it seamlessly.
        ground.scaleX = 8;
        ground.textureScaleX = 8;
        ground.enableCamera = true;

        top = new GameObject(GlobalVar.getTexture(R.raw.boss1_top), 400, 0, 3);
        top.scaleX = 8;
        top.textureScaleX = 8;
        top.enableCamera = true;

        baran = new Boss1_hero(300, 380, game,this);
        stone = new Boss1_stone(150, 240, baran);
        borodaka1 = new Boss1_borodaka(100, 300, stone, 1.0f);


        borodaka2 = new Boss1_borodaka(10, 300, stone, 0.7f);
        borodaka3 = new Boss1_borodaka(50, 300, stone, 0.85f);

        borodaka4 = new Boss1_borodaka2(stone,this);

        GLRender.CAMERA_X = 0;
        GLRender.CAMERA_Y = 0;

        new LabelPopup(game.gamefont1, GlobalVar.getString(R.string.boss1_info1), 400, 240, 5000, 200);
    }

    @Override
    public void enterFrame() {
        textureDisplacementX += 0.002f;
        ground.textureDisplacementX += 0.06f;
        top.textureDisplacementX = ground.textureDisplacementX;

        timeSpawnStone2--;
        if (timeSpawnStone2 < 0) {
            // Stones come every 9 frames, or every 59 while the hero is in mode 2 or 3.
            if (baran.mode==2||baran.mode==3)
                timeSpawnStone2=58;
            else
                timeSpawnStone2 = 8;
            this.space++;
            // With posSpace 3, ticks 3 to 7 spawn nothing, leaving a gap in the stream.
            if (space < posSpace || space > posSpace + 4) {
                 new Boss1_stone_fall(1100, 40,this);
            }

        }

        if (cameraNoise > 0) {
            // Shakes x within ±noise/2 and y within ±2·noise, decaying 0.3 per frame; from 20 it
            // settles in about 60 frames, then the camera snaps back to 0.
            GLRender.CAMERA_X = ((float) (Math.random() * cameraNoise)) - cameraNoise / 2;
            GLRender.CAMERA_Y = ((float) (Math.random() * (cameraNoise * 4))) - cameraNoise * 2;
            cameraNoise -= 0.3f;
            if (cameraNoise <= 2) {
                GLRender.CAMERA_X = 0;
                GLRender.CAMERA_Y = 0;
                cameraNoise = 0;
            }
        }
        // Shared counter advanced once per frame, used by Boss1_stone_fall.
        Boss1_stone_fall.lastplaysound++;
        super.enterFrame();
    }

    private ButtonCheckBox btnPause;
    @Override
    public void draw() {

        super.draw();
    }
    @Override
    public void touchScreen(float x, float y){

    }
}
