/*
 * Holds the game's progress and registers every named scene state. The constructor registers, for
 * each state, an enter loader that creates that scene's textures and sounds and then builds its
 * scene object, and an exit loader that clears textures, shuts down and releases sounds. Progress
 * is kept in public fields that scene objects reach through Game.this: the scene name, level, two
 * gold counts and zapas. writeStats and readStats save and restore these fields through
 * SharedPreferences. nextLevel moves current_scene and current_level one campaign step and saves,
 * and loadCurrentScene turns current_scene into a changeScreen call whose loader sets the render
 * state.
 */
package ru.dramedex.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import candy.lite.Font;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Texture;

public class Game {
	/**
	 * Campaign step to resume. readStats overwrites it during construction, and nextLevel and
	 * loadCurrentScene compare it against fixed strings such as LEVEL, SCENE2 or FINAL_PODVAL.
	 */
	public String current_scene="SCENE1";
	/**
	 * Level number read by the LEVEL enter loader. readStats defaults it to 1, nextLevel adds one
	 * after each level, and starting from SCENE1 resets it to 1.
	 */
	public int current_level=1;
	/**
	 * current_gold and total_gold are persisted under the keys gold and totalgold, and both are
	 * zeroed when nextLevel leaves SCENE1.
	 */
	public int current_gold=0;
	public int total_gold=0;
	/**
	 * Persisted as a string under the zapas key. It is empty by default and set back to empty when
	 * nextLevel starts a new campaign.
	 */
	public String zapas="";
	/**
	 * Built once with the Game and handed to scenes through this object; no code in this class
	 * reassigns them across scene changes.
	 */
	public WaterRect2D waterRect=new WaterRect2D();
	public BolotoRect2D bolotoRect=new BolotoRect2D();

	/**
	 * Three fonts built once with the Game and shared by every scene. All use the same font file
	 * and differ only in their numeric and colour arguments.
	 */
	public Font gamefont1=new Font(30, "BAR.ttf",
			0xFFFFFF55, true, 2, 0xFF000000, 0, 0, 0, 0);
	public Font gamefont2=new Font(30, "BAR.ttf",
			0xFF603913, true, 0, 0xFFB16E25, 5, 0, 0, 0xFFB16E25);
	public Font gamefont3=new Font(55, "BAR.ttf",
			0xFFFFFF55, true, 6, 0xFF440077, 0, 0, 0, 0);
	/**
	 * Passed to Level_result when LVL_END is entered, so it must be set before switching to that
	 * state. It stays 0 until something assigns it.
	 */
	public int resulttype;

