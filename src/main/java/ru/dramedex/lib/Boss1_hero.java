/*
 * The player character pushes a cart with a wheel, three watermelons and a separate head, and all
 * of these are repositioned relative to the body each frame. mode 0 walks toward the last touch x.
 * mode 1 (set by lose()) slides left and requests the game-over screen once. mode 2, set from
 * outside this class, lets a touch aim the head and fire a burst of Boss1_seed. When the three
 * borodaka are all beaten, mode 3 plays the win, slows the stone and, after 400 frames, moves on
 * to the next level and SCENE3.
 */
package ru.dramedex.lib;

import candy.lite.GameObject;
import candy.lite.GlobalVar;
import candy.lite.Loader;
import candy.lite.Texture;

// персонаж Батруна
public class Boss1_hero extends GameObject {

	private boolean attack = false;
	private float targetAn;
	private int timeAttack;
	
	public int mode = 0;
	private float touchX = 0;
	/**
	 * Guards lose() so the break sounds and dust play only once.
	 */
	private boolean isLose = false;
	private int timewin = 0;
	
	private GameObject wheel, watermelon1, watermelon2, watermelon3, tachka, head;
	
	private Texture texture_attack, texture_eat, texture_idle;
	
	private Game game;
	
	/**
	 * Makes sure changeScreen is requested only once, although mode 1 runs every frame.
	 */
	private boolean switchGameover = false;
	private Boss1 boss;
	// конструктор
	public Boss1_hero(float x, float y, Game gameUI, Boss1 boss)
	{
		super(GlobalVar.getTexture(R.raw.boss1_run), x, y, 5);
		
		game = gameUI;
		this.boss = boss;
		
		// параметры расчета
		autoanim = true;
		animspeed = 0.35f;
		enableCamera = true;
		
		wheel = new GameObject(GlobalVar.getTexture(R.raw.boss1_wheel), 480, 380, 6);
		wheel.enableCamera = true;
		
		watermelon1 = new GameObject(GlobalVar.getTexture(R.raw.boss1_watermelon), 480, 380, 8);
		watermelon1.enableCamera = true;
		watermelon2 = new GameObject(GlobalVar.getTexture(R.raw.boss1_watermelon), 480, 380, 9);
		watermelon2.angle = -1;watermelon2.scaleX = 0.6f; watermelon2.scaleY = 0.6f;
		watermelon2.enableCamera = true;
		watermelon3 = new GameObject(GlobalVar.getTexture(R.raw.boss1_watermelon), 480, 380, 7);
		watermelon3.scaleX = 0.7f;
		watermelon3.scaleY = 0.7f;
		watermelon3.angle = -1.5f;
		watermelon3.enableCamera = true;
		
		tachka = new GameObject(GlobalVar.getTexture(R.raw.boss1_tachka), 480, 380, 50);
		tachka.enableCamera = true;
		
		head = new GameObject(GlobalVar.getTexture(R.raw.boss1_head), 480, 380, 130);
		head.autoanim = true;head.pinponganim = true;
		head.enableCamera = true;
		head.animspeed = 0.35f;
		
		texture_attack = GlobalVar.getTexture(R.raw.boss1_head2);
		texture_eat = GlobalVar.getTexture(R.raw.boss1_head3);
		texture_idle = GlobalVar.getTexture(R.raw.boss1_head);
		
		// The hero starts with touchX equal to its own x, so it stands still until the first
		// touch.
		touchX = posx;
	}

	public void lose()
	{
		if (!isLose)
		{
			isLose = true;
			changeTexture(GlobalVar.getTexture(R.raw.boss1_lose), 90, 35);
			mode = 1;
			watermelon1.visible = false;
			watermelon2.visible = false;
			watermelon3.visible = false;
			tachka.visible = false;
			wheel.visible = false;
			head.visible = false;
			
			GlobalVar.playSound(R.raw.wood_break_sound);
			GlobalVar.playSound(R.raw.sheep_cry2);
			for (int i = 0; i < 15; i++)
				new Trace_stonedust(posx+50, posy+50,  (float) (Math.random()*1.8f + 0.4f), (float) (-Math.random()*12.0), 0.7f);
		}
	}
	
