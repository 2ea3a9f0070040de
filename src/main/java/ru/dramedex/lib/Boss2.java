/*
 * Builds the second boss level: background, looping music, camera reset to 0, restart and pause
 * buttons, the swamp, babka, baran, enemies read from the level_boss2 JSON, an info popup, and a
 * Boss2_end at x 6100. Each frame it scrolls the background at a third of the camera speed in
 * texture units and drops a falling star every 41 frames near the baran.
 */
package ru.dramedex.lib;

import android.content.res.Resources;

import candy.lite.Button;
import candy.lite.ButtonCheckBox;
import candy.lite.GLRender;
import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.LabelPopup;
import candy.lite.Loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class Boss2 extends GameObject {

	private float timespawn = 0;
	public Game game;
	
	private ButtonCheckBox btnPause ;
	
	public Boss2_babka babka;
	public Boss2_baran baran;
	// конструктор
	public Boss2(Game g)
	{
		super(GlobalVar.getTexture(R.raw.boss2_bg), 400, 240, 1);
		
		game = g;
		GlobalVar.playMusic(R.raw.boss2_music, true);
		
		GLRender.CAMERA_X = 0;
		GLRender.CAMERA_Y = 0;
		
		float scalef= GlobalVar.getRender().UIScale;
		
		new Button(R.raw.restart, 
				GlobalVar.sceneWidth - GlobalVar.borderWidth - 25*scalef - 10, 
				25*scalef+5 + GlobalVar.borderHeight, 
				true, 120, new Loader() 
		{
			@Override
			public void onLoad() 
			{
				GLRender.PAUSE = false;
				// Restart clears pause, removes every object and builds a fresh level.
				GlobalVar.getRender().shutdownAll();
				
				new Boss2(game);	
			}
		});
		
		
		btnPause = new ButtonCheckBox(R.raw.pause_play,
				GlobalVar.sceneWidth - GlobalVar.borderWidth - 75*scalef - 20, 
				25*scalef+5 + GlobalVar.borderHeight, 
				true, 130, new Loader() 
		{
			@Override
			public void onLoad() 
			{
				// Pause follows the checkbox state.
				GLRender.PAUSE = btnPause.chk;
			}
		});
		
		
		new Boss2_boloto(this, g.bolotoRect);
		
		babka = new Boss2_babka(400, 350, this);
		
		baran = new Boss2_baran(400 + 200, 350, this); 
		
		
		
		loadLevel();
		
		new LabelPopup(game.gamefont1, GlobalVar.getString(R.string.boss2_info1), 400, 240, 5000, 200);
		
		new Boss2_end(6100, 400, this);
		
	
	}

	// процесс
	public void enterFrame()
	{

		// Parallax: a camera x of -3000 shifts the texture by 1.0.
		textureDisplacementX = (-GLRender.CAMERA_X)/3000f;
		
		timespawn++;
		if (timespawn > 40)
		{
			timespawn = 0;
			// Stars fall from y -25, with x spread from 150 left to 550 right of the baran.
			new Fall_star((float) (Math.random()*700 - 150 + baran.posx), -25);
		}
		
		super.enterFrame();
	}

	public void boss2_gameover()
	{
		GlobalVar.getRender().shutdownAll();
		
		GlobalVar.stopMusic();
		GlobalVar.playSound(R.raw.lose);
		
		new Boss2_Gameover(game);
	}

	public void loadLevel()
	{
		Resources res = GlobalVar.getContext().getResources();
		int id = GlobalVar.getContext().getResources().getIdentifier("level_boss2", "raw", GlobalVar.getContext().getPackageName());
		InputStream inputStream = res.openRawResource(id);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int ctr;
		try 
		{
			// The resource is copied byte by byte. If an IOException occurs, its trace is printed
			// and parsing goes on with the bytes read so far.
			ctr = inputStream.read();
			while (ctr != -1) 
			{
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		try 
		{
			// Each entry needs objID, objX and objY. ID 140 makes a frog, 150 a spider, and other
			// IDs are skipped. A JSONException stops the rest of the entries.
			JSONArray jArray = new JSONArray(byteArrayOutputStream.toString());
			for (int i = 0; i < jArray.length(); i++) 
			{	
				if ((jArray.getJSONObject(i).getInt("objID") == 140))
				{
					new Boss2_frog(jArray.getJSONObject(i).getInt("objX"), jArray.getJSONObject(i).getInt("objY"), this);
				}
				if ((jArray.getJSONObject(i).getInt("objID") == 150))
				{
					new Boss2_spider(jArray.getJSONObject(i).getInt("objX"), jArray.getJSONObject(i).getInt("objY"), this);
				}
				
			}
		} 
		catch (JSONException e)
		{e.printStackTrace();}
	}
	
}