	/**
	 * Only registers loaders and restores saved state. No assets are created here, because each
	 * enter loader creates its own when its state is set.
	 */
	public Game(){
		// Enter loader for LEVEL. Every texture and sound is created before the Level is built, so
		// the Level constructor runs with all of them in place. Every exit loader releases
		// textures and sounds, so this list has to hold everything a level uses, including the
		// shared buttons.
		GlobalVar.getRender().scene.AddEnter("LEVEL", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.restart,1,false);
				new Texture(R.raw.pause_play,2,false);
				new Texture(R.raw.button2,1,false);
				new Texture(R.raw.controls,2,false);

				new Texture(R.raw.bg1,1,true);
				new Texture(R.raw.bg2,1,true);
				new Texture(R.raw.bg3,1,true);
				new Texture(R.raw.bg4,1,true);
				new Texture(R.raw.water,1,false);

				new Texture(R.raw.block,11,false);
				new Texture(R.raw.env_flower,5,false);

		        new Texture(R.raw.env_tree,1,false);
		        new Texture(R.raw.home_final,1,false);
		        new Texture(R.raw.wite_dust,16,false);
		        new Texture(R.raw.level_complete,1,false);
		        new Texture(R.raw.info1,1,false);
				new Texture(R.raw.info2, 1, false);
				new Texture(R.raw.info3, 1, false);
				new Texture(R.raw.info4, 1, false);
				new Texture(R.raw.info5, 1, false);
				new Texture(R.raw.info6, 1, false);
				new Texture(R.raw.info7, 1, false);

				new Texture(R.raw.gold, 4, false);
				new Texture(R.raw.coin, 6, false);
				new Texture(R.raw.coin_glow, 1, false);
				new Texture(R.raw.coin_icon, 1, false);
                new Texture(R.raw.flash_blue, 1, false);
                new Texture(R.raw.flash, 1, false);
                new Texture(R.raw.kapli,5,false);
                new Texture(R.raw.flag, 1, false);
                new Texture(R.raw.dust,16,false);
                new Texture(R.raw.wind, 1, false);
                new Texture(R.raw.flash_red, 1, false);

                new Texture(R.raw.simpleglow,5,false);
                new Texture(R.raw.glowstar2, 1, false);
                new Texture(R.raw.hit_star, 1, false);
                new Texture(R.raw.stone_dust,16,false);
                new Texture(R.raw.chekpoint, 1, false);
                new Texture(R.raw.simpleglow2,4,false);

                new Texture(R.raw.dramedex_run,12,false);
		        new Texture(R.raw.dramedex_stop, 1, false);
		        new Texture(R.raw.dramedex_fontan,6,false);
		        new Texture(R.raw.dramedex_fall,4,false);
                new Texture(R.raw.dramedex_heron,20,false);
                new Texture(R.raw.dramedex_heron2,10,false);
                new Texture(R.raw.dramedex_crack, 1, false);
                new Texture(R.raw.dramedex_fish, 4, false);
                new Texture(R.raw.dramedex_octfoot, 5, false);
                new Texture(R.raw.dramedex_attack, 3, false);
                new Texture(R.raw.dramedex_low, 6, false);
                new Texture(R.raw.dramedex_idle, 6, false);
                new Texture(R.raw.dramedex_run2, 5, false);
                new Texture(R.raw.dramedex_love, 8, false);

                new Texture(R.raw.fontan, 1, false);
                new Texture(R.raw.fontan_top, 6, false);
                new Texture(R.raw.fontan_water, 1, true);

                new Texture(R.raw.bird,10,false);
		        new Texture(R.raw.bird2,10,false);

                new Texture(R.raw.heron, 4, false);
                new Texture(R.raw.heron2, 1, false);
                new Texture(R.raw.heron4, 6, false);
                new Texture(R.raw.ostrich, 4, false);
                new Texture(R.raw.ostrich2, 11, false);
                new Texture(R.raw.ostrich_cry, 7, false);
                new Texture(R.raw.ostrich_hit, 7, false);
                new Texture(R.raw.feather, 1, false);
                new Texture(R.raw.turtle, 12, false);
                new Texture(R.raw.turtle_idle, 5, false);
                new Texture(R.raw.fish, 1, false);
                new Texture(R.raw.octfoot, 1, false);
                new Texture(R.raw.arrow, 1, false);
                new Texture(R.raw.attention,1,false);

                new Texture(R.raw.crocodile, 4, false);
                new Texture(R.raw.crocodile_eat, 4, false);

                new Texture(R.raw.rocket,1,false);
                new Texture(R.raw.fire,1,false);
                new Texture(R.raw.fire_glow, 1, false);

                new Texture(R.raw.squirrel_sheep, 6, false);
                new Texture(R.raw.squirrel_fly, 5, false);

                new Texture(R.raw.black_rect,1,false);
                new Texture(R.raw.stone, 1, false);
                new Texture(R.raw.borodaka_sleep, 3, false);
                new Texture(R.raw.borodaka_z, 1, false);
                new Texture(R.raw.borodaka_idle, 3, false);
                new Texture(R.raw.borodaka_hit, 4, false);
                new Texture(R.raw.borodaka_run, 7, false);

                new Texture(R.raw.balls,3,false);
                new Texture(R.raw.cactus150, 1, false);
                new Texture(R.raw.cactus100, 1, false);
                new Texture(R.raw.cactus50, 1, false);
                new Texture(R.raw.balls_idle, 3, false);
                new Texture(R.raw.balls_back, 9, false);
                new Texture(R.raw.balls_forward, 8, false);
                new Texture(R.raw.balls_down, 6, false);
                new Texture(R.raw.balls_up, 7, false);
                new Texture(R.raw.balls_burst, 3, false);
                new Texture(R.raw.helium,1,false);

                new Texture(R.raw.turtle_gameover, 1, false);
                new Texture(R.raw.bird_gameover, 1, false);
                new Texture(R.raw.cactus_gameover, 1, false);
                new Texture(R.raw.water_gameover, 1, false);
                new Texture(R.raw.rocket_gameover,1,false);

                new Texture(R.raw.bird3, 10, false);
        		new Texture(R.raw.bird4, 10, false);
        		new Texture(R.raw.bird5,4,false);
        		new Texture(R.raw.bird6,6,false);
                
        		new Texture(R.raw.skybg, 1, true);
        		new Texture(R.raw.cloud1, 1, false);
        		new Texture(R.raw.cloud2, 1, false);
        		new Texture(R.raw.bird_cloud, 6, false);
                new Texture(R.raw.ligning,2,false);
                new Texture(R.raw.moln,12,false);
                new Texture(R.raw.aim,1,false);
                new Texture(R.raw.bird_icon,1,false); 
                new Texture(R.raw.bird_lose,5,false);

				GlobalVar.addSound(R.raw.coin_sound);
				GlobalVar.addSound(R.raw.water_sound);
                GlobalVar.addSound(R.raw.pick_sound);
                GlobalVar.addSound(R.raw.flag_sound);
                GlobalVar.addSound(R.raw.jump);
				GlobalVar.addSound(R.raw.ground_hit);
				GlobalVar.addSound(R.raw.bonus_sound);
		        GlobalVar.addSound(R.raw.hit_sound);
				GlobalVar.addSound(R.raw.jump_sound);
				GlobalVar.addSound(R.raw.jetpack);
				GlobalVar.addSound(R.raw.stone_roll2);
				GlobalVar.addSound(R.raw.fireworks);
		        GlobalVar.addSound(R.raw.gamewin);
                GlobalVar.addSound(R.raw.squirrel_cry);
                GlobalVar.addSound(R.raw.lose);
                GlobalVar.addSound(R.raw.touch_sound);
                GlobalVar.addSound(R.raw.cach_sound);
                GlobalVar.addSound(R.raw.borodaka_sound);
                GlobalVar.addSound(R.raw.borodaka_sound2);
                GlobalVar.addSound(R.raw.borodaka_sound3);
                GlobalVar.addSound(R.raw.heron1_sound);
                GlobalVar.addSound(R.raw.heron2_sound);
                GlobalVar.addSound(R.raw.heron3_sound);
                GlobalVar.addSound(R.raw.simple_hit);
                GlobalVar.addSound(R.raw.eagle_sound);
                GlobalVar.addSound(R.raw.elec1_sound);
                GlobalVar.addSound(R.raw.elec2_sound);
                GlobalVar.addSound(R.raw.elec3_sound);
                GlobalVar.addSound(R.raw.elec4_sound);
                GlobalVar.addSound(R.raw.elec5_sound);
                GlobalVar.addSound(R.raw.elec6_sound);
                GlobalVar.addSound(R.raw.elec7_sound);
                GlobalVar.addSound(R.raw.elec8_sound);
                GlobalVar.addSound(R.raw.earthquake);
                GlobalVar.addSound(R.raw.geyser);
                GlobalVar.addSound(R.raw.geyser2);
                GlobalVar.addSound(R.raw.sheep_cry);
                GlobalVar.addSound(R.raw.beep);
                GlobalVar.addSound(R.raw.crash_sound);
                GlobalVar.addSound(R.raw.water_splat);
                GlobalVar.addSound(R.raw.water_splat2);
                GlobalVar.addSound(R.raw.bubbling);
                GlobalVar.addSound(R.raw.crocodile_sound);
                GlobalVar.addSound(R.raw.crocodile_sound2);
                GlobalVar.addSound(R.raw.hmm);
                GlobalVar.addSound(R.raw.pop_feather);
                GlobalVar.addSound(R.raw.bird_cry_sound);
                GlobalVar.addSound(R.raw.kick_sound);
                GlobalVar.addSound(R.raw.balls_move);
                GlobalVar.addSound(R.raw.helium_sound);                
                GlobalVar.addSound(R.raw.sheep_cry2);
                GlobalVar.addSound(R.raw.heart_sound);
                GlobalVar.addSound(R.raw.balloon_pop);
                
                
				// current_level is read at entry time, so a value of 7 builds level7. nextLevel
				// must therefore change the number before LEVEL is entered again.
				new Level("level"+current_level,Game.this);
			}
		});

		// Every state's exit loader has this same shape: clearAndReleaseTextures, shutdownAll,
		// releaseAllSounds. Because of that, the next enter loader starts with only what it
		// creates itself.
		GlobalVar.getRender().scene.AddExit("LEVEL",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}

		});
		// BOSS1 creates its full asset set, including restart, pause_play and button2, which the
		// LEVEL loader also creates. It does not depend on assets left over from an earlier state.
		GlobalVar.getRender().scene.AddEnter("BOSS1", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.restart,1,false);
				new Texture(R.raw.pause_play,2,false);
				new Texture(R.raw.button2,1,false);
				new Texture(R.raw.boss1_bg,1,true);
				new Texture(R.raw.boss1_ground,1,true);
				new Texture(R.raw.boss1_top,1,true);
				new Texture(R.raw.boss1_stone,1,false);
				new Texture(R.raw.boss1_run,7,false);
				new Texture(R.raw.boss1_tachka,1,false);
				new Texture(R.raw.boss1_wheel,1,false);
				new Texture(R.raw.boss1_watermelon,1,false);
		        new Texture(R.raw.borodaka_run,7,false);
		        new Texture(R.raw.borodaka_stun,7,false);
		        new Texture(R.raw.boss1_stone2,3,false);
		        new Texture(R.raw.boss1_seed,1,false);
		        new Texture(R.raw.stone_dust,16,false);
		        new Texture(R.raw.boss1_stone3,3,false);
		        new Texture(R.raw.flash, 1, false);
		        new Texture(R.raw.boss1_lose,1,false);
		        new Texture(R.raw.boss1_gameover,1,false);
		        new Texture(R.raw.boss1_head,7,false);
		        new Texture(R.raw.boss1_head2,1,false);
		        new Texture(R.raw.boss1_head3,9,false);
		        new Texture(R.raw.level_complete,1,false);
		        new Texture(R.raw.flash_blue, 1, false);
		        
				
				GlobalVar.addSound(R.raw.groundhit_sound);
				GlobalVar.addSound(R.raw.boss1_jump_sound);
				GlobalVar.addSound(R.raw.steps_sound);
				GlobalVar.addSound(R.raw.break_stone);
				GlobalVar.addSound(R.raw.stone_roll_sound);
				GlobalVar.addSound(R.raw.wood_break_sound);
				GlobalVar.addSound(R.raw.wood_break_sound);
				GlobalVar.addSound(R.raw.sheep_cry2);
				GlobalVar.addSound(R.raw.hit_sound);                
                GlobalVar.addSound(R.raw.blowgun);
                GlobalVar.addSound(R.raw.seed_hit);
                GlobalVar.addSound(R.raw.eat);
                GlobalVar.addSound(R.raw.arrow_sound);
                GlobalVar.addSound(R.raw.gamewin);
                GlobalVar.addSound(R.raw.lose);                
				// As in every enter loader here, the scene object is built after its assets.
				new Boss1(Game.this);
			}})
		;
		GlobalVar.getRender().scene.AddExit("BOSS1",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});


		// BOSS2 follows the same pattern: common buttons, then its own textures and sounds, then
		// Boss2.
		GlobalVar.getRender().scene.AddEnter("BOSS2", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.restart,1,false);
				new Texture(R.raw.pause_play,2,false);
				new Texture(R.raw.button2,1,false);
				new Texture(R.raw.boss2_bg,1,true);
				new Texture(R.raw.boss2_water,1,true);
				new Texture(R.raw.boss2_top,1,true);
				new Texture(R.raw.boss2_babka,9,false);
                new Texture(R.raw.dramedex_run,12,false);
                new Texture(R.raw.boss2_frog,21,false);
                new Texture(R.raw.boss2_frog_idle,3,false);
                new Texture(R.raw.boss2_spider,4,false);
                new Texture(R.raw.boss2_spider2,4,false);
                new Texture(R.raw.boss2_net,1,false);
                new Texture(R.raw.shadow,1,false);
                new Texture(R.raw.boss2_gameover,1,false);
                new Texture(R.raw.boss2_end,1,false);
                new Texture(R.raw.level_complete,1,false);
                new Texture(R.raw.flash_blue,1,false);
                new Texture(R.raw.glowstar,1,false);
				GlobalVar.addSound(R.raw.boss2_babka_sound);
				GlobalVar.addSound(R.raw.boss2_baran_sound);
				GlobalVar.addSound(R.raw.frog_sound);
				GlobalVar.addSound(R.raw.frog_jump_sound);
				GlobalVar.addSound(R.raw.spider_sound);
				GlobalVar.addSound(R.raw.lose);
				GlobalVar.addSound(R.raw.gamewin);
				
				new Boss2(Game.this);
			}})
		;
		GlobalVar.getRender().scene.AddExit("BOSS2",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		// BOSS3 adds sounds and textures, a few of them created twice, before building Boss3 last.
		GlobalVar.getRender().scene.AddEnter("BOSS3", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.restart,1,false);
				new Texture(R.raw.pause_play,2,false);
				new Texture(R.raw.button2,1,false);
				new Texture(R.raw.boss3_bg,1,true);
				new Texture(R.raw.boss3_ground,1,true);
		        new Texture(R.raw.boss3_home,1,false);
		        new Texture(R.raw.boss3_wife,3,false);
		        new Texture(R.raw.boss3_wife_a,8,false);
		        new Texture(R.raw.boss3_child,3,false);
		        new Texture(R.raw.boss3_child_a,8,false);
		        new Texture(R.raw.dramedex_idle,6,false);
		        new Texture(R.raw.dramedex_attack,3,false);
		        new Texture(R.raw.borodaka_run,7,false);
		        new Texture(R.raw.flash, 1, false);
		        new Texture(R.raw.hit_star, 1, false);
		        new Texture(R.raw.flash_blue,1,false);
		        new Texture(R.raw.boss3_door,1,false);
		        new Texture(R.raw.boss3_bor1,1,false);
		        new Texture(R.raw.boss3_bor2,1,false);
		        new Texture(R.raw.boss3_bor3,1,false);
		        new Texture(R.raw.boss3_foodicon,1,false);
		        new Texture(R.raw.boss3_gameover1,1,false);
		        new Texture(R.raw.boss3_gameover2,1,false);
		        new Texture(R.raw.dramedex_run,12,false);
		        new Texture(R.raw.boss3_kata1,3,false);
		        new Texture(R.raw.boss3_kata2,8,false);
		        new Texture(R.raw.boss3_mainboss,3,false);
		        new Texture(R.raw.boss3_wire,1,false);
		        new Texture(R.raw.boss3_galop,5,false);
		        new Texture(R.raw.shadow,1,false);
		        new Texture(R.raw.boss3_proval1,1,false);
		        new Texture(R.raw.boss3_proval2,1,false);
		        new Texture(R.raw.boss3_proval3,1,false);
		        new Texture(R.raw.stone_dust,16,false);
		        new Texture(R.raw.kosmos,1,false);
		        
		        
				
				GlobalVar.addSound(R.raw.metal_hit);
				GlobalVar.addSound(R.raw.simple_hit);
				GlobalVar.addSound(R.raw.stretch_sound);
				GlobalVar.addSound(R.raw.batut);
				GlobalVar.addSound(R.raw.hit_sound);
				GlobalVar.addSound(R.raw.catapulta_sound);
				GlobalVar.addSound(R.raw.ground_hit);
				GlobalVar.addSound(R.raw.groundhit_sound);
				GlobalVar.addSound(R.raw.galop_sound);
				GlobalVar.addSound(R.raw.explosion_sound);
				GlobalVar.addSound(R.raw.sheep_cry2);
				GlobalVar.addSound(R.raw.lose);
				GlobalVar.addSound(R.raw.jump_sound);
				GlobalVar.addSound(R.raw.simple_hit);
				
				
				new Boss3(Game.this);
			}})
		;
		GlobalVar.getRender().scene.AddExit("BOSS3",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
				
			}
		});


		// Textures named for frames 2 and 3 are created here as well, although only Scene1_frame1
		// is constructed in this loader.
		GlobalVar.getRender().scene.AddEnter("SCENE1", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.scene1_frame1,1,false);
		        new Texture(R.raw.scene1_frame1_repa,4,false);
		        new Texture(R.raw.scene1_frame1_leyka,11,false);
		        new Texture(R.raw.scene1_frame1_grabli,9,false);
		        new Texture(R.raw.scene1_frame1_baby,3,false);	
		        
		        new Texture(R.raw.scene1_frame2_bg,1,false);
		        new Texture(R.raw.scene1_frame2_b1,11,false);
		        new Texture(R.raw.scene1_frame2_b2,5,false);
		        new Texture(R.raw.scene1_frame2_b3,5,false);
		        new Texture(R.raw.scene1_frame2_b4,4,false);
		        
		        new Texture(R.raw.scene1_frame3_bg,1,false);
		        new Texture(R.raw.scene1_frame3_b1,5,false);
		        new Texture(R.raw.scene1_frame3_b2,5,false);
		        new Texture(R.raw.scene1_frame3_b3,3,false);
		        new Texture(R.raw.scene1_frame3_b4,6,false);    
		        		        
				new Scene1_frame1(Game.this);
			}})
		;
		GlobalVar.getRender().scene.AddExit("SCENE1",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		// The short scene states from here to SCENE8 create one or a few textures each, then build
		// the matching frame object.
		GlobalVar.getRender().scene.AddEnter("SCENE2", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.scene2_frame1,1,false);
				new Texture(R.raw.scene2_frame2,1,false);
				new Scene2_frame1(Game.this);
			}})
		;
		GlobalVar.getRender().scene.AddExit("SCENE2",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		GlobalVar.getRender().scene.AddEnter("SCENE3", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.scene3_frame1,1,false);
				new Texture(R.raw.button2,1,false);
				new Scene3_frame1(Game.this);
			}})
			;
		GlobalVar.getRender().scene.AddExit("SCENE3",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});


		GlobalVar.getRender().scene.AddEnter("SCENE4", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.scene4_frame1,1,false);
				new Scene4_frame1(Game.this);
			}})
			;
		GlobalVar.getRender().scene.AddExit("SCENE4",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		GlobalVar.getRender().scene.AddEnter("SCENE5", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.scene5_frame1,1,false);
				new Texture(R.raw.button2,1,false);
				new Scene5_frame1(Game.this);
			}})
			;
		GlobalVar.getRender().scene.AddExit("SCENE5",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		GlobalVar.getRender().scene.AddEnter("SCENE6", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.scene6_frame1,1,false);
				new Scene6_frame1(Game.this);
			}})
			;
		GlobalVar.getRender().scene.AddExit("SCENE6",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		// SCENE8 creates its frame, its own textures and four konf sets before building
		// Scene8_frame1.
		GlobalVar.getRender().scene.AddEnter("SCENE8", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.scene8_frame1,1,false);
		        new Texture(R.raw.scene8_b1,3,false);
		        new Texture(R.raw.scene8_b2,1,false);
		        new Texture(R.raw.scene8_b3,1,false);
		        new Texture(R.raw.scene8_b4,1,false);
		        new Texture(R.raw.scene8_b5,1,false);
		        new Texture(R.raw.konf1,11,false);
		        new Texture(R.raw.konf2,11,false);
		        new Texture(R.raw.konf3,11,false);
		        new Texture(R.raw.konf4,11,false);
				new Texture(R.raw.button2,1,false);
				new Scene8_frame1(Game.this);
			}})
			;
		GlobalVar.getRender().scene.AddExit("SCENE8",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});


		// The constructor enters this state directly at its end, after readStats, so MainMenu is
		// built with the saved progress already restored.
		GlobalVar.getRender().scene.AddEnter("MAIN_MENU", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.button2,1,false);
				new Texture(R.raw.main_menu,1,false);
				new Texture(R.raw.main_menu_b1,9,false);
				new Texture(R.raw.main_menu_b2,8,false);
				new Texture(R.raw.btn_music,2,false);
				new Texture(R.raw.btn_sound,2,false);
				new Texture(R.raw.button3,1,false);
				new Texture(R.raw.banner,1,false);
				
				
				new MainMenu(Game.this);
			}})
			;
		GlobalVar.getRender().scene.AddExit("MAIN_MENU",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});


		// PODVAL and FINAL_PODVAL load the same textures and sound. They differ only in the flag
		// passed to Podval: false here, true in FINAL_PODVAL.
		GlobalVar.getRender().scene.AddEnter("PODVAL", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.podval_bg1,1,false);
				new Texture(R.raw.podval_bg2,1,false);
				new Texture(R.raw.zapas,6,false);
		        new Texture(R.raw.simpleglow,5,false);
		        new Texture(R.raw.simpleglow2,4,false);
		        new Texture(R.raw.coin_icon,1,false);
		        new Texture(R.raw.podval_ramka,1,false);
		        new Texture(R.raw.button2,1,false);
		        new Texture(R.raw.podval_final,1,false);
		        GlobalVar.addSound(R.raw.bonus_sound);		        
				new Podval(Game.this,false);
			}})
			;
		GlobalVar.getRender().scene.AddExit("PODVAL",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});

		// nextLevel reaches this state once current_level becomes 37, and loadCurrentScene enters
		// it under the scene_podval_final title.
		GlobalVar.getRender().scene.AddEnter("FINAL_PODVAL", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.podval_bg1,1,false);
				new Texture(R.raw.podval_bg2,1,false);
				new Texture(R.raw.zapas,6,false);
		        new Texture(R.raw.simpleglow,5,false);
		        new Texture(R.raw.simpleglow2,4,false);
		        new Texture(R.raw.coin_icon,1,false);
		        new Texture(R.raw.podval_ramka,1,false);
		        new Texture(R.raw.button2,1,false);
		        new Texture(R.raw.podval_final,1,false);
		        GlobalVar.addSound(R.raw.bonus_sound);		        
				new Podval(Game.this,true);
			}})
			;
		GlobalVar.getRender().scene.AddExit("FINAL_PODVAL",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		// All three levelend texture sets are created whatever resulttype holds. Level_result
		// receives resulttype and picks its own use of them.
		GlobalVar.getRender().scene.AddEnter("LVL_END", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.levelend1_bg,1,false);
				new Texture(R.raw.levelend1_b1,7,false);
				new Texture(R.raw.levelend1_b2,3,false);
				new Texture(R.raw.levelend1_b3,6,false);
		        new Texture(R.raw.levelend1_b4,3,false);
		        
		        new Texture(R.raw.levelend2_bg,1,false);
		        new Texture(R.raw.levelend2_b1,5,false);
		        new Texture(R.raw.levelend2_b2,3,false);
		        new Texture(R.raw.levelend2_b3,9,false);
		        new Texture(R.raw.levelend2_b4,6,false);
		        
		        new Texture(R.raw.levelend3_bg,1,false);
		        new Texture(R.raw.levelend3_b1,6,false);
		        
		        
		        
				new Texture(R.raw.button2,1,false);
				
				// resulttype is read at this moment, not when the state change was requested.
				new Level_result(resulttype,Game.this);
			}})
			;
		GlobalVar.getRender().scene.AddExit("LVL_END",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});		

		// loadCurrentScene switches here in two ways: directly when current_scene is BUY, or from
		// LEVEL for level 13 and above when the package name differs from the one tested there.
		GlobalVar.getRender().scene.AddEnter("BUY", new Loader(){
			@Override
			public void onLoad() {
				new Texture(R.raw.button2,1,false);
				new Texture(R.raw.buy_bg,1,false);
				new Texture(R.raw.buy1,1,false);
				new Texture(R.raw.buy2,1,false);
				new Texture(R.raw.buy3,1,false);
				new Texture(R.raw.buy4,1,false);
				new Texture(R.raw.buy5,1,false);
				new Texture(R.raw.buy6,1,false);
				new Texture(R.raw.buy7,1,false);
				new Texture(R.raw.buy8,1,true);
				new Texture(R.raw.dramedex_jump,6,false);
				
				
				
				GlobalVar.addSound(R.raw.buy_snd1);
				GlobalVar.addSound(R.raw.jump_sound);
				GlobalVar.addSound(R.raw.buy_snd2);
				
				new Buy_Frame(Game.this);
			}})
			;
		GlobalVar.getRender().scene.AddExit("BUY",new Loader(){
			@Override
			public void onLoad() {
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		}); 
		

		// Read after all loaders are registered and before the first state is set, so the menu
		// sees restored progress.
		readStats();
		// Runs after every AddEnter and AddExit call, so the MAIN_MENU loader it triggers, and
		// those for any state the menu moves to, already exist.
		GlobalVar.getRender().scene.SetState("MAIN_MENU");
	}
	/**
	 * Saves the five progress fields into the same preference file and keys that readStats reads,
	 * so renaming a key on only one side loses saved progress. commit writes synchronously before
	 * the whole file is logged.
	 */
	public void writeStats()
	{
		SharedPreferences prefs = GlobalVar.getContext().getSharedPreferences("runningsheep2",Context.MODE_WORLD_READABLE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("totalgold",total_gold);
		editor.putInt("gold",current_gold);
		editor.putInt("level",current_level);
		editor.putString("scene",current_scene);
		editor.putString("zapas",zapas);
		editor.commit();
		Log.i("CANDY ENGINE","writeStats:"+prefs.getAll().toString());
	}
	/**
	 * Restores the progress fields with these defaults: totalgold 0, gold 0, level 1 and an empty
	 * zapas. NO_SCENE marks a save with no scene. In that case the scene becomes SCENE1, and if
	 * the package name matches the one tested, progress saved under the other package may be
	 * copied in.
	 */
	public void readStats()
	{
		SharedPreferences prefs = GlobalVar.getContext().getSharedPreferences("runningsheep2",Context.MODE_WORLD_READABLE);
		total_gold=prefs.getInt("totalgold",0);
		current_gold=prefs.getInt("gold",0);
		current_level=prefs.getInt("level",1);
		current_scene=prefs.getString("scene","NO_SCENE");
		zapas=prefs.getString("zapas","");
		Log.i("CANDY ENGINE","readStats:"+prefs.getAll().toString());

		// The package name decides both the import below and the BUY redirect in loadCurrentScene.
		String pref=GlobalVar.getContext().getApplicationInfo().packageName;
		// Only a missing or sceneless save reaches the import, so a scene already saved under this
		// package is never replaced.
		if (current_scene.equals("NO_SCENE")) {
			current_scene="SCENE1";
			// the full version takes over progress saved by the demo
			if (pref.equals("ru.dramedex.runningsheep2"))
			{
		    // These locals start at the same defaults readStats uses. If the other package cannot
		    // be opened, the exception is caught, demo_current_scene stays NO_SCENE and nothing is
		    // imported.
		    SharedPreferences prefs_old = null;
		    int demo_total_gold = 0;
		    int demo_current_gold = 0;
		    int demo_current_level = 1;
		    String demo_current_scene = "NO_SCENE";
		    String demo_zapas = "";
		    try {
		    	// createPackageContext throws PackageManager.NameNotFoundException when no package
		    	// has that name, and the catch below absorbs it.
		    	Context packageContext = GlobalVar.getContext().createPackageContext("ru.dramedex.runningsheep2demo", 0);
		    	prefs_old = packageContext.getSharedPreferences("runningsheep2", Context.MODE_PRIVATE);
		    	Log.i("CANDY ENGINE", "demo stat:" + prefs_old.getAll().toString());
		    	demo_total_gold = prefs_old.getInt("totalgold", 0);
		    	demo_current_gold = prefs_old.getInt("gold", 0);
		    	demo_current_level = prefs_old.getInt("level", 1);
		    	demo_current_scene = prefs_old.getString("scene", "NO_SCENE");
		    	demo_zapas = prefs_old.getString("zapas", "");

		        
		        
		    } catch (Exception e) {
		    };
		    // Imports only when the other package had saved a scene. writeStats then stores the
		    // imported values here, so the next launch finds a saved scene and skips this import.
		    if (!demo_current_scene.equals("NO_SCENE")) {
		    	total_gold=demo_total_gold;
		    	current_gold=demo_current_gold;
		    	current_level=demo_current_level;
		    	current_scene=demo_current_scene;
		    	zapas=demo_zapas;
				writeStats();
		    }
			}
		}
	}

    /**
     * View visibility has to be changed on the main thread, so the change is posted to the main
     * Looper and runs after this method returns. Passing false uses GONE, which also removes the
     * view from layout.
     */
    public void setAdVisible(final Boolean visible)
    {
    	Handler h=new Handler(Looper.getMainLooper());
		h.post(new Runnable(){
			public void run() {
				// The current activity is cast to MainActivity, so any other activity type makes
				// the cast throw ClassCastException. A null adView makes the call do nothing.
				MainActivity ma=(MainActivity)(GlobalVar.getActivity());
				if(ma.adView==null)	return;
				if (visible) ma.adView.setVisibility(View.VISIBLE);
				else ma.adView.setVisibility(View.GONE);
			}});		
	};
	public void rateApp()
	{
		// A new RateApp is created and started with execute on every call.
		RateApp rapp=new RateApp();
		rapp.execute();
	}
	
	/**
	 * Moves the campaign one step from the scene held on entry, then saves. Every test uses the
	 * copy in c_scene, so one call follows one branch. For example, leaving SCENE1 sets
	 * current_scene to LEVEL but does not also run the LEVEL branch. Any other scene matches no
	 * branch, changes nothing and is still saved.
	 */
	public void nextLevel(){
		String c_scene=current_scene;
		// Leaving SCENE1 starts a fresh campaign at level 1, with both gold counts zeroed and
		// zapas emptied.
		if (c_scene.equals("SCENE1")) {
			total_gold=0;
			current_scene="LEVEL";
			current_gold=0;
			current_level=1;
			zapas="";						
			MainActivity.sendEvent("STATE","LEVEL "+current_level);
		}
		if (c_scene.equals("LEVEL")) {
			// Example: finishing level 15 gives 16 and switches to SCENE2. The SCENE2 branch later
			// returns to LEVEL with current_level still 16, so level 16 is played next. Level 26
			// leads to SCENE4 the same way, and 37 leads to FINAL_PODVAL, which does not return to
			// LEVEL.
			current_level++;;
			if (current_level==16) current_scene="SCENE2";
			if (current_level==26) current_scene="SCENE4";
			if (current_level==37) current_scene="FINAL_PODVAL";
			
			// The event reports LEVEL with the number while levels continue, or the new scene name
			// once a threshold was reached.
			if (current_scene.equals("LEVEL")) MainActivity.sendEvent("STATE","LEVEL "+current_level);
			else MainActivity.sendEvent("STATE",current_scene);
		}
		if (c_scene.equals("SCENE2")) {
			current_scene="LEVEL";
			MainActivity.sendEvent("STATE","LEVEL "+current_level);
		}
		if (c_scene.equals("SCENE4")) {
			current_scene="LEVEL";
			MainActivity.sendEvent("STATE","LEVEL "+current_level);
		}
		// FINAL_PODVAL leads to SCENE6, and SCENE6 leads to SCENE1, whose next call restarts the
		// campaign. The FINAL_PODVAL step sends no event.
		if (c_scene.equals("FINAL_PODVAL")) {
			current_scene="SCENE6";
		}		
		if (c_scene.equals("SCENE6")) {
			current_scene="SCENE1";
			MainActivity.sendEvent("STATE","END OF GAME");
		}
		// Saves on every call, including when no branch matched.
		writeStats();
	}
	
	/**
	 * Starts a screen change for the saved current_scene. Each branch passes changeScreen a loader
	 * that sets the render state, which runs that state's enter loader. Values with no branch
	 * here, such as SCENE3, SCENE5 or LVL_END, start no screen change.
	 */
	public void loadCurrentScene(){
		if (current_scene.equals("LEVEL")) {
			String pref=GlobalVar.getContext().getApplicationInfo().packageName;
			// Under a package name other than the one tested, levels 13 and up go to BUY instead
			// of LEVEL. For example, level 12 loads normally and level 13 shows BUY, while the
			// matching package loads every level.
			if ((current_level>=13)&&(!pref.equals("ru.dramedex.runningsheep2"))){
				GlobalVar.getRender().changeScreen("", 30, new Loader() {
						  @Override
						  public void onLoad() {
						    GlobalVar.getRender().scene.SetState("BUY");
						  }
						});				
			} else
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.level)+" "+current_level, 20, new Loader() { 
			  @Override
			  public void onLoad() {
			    GlobalVar.getRender().scene.SetState("LEVEL");
			  }
			});
		}
		if (current_scene.equals("SCENE1")) {
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene1_frame1), 200, new Loader() { 
			  @Override
			  public void onLoad() {
			    GlobalVar.getRender().scene.SetState("SCENE1");
			  }
			});
		}
		if (current_scene.equals("SCENE2")) {
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene2_frame1), 200, new Loader() { 
			  @Override
			  public void onLoad() {
			    GlobalVar.getRender().scene.SetState("SCENE2");
			  }
			});
		}
		
		if (current_scene.equals("SCENE4")) {
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene4_frame1), 200, new Loader() { 
			  @Override
			  public void onLoad() {
			    GlobalVar.getRender().scene.SetState("SCENE4");
			  }
			});
		}
		
		if (current_scene.equals("SCENE6")) {
			// SCENE6 is the only branch that starts music here, and it does so before requesting
			// the screen change.
			GlobalVar.playMusic(R.raw.boss3_music, false);
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene6_frame1), 300, new Loader() { 
			  @Override
			  public void onLoad() {
				GlobalVar.getRender().scene.SetState("SCENE6");
			  }
			});
		}
		
		if (current_scene.equals("SCENE8")) {
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene8_frame1), 150, new Loader() { 
			  @Override
			  public void onLoad() {
			    GlobalVar.getRender().scene.SetState("SCENE8");
			  }
			});
		}
		
		if (current_scene.equals("BUY")) {
			GlobalVar.getRender().changeScreen("", 50, new Loader() { 
			  @Override
			  public void onLoad() {
			    GlobalVar.getRender().scene.SetState("BUY");
			  }
			});
		}	
		
		// nextLevel sets this scene once current_level reaches 37, and its enter loader builds
		// Podval with the flag set to true.
		if (current_scene.equals("FINAL_PODVAL")) {
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene_podval_final), 200, new Loader() { 
			  @Override
			  public void onLoad() {
			    GlobalVar.getRender().scene.SetState("FINAL_PODVAL");
			  }
			});
		}	
		
		
	}
	

	

}
