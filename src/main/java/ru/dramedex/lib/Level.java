/*
 * Builds one playable level and can rebuild it. loadLevel resets the camera, score and kasha/tort
 * flags, starts music, and creates the HUD (coin counter, restart and pause buttons), the hero,
 * background, water and tutorial pointers. It then reads the raw JSON resource named by levelname
 * and creates one object per entry, chosen by its objID. reloadLevel calls the renderer's
 * shutdownAll and stops the music before running loadLevel again. loadSky reads a second resource,
 * levelname plus "_sky", and spawns cloud and checkpoint objects tied to a BirdHero. addGold
 * shares the gold count with the coin_info text, so it needs loadLevel to have run first; the
 * constructor guarantees this.
 */
package ru.dramedex.lib;

import android.content.res.Resources;

import candy.lite.Button;
import candy.lite.ButtonCheckBox;
import candy.lite.GLRender;
import candy.lite.GlobalVar;
import candy.lite.Loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class Level {

	/**
	 * Replaced with a fresh manager on every loadLevel; it receives the static blocks, objID 0 to
	 * 19.
	 */
	public BlockManager blockManager;
	public Hero hero;
	public String levelname;
	/**
	 * Recreated on each load; addGold rewrites its text whenever gold changes.
	 */
	private CoinInfo coin_info;
	/**
	 * Reset to 0 at the start of every loadLevel, so a restart loses the gold collected in the
	 * run.
	 */
	private int gold = 0;
	/**
	 * Both reset to false on every load.
	 */
	public boolean kasha, tort;
	/**
	 * Kept as a field because its own callback reads btnPause.chk; the field is assigned before
	 * any press can fire the callback.
	 */
	private ButtonCheckBox btnPause;
	public Game game;
	
	public Level(String levelname, Game game){
		// game must be assigned before loadLevel, which reads game.gamefont1, game.current_level
		// and game.waterRect.
		this.game = game;
		this.levelname = levelname;
		loadLevel();	
	}
	
	public void addGold(int val){
		// Adds without bounds, so negative values lower the count; e.g. gold 3, addGold(2) gives 5
		// and the label "x 5".
		gold += val;
		coin_info.text = "x "+gold;
	}
	
	public int getGold(){
		return gold;
	}
	
	public void loadLevel(){
		
		//создаем менеджер для блоков уровня
		blockManager = new BlockManager();
		
		//сбрасываем позицию камеры
		GLRender.CAMERA_X = 0;
		// Camera goes back to the origin so a reload starts the view from the level's left edge.
		GLRender.CAMERA_Y = 0;
		
		gold = 0;
		
		kasha = false;
		tort = false;
		
		//включаем музыку
		GlobalVar.playMusic(R.raw.baran1, false);
		
		//информация о золоте
		coin_info = new CoinInfo(GlobalVar.borderWidth+28, GlobalVar.borderHeight+28, game.gamefont1);
		// Both buttons are placed from the right border; with sceneWidth 800, borderWidth 0 and
		// scalef 1, restart sits at x 765 and pause at x 705, both at y 30 plus borderHeight.
		float scalef = GlobalVar.getRender().UIScale;
		
		Button button = new Button(R.raw.restart, GlobalVar.sceneWidth-GlobalVar.borderWidth-25*scalef-10, 25*scalef+5+GlobalVar.borderHeight, true, 120, new Loader() {
			@Override
			public void onLoad(){
				// Clears the pause first, so a restart pressed while paused begins the new run
				// unpaused.
				GLRender.PAUSE = false;
				reloadLevel();
			}
		});
		
		btnPause = new ButtonCheckBox(R.raw.pause_play, GlobalVar.sceneWidth-GlobalVar.borderWidth-75*scalef-20, 25*scalef+5+GlobalVar.borderHeight, true, 130, new Loader() {
			@Override
			public void onLoad(){
				// The global pause mirrors the checkbox state after each press.
				GLRender.PAUSE = btnPause.chk;
			}
		});
		
		//загружаем игровые объекты

		hero = new Hero(100, 350, this);
		
		//Background
		new Background(game);
		
		//Water
		new Water(game.waterRect);
		
		//Info
		if(this.game.current_level == 1){
			// Tutorial pointers exist only for levels 1 and 2; the numbers are world coordinates,
			// not screen coordinates.
			new Info_pointer(GlobalVar.getTexture(R.raw.info1), 529, 337, GlobalVar.getString(R.string.info1), this);
			new Info_pointer(GlobalVar.getTexture(R.raw.info2), 4883, 134, GlobalVar.getString(R.string.info2), this);
			new Info_pointer(GlobalVar.getTexture(R.raw.info3), 7140, 335, GlobalVar.getString(R.string.info3), this);
		}
		if(this.game.current_level == 2){
			new Info_pointer(GlobalVar.getTexture(R.raw.info4), 447, 336, GlobalVar.getString(R.string.info4), this);
			new Info_pointer(GlobalVar.getTexture(R.raw.info5), 10549, 336, GlobalVar.getString(R.string.info5), this);
			new Info_pointer(GlobalVar.getTexture(R.raw.info6), 12800, 336, GlobalVar.getString(R.string.info6), this);
		}
		
		//загружаем уровень
		Resources res = GlobalVar.getContext().getResources();
		// If no raw resource has this name, getIdentifier returns 0 and openRawResource throws
		// Resources.NotFoundException, which is not caught here.
		int id = GlobalVar.getContext().getResources().getIdentifier(levelname, "raw", GlobalVar.getContext().getPackageName());
		InputStream inputStream = res.openRawResource(id);
		 
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	 
		int ctr;
		try {
		    // Copies the stream one byte at a time. On an IOException the trace is printed and
		    // parsing goes on with whatever bytes were read.
		    ctr = inputStream.read();
		    while (ctr != -1) {
		    	byteArrayOutputStream.write(ctr);
		        ctr = inputStream.read();
		    }
		    inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		JSONArray jArray;
		try {
			// toString decodes the bytes with the platform default charset. A malformed array or
			// an entry missing a required key throws JSONException, which ends the loop at that
			// entry; objects already created stay in place.
			jArray = new JSONArray(byteArrayOutputStream.toString());
			//добавляем в массив объекты уровня
			for (int i = 0; i < jArray.length(); i++) {
				//статитческие блоки
				if(jArray.getJSONObject(i).getInt("objID")>=0 && jArray.getJSONObject(i).getInt("objID")<20){
					// Each entry is tested against every if in turn, not an else chain, so an
					// objID that matches no branch is skipped silently. Block ids also carry
					// mirror flags and an angle; most other ids use only position.
					blockManager.addBlock(
						jArray.getJSONObject(i).getInt("objID"),
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						jArray.getJSONObject(i).getBoolean("mirrorX"),
						jArray.getJSONObject(i).getBoolean("mirrorY"),
						(float) jArray.getJSONObject(i).getDouble("angle")
					);
				}
				//фонтанчики ежиков
				if(jArray.getJSONObject(i).getInt("objID")==20){
					// The new object's reference is not kept here; the Level is passed so the
					// object can reach level state.
					new Fontan(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//птица
				if(jArray.getJSONObject(i).getInt("objID")==30){
					new Bird(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//цапля
				if(jArray.getJSONObject(i).getInt("objID")==40){
					new Heron(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//страус
				if(jArray.getJSONObject(i).getInt("objID")==50){
					new Ostrich(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//черепаха
				if(jArray.getJSONObject(i).getInt("objID")==60){
					new Turtle(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//стрелка
				if(jArray.getJSONObject(i).getInt("objID")==61){
					new Arrow(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//стрелка2
				if(jArray.getJSONObject(i).getInt("objID")==62){
					new Arrow2(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//Attention!
				if(jArray.getJSONObject(i).getInt("objID")==63){
					new Attention(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//крокодил
				if(jArray.getJSONObject(i).getInt("objID")==64){
					new Crocodile(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//флаг
				if(jArray.getJSONObject(i).getInt("objID")==65){
					new Flag_end(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//ракета
				if(jArray.getJSONObject(i).getInt("objID")==70){
					new Rocket(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//белка
				if(jArray.getJSONObject(i).getInt("objID")==80){
					new Squirrel(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//камень
				if(jArray.getJSONObject(i).getInt("objID")==90){
					new StoneLeft(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//камень справа
				if(jArray.getJSONObject(i).getInt("objID")==91){
					new StoneRight(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//борода каменная
				if(jArray.getJSONObject(i).getInt("objID")==100){
					new Borodaka(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//кактус
				if(jArray.getJSONObject(i).getInt("objID")==110){
					// Cactus ids 110, 111 and 112 differ only in the leading number (280, 281,
					// 282), the texture (cactus150, 100, 50) and the trailing number (50, 35, 18).
					new Cactus(
							280,
							GlobalVar.getTexture(R.raw.cactus150),
							jArray.getJSONObject(i).getInt("objX"),
							jArray.getJSONObject(i).getInt("objY"),
							jArray.getJSONObject(i).getBoolean("mirrorX"),
							jArray.getJSONObject(i).getBoolean("mirrorY"),
							(float) jArray.getJSONObject(i).getDouble("angle"),
						    this,
						    50
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==111){
					new Cactus(
							281,
							GlobalVar.getTexture(R.raw.cactus100),
							jArray.getJSONObject(i).getInt("objX"),
							jArray.getJSONObject(i).getInt("objY"),
							jArray.getJSONObject(i).getBoolean("mirrorX"),
							jArray.getJSONObject(i).getBoolean("mirrorY"),
							(float) jArray.getJSONObject(i).getDouble("angle"),
							this,
						    35
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==112){
					new Cactus(
							282,
							GlobalVar.getTexture(R.raw.cactus50),
							jArray.getJSONObject(i).getInt("objX"),
							jArray.getJSONObject(i).getInt("objY"),
							jArray.getJSONObject(i).getBoolean("mirrorX"),
							jArray.getJSONObject(i).getBoolean("mirrorY"),
							(float) jArray.getJSONObject(i).getDouble("angle"),
						    this,
						    18
					);
				}
				//шар
				if(jArray.getJSONObject(i).getInt("objID")==113){
					new Balls(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//гелий
				if(jArray.getJSONObject(i).getInt("objID")==114){
					new Helium(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//монета
				if(jArray.getJSONObject(i).getInt("objID")==120){
					new Coin(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//золото
				if(jArray.getJSONObject(i).getInt("objID")==130){
					new Gold(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//декорации
				
				//цветы
				if(jArray.getJSONObject(i).getInt("objID")==160){
					// Decorations get no Level reference, only a texture and a position.
					new Env_flower(
						GlobalVar.getTexture(R.raw.env_flower),
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				//цветы2
				if(jArray.getJSONObject(i).getInt("objID")==170){
					Env_flower flower =
					new Env_flower(
						GlobalVar.getTexture(R.raw.env_flower),
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
					// Ids 170, 180, 190 and 200 all use the env_flower texture and differ only in
					// the animpos set after construction (1, 3, 4, 2); id 160 keeps the
					// constructor's default.
					flower.animpos = 1;
				}
				//камень
				if(jArray.getJSONObject(i).getInt("objID")==180){
					Env_stone stone =
					new Env_stone(
						GlobalVar.getTexture(R.raw.env_flower),
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
					stone.animpos = 3;
				}
				//камень2
				if(jArray.getJSONObject(i).getInt("objID")==190){
					Env_stone stone =
					new Env_stone(
						GlobalVar.getTexture(R.raw.env_flower),
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
					stone.animpos = 4;
				}
				//пенек
				if(jArray.getJSONObject(i).getInt("objID")==200){
					Env_penek penek =
					new Env_penek(
						GlobalVar.getTexture(R.raw.env_flower),
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
					penek.animpos = 2;
				}
				//дерево
				if(jArray.getJSONObject(i).getInt("objID")==210){
					new Env_tree(
						GlobalVar.getTexture(R.raw.env_tree),
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				//кашка
				if(jArray.getJSONObject(i).getInt("objID")==320){
					// Kasha and Tort set the matching Level flag when the hero picks them up;
					// the flags start false in this method.
					new Kasha(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//тортик
				if(jArray.getJSONObject(i).getInt("objID")==330){
					new Tort(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//сам домик		
				if(jArray.getJSONObject(i).getInt("objID")==220){
					new Home_final(
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY"),
						this
					);
				}
				//старт героя
				if(jArray.getJSONObject(i).getInt("objID")==900){
					// If the data holds several 900 entries, the last one wins; with none, the
					// hero stays at 100,350.
					hero.posx = jArray.getJSONObject(i).getInt("objX");
					hero.posy = jArray.getJSONObject(i).getInt("objY");					
				}
			}
		} catch (JSONException e) {
			// Only parse errors reach here; whatever loaded before the failing entry remains
			// playable.
			e.printStackTrace();
		}
	}
	
	public void reloadLevel(){
		// Runs teardown and music stop before loadLevel, which creates its objects and starts the
		// track again.
		GlobalVar.getRender().shutdownAll();
		GlobalVar.stopMusic();
		loadLevel();
	}
	
	//загрузка неба для полета птицы
	public void loadSky(BirdHero birdhero){
		Resources res = GlobalVar.getContext().getResources();
		// Sky data uses the same JSON entry layout as the level but its own objID table, separate
		// from the level ids.
		int id = GlobalVar.getContext().getResources().getIdentifier(levelname+"_sky", "raw", GlobalVar.getContext().getPackageName());
		InputStream inputStream = res.openRawResource(id);
		 
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	 
		int ctr;
		try {
		    ctr = inputStream.read();
		    while (ctr != -1) {
		    	byteArrayOutputStream.write(ctr);
		        ctr = inputStream.read();
		    }
		    inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		JSONArray jArray;
		try {
			jArray = new JSONArray(byteArrayOutputStream.toString());
			//добавляем в массив объекты уровня
			for (int i = 0; i < jArray.length(); i++) {
				// Ids 10 to 80 each create one cloud class bound to birdhero at the entry's
				// position.
				if(jArray.getJSONObject(i).getInt("objID")==10){
					new Bird_cloud_custom(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==20){
					new Bird_cloud_20(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==21){
					new Bird_cloud_21(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==22){
					new Bird_cloud_22(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==30){
					new Bird_cloud_30(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==31){
					new Bird_cloud_31(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==32){
					new Bird_cloud_32(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==33){
					new Bird_cloud_33(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==34){
					new Bird_cloud_34(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==35){
					new Bird_cloud_35(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==50){
					new Bird_cloud_50(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==60){
					new Bird_cloud_60(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==70){
					new Bird_cloud_70(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}
				if(jArray.getJSONObject(i).getInt("objID")==80){
					new Bird_cloud_end(
						birdhero,
						jArray.getJSONObject(i).getInt("objX"),
						jArray.getJSONObject(i).getInt("objY")
					);
				}

				//чекпоинт
				if(jArray.getJSONObject(i).getInt("objID")==90){
					// A checkpoint is made only if it lies beyond the bird's current checkpointX,
					// and it is always placed at y 240, whatever objY says; e.g. with checkpointX
					// 3000, entries at 2000 and 5000 yield only the one at 5000.
					if(birdhero.birdsky.bird.checkpointX<jArray.getJSONObject(i).getInt("objX")){
						new Bird_checkpoint(
							birdhero,
							jArray.getJSONObject(i).getInt("objX"),
							240
						);
					}
				}
			}
		} catch (JSONException e) {
			// As in loadLevel, a parse error stops spawning at the failing entry.
			e.printStackTrace();
		}
	}
	
}