	// процесс
	public void enterFrame()
	{
	if (mode == 0)	
	{
		// движение Батруна
		float del = 6.5f;
		
		// Moves only when the gap is wider than one step, which stops jitter around the target.
		// Moving right also stops at x 700, so with touchX 710 and posx 700 the hero does not
		// move.
		if (touchX - posx > del) if (posx<700) posx+=del;
		if (touchX - posx < -del) posx-=del;
	}
		
	if (mode == 1)	
	{
		posx-=6;
		
		if (!switchGameover)
		{
			switchGameover = true;
			// boss1_gameover runs from the loader when the screen change fires, not right away.
			GlobalVar.getRender().changeScreen("", 0.0f, new Loader()
			{
				@Override
				public void onLoad() {
					boss1_gameover();
				}
			});	
		}
	}
	
	if (mode == 2)
	{
		if(posx<650) posx += 5;
		
		if (attack)
		{
			timeAttack++;
			
			// Frames 1 to 13 are the firing part; timeAttack % 3 == 0 at 3, 6, 9 and 12 gives four
			// seeds per attack.
			if (timeAttack <= 13)
			{
				head.changeTexture(texture_attack, 0, 5);
				// touchScreen only accepts 0 < targetAn < PI, so the head is mirrored when aiming
				// in the left half, between PI/2 and PI.
				head.mirrorX = (targetAn > Math.PI/2 && targetAn < Math.PI * 3/2);
				
				float seedx = 0, seedy = 0;
				if (head.mirrorX)
				{
					head.pivx = -18;
					head.angle = targetAn - 2.67035387f;
					
					// The seed spawns 60 units from the head, along the aim turned 0.45 rad to the
					// mirrored side. y is negated to match Boss1_seed, which moves by -sin(angle).
					seedx = (float) (Math.cos(targetAn + 0.45f) * 60);
					seedy = (float) (-Math.sin(targetAn + 0.45f) * 60);
				}
				else
				{
					head.pivx = 18;
					head.angle = targetAn - 0.47123892f;
					
					seedx = (float) (Math.cos(targetAn - 0.45f) * 60);
					seedy = (float) (-Math.sin(targetAn - 0.45f) * 60);
				}
				if (timeAttack%3 == 0)
				{
					GlobalVar.playSound(R.raw.blowgun);
					new Boss1_seed(head.posx + seedx, head.posy +seedy, targetAn, boss);
				}
			}
			else
			{
				// Frames 14 to 68 show the eating texture, with the sound on frame 14 only, and
				// frame 69 returns to idle and allows the next attack.
				if(timeAttack == 14) GlobalVar.playSound(R.raw.eat);
				head.changeTexture(texture_eat, 8, 15);
				head.pinponganim = false;
				head.mirrorX = false;
				head.angle = 0;
				head.pivx = 0;
				if (timeAttack > 68)
				{
					head.changeTexture(texture_idle,0,0);
					head.pinponganim = true;
					attack = false;
				}
				
			}
		}
		
		// Reaching this check only in mode 2 means the win can trigger once, because mode becomes
		// 3 right away.
		if (boss.borodaka1.lose && boss.borodaka2.lose && boss.borodaka3.lose)
		{
			mode = 3;
			new Level_complete(game.gamefont3);
			
			head.changeTexture(texture_idle,0,0);
			head.pinponganim = true;
			attack = false;
			head.mirrorX = false;
			head.angle = 0;
			head.pivx = 0;
			
			boss.stone.stone_spdX = -0.2f;
			boss.stone.angleSpd = 0.06f;
			
			GlobalVar.stopMusic();
			GlobalVar.playSound(R.raw.gamewin);
		}
	}
	
	if (mode == 3)	
	{
		boss.stone.angleSpd -= 0.0005f;
		boss.stone.stone_spdX -= 0.08f;
		if (boss.stone.stone_spdX < -6) boss.stone.stone_spdX = -6;
		if (boss.stone.angleSpd < 0) boss.stone.angleSpd = 0;
		
		// Setting timewin to -1000 means the next-level branch cannot fire again for another 1400
		// frames while the screen change is pending.
		timewin++;if (timewin > 400) {timewin = -1000;game.nextLevel();
			GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene3_frame1), 200, new Loader()
			{
				@Override
				public void onLoad() {
					GlobalVar.getRender().scene.SetState("SCENE3");
				}
			});
			
		}
	}
	
		// y eases toward 380 with ±3 of noise: from 350 it moves to about (700 + 380) / 3 = 360.
		posy = (float) ((posy*2f + 380 + Math.random()*6 - 3)/3);
		
		
		// The cart bobs with the body animation, one cosine cycle every 7 animpos units.
		tachka.posx = (float) (posx + 58 + Math.cos(animpos/7f*6.28f + 3)*1);
		tachka.posy = (float) (posy + 20 + Math.cos(animpos/7f*6.28f + 3)*0.5);
		wheel.posx = tachka.posx + 72;
		wheel.posy = tachka.posy + 24;
		wheel.angle -= 0.22f;
		
		watermelon1.posx = tachka.posx; watermelon1.posy = tachka.posy-40;
		watermelon2.posx = tachka.posx + 40; watermelon2.posy = tachka.posy-30;
		watermelon3.posx = tachka.posx + 30; watermelon3.posy = tachka.posy-50;
		
		head.posx = posx;
		head.posy = posy - 28;
		super.enterFrame();
		
	}

	public void boss1_gameover()
	{
		GlobalVar.getRender().shutdownAll();
		new Boss1_Gameover(game);
		GlobalVar.stopMusic();
		GlobalVar.playSound(R.raw.lose);
	}

	public void touchScreen(float x, float y)
	{
		touchX = x;
		
		if ( mode == 2 && !attack)
		{
			// The angle points from (posx, posy-20) to the touch with y flipped. A touch straight
			// above gives atan2 = PI/2, so targetAn = PI/2. A touch to the right at the same
			// height gives atan2 = PI, so targetAn = 0, which is rejected below.
			targetAn = (float) -(Math.atan2(posy-20 - y, posx - x) - Math.PI);
			
			// Only touches in the upper half-plane start an attack.
			if (targetAn > 0 && targetAn < Math.PI)
			{
				attack = true;
				timeAttack = 0;
			}
		}
	
		super.touchScreen(x, y);
	}
	
}
