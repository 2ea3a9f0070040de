package candy.lite;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that owns every game and batch object, advances them once per frame and draws them in
 * layer order; nearly all of its state is touched from the GL thread through onDrawFrame.
 */
public class GLRender implements GLSurfaceView.Renderer {

	public static float CAMERA_X = 0, CAMERA_Y = 0;	//Для управления позицией камеры
	public static float ACCEL_V1 = 0, ACCEL_V2 = 0, ACCEL_V3 = 0;	//Для управления заначением от аксерометра (V1 - по Y, V2 - по X, V3 - по Z)
	public static Boolean PAUSE = false;	//Пауза игры
	public static String info = "";

	// Цвет очистки backbuffer (цвет фона)
	private float ccR = 1, ccG = 1, ccB = 1;

	//Массивы
	private ArrayList<GameObject> gameObjects = new ArrayList<GameObject>();	//Массив игровых объектов
	/**
	 * Objects queued here join gameObjects only at the start of the next updateGameObjects, so add
	 * calls made during iteration never modify the list being walked.
	 */
	private ArrayList<GameObject> newGameObjects = new ArrayList<GameObject>();	//Массив новых игровых объектов
	/**
	 * Queued removals are applied before insertions, so an object both removed and added in the
	 * same frame still ends up in the list.
	 */
	private ArrayList<GameObject> removedGameObjects = new ArrayList<GameObject>();	//Массив удаляемых игровых объектов

	private ArrayList<GameBatchObject> batchObjects = new ArrayList<GameBatchObject>();	//Массив пакетных игровых объектов
	private ArrayList<GameBatchObject> newBatchObjects = new ArrayList<GameBatchObject>();	//Массив новых пакетных игровых объектов
	private ArrayList<GameBatchObject> removedBatchObjects = new ArrayList<GameBatchObject>();	//Массив удаляемых пакетных игровых объектов

	private ArrayList<Texture> textures = new ArrayList<Texture>();	//Массив для хранения текстур
	private ArrayList<ShaderCustom> shaders = new ArrayList<ShaderCustom>();	//Массив со ссылками на шейдеры
	private ArrayList<Font> fonts = new ArrayList<Font>();	//Массив со ссылками на шрифты

	//Матрицы для OpenGL
	public float[] ProjMatrix = new float[16];
	public float[] ViewMatrix = new float[16];
	public float[] MVPMatrix = new float[16];

	public RectBuffer rectBuffer; //Отрисовка пакетических объектов
	public Rect2D rect2d; //Отрисовка простых объектов
	public Rect2DButton rect2dbutton; //Отрисовка кнопок
	public Rect2DSolid rect2dsolid; //Отрисовка цветаз ливок
	public Font systemfont; //Системный шрифт
	public Scene scene; //Менеджер сцен

	private boolean initRes = false; //Ресурсы проинициализированы первый раз? Если нет то придется их грузить
	
	//Отладочная инфа
	public int countBatchDrawCall = 0; //Количество отрисованных пакетов за кадр
	public int countDrawCall = 0; //Количество вызовов DrawCall за кадр
	public int countAddRect = 0; //Количество прямоугольников на кадр (за кадр)

	public float ratio; //Соотношение сторон

	//Для просчета количества кадров в секунду 
	public int fps = 0;
	public int fpscount = 0;
	private long lasttime_fps;

	public float touchX; //Координаты тача в пикселях
	public float touchY; 

	private float surfaceWidth; //Ширина сюраконтента в пикселях
	private float surfaceHeight;	//Высота сюраконтента в пикселях

	public float UIScale = 1; //Размер UI элементов (всяких там кнопок, джойстиков, текста)

	private float screenLife; //Время показа текста по центру экрана
	private ScreenText screenText; //Текст на экране
	private int screenMode = 0; //Текущий режим центрального текста
	public float screenBlackAlpha = 0; //Прозрачность затемнения экрана
	private Loader screenLoader; //Указатель на обработчик процедуры перехода на сцену

	//Добавить новый объект
	public void addGameObject(GameObject go) {
		newGameObjects.add(go);
	}

	//Удалить существующий объект
	public void removeGameObject(GameObject go) {
		removedGameObjects.add(go);
	}

	//Инициализировать новые объекты
	public void insertNewGameObjects() {
		if (!newGameObjects.isEmpty()) {
			for (GameObject gameObject : newGameObjects) {
				int i = 0;
				// Inserts after every object with an equal or lower layer_id, keeping the list
				// sorted by layer and preserving insertion order within a layer; e.g. layers
				// [0,1,1,3] plus a new 1 gives index 3.
				while (i < gameObjects.size() && gameObjects.get(i).layer_id <= gameObject.layer_id) {
					i++;
				}
				gameObjects.add(i, gameObject);
			}
			newGameObjects.clear();
		}
	}

	//Удалить помеченные объекты
	public void removeDeletedGameObjects() {
		if (!removedGameObjects.isEmpty()) {
			for (GameObject gameObject : removedGameObjects) {
				// ArrayList.remove drops only the first match, so an object queued twice is
				// removed once per entry.
				gameObjects.remove(gameObject);
			}
			removedGameObjects.clear();
		}
	}

	//Отрисовка всех 2D объектов
	public void renderGameObjects() {
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse) {
				gameObject.draw();
			}
		}
	}

	//Отрисовка всех UI объектов
	public void renderUI() {
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse) {
				gameObject.drawUI();
			}
		}
		// Fullscreen fade rectangle drawn over all UI, centred on the scene, with alpha taken from
		// screenBlackAlpha.
		if (screenBlackAlpha > 0) {
			rect2dsolid.SetDrawParam(0, 0, 0, 0);
			rect2dsolid.DrawRect(GlobalVar.sceneHalfWidth, GlobalVar.sceneHalfHeight, GlobalVar.sceneWidth,
					GlobalVar.sceneHeight, 0, 0, 0, screenBlackAlpha, 1, 1, 0);
		}
		// Text fades in while the screen is black (mode 2) and fades out while the screen lightens
		// (mode 3), 0.05 per frame, clamped to [0,1].
		if (screenMode == 2) {
			screenText.alpha += 0.05f;
			if (screenText.alpha > 1) {
				screenText.alpha = 1;
			}
			screenText.renderText();
		}
		if (screenMode == 3) {
			screenText.renderText();
			screenText.alpha -= 0.05f;
			if (screenText.alpha < 0) {
				screenText.alpha = 0;
			}
		}
	}

	//Обновление всех 2D объектов
	public void updateGameObjects() {
		removeDeletedGameObjects();
		insertNewGameObjects();
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse) {
				gameObject.enterFrame();
			}
		}
	}

	//Обновление всех UI объектов
	public void updateUI() {
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse) {
				gameObject.enterFrameUI();
			}
		}
		// Transition state machine: 0 idle, 1 darkening, 2 holding black for screenLife frames, 3
		// lightening. At 0.02 per frame, each fade takes about 50 frames.
		if (screenMode == 1) {
			screenBlackAlpha += 0.02f;
			if (screenBlackAlpha > 1) {
				screenBlackAlpha = 1;
				screenMode = 2;
			}
		}
		if (screenMode == 2) {
			// screenLife counts frames, not seconds; for example, time = 60 keeps the black screen
			// for 61 frames before the loader runs.
			screenLife--;
			if (screenLife < 0) {
				screenMode = 3;
				if (screenLoader != null) {
					// The loader runs once, while the screen is fully black, so the scene swap is
					// hidden behind the fade.
					screenLoader.onLoad();
				}
			}
		}
		if (screenMode == 3) {
			screenBlackAlpha -= 0.02f;
			if (screenBlackAlpha < 0) {
				screenBlackAlpha = 0;
				screenMode = 0;
			}
		}
	}

	//Получение объекта в определенном радиусе от позиции
	public GameObject getObjectInRadius(float cx, float cy) {
		GameObject res = null;
		// Keeps the closest interactive object whose hitbox radius contains the point; null if
		// none does.
		float max_dst_to_obj = 9999999.0f;
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse && gameObject.interactive) {
				// The query point is shifted by the object's click offset before measuring, which
				// places the hitbox centre at pos + offset.
				float dst_to_obj = gameObject.distance(cx - gameObject.objectRadius_x, cy - gameObject.objectRadius_y);
				if (max_dst_to_obj > dst_to_obj) {
					if (dst_to_obj < gameObject.objectRadius) {
						max_dst_to_obj = dst_to_obj;
						res = gameObject;
					}
				}
			}
		}
		return res;
	}

	//############################################   Пакетные объекты ############################################## 

	//Добавить пакетный объект в очередь
	public void addBatchObject(GameBatchObject go) {
		newBatchObjects.add(go);
	}

	//Пометить пакетный объект на удаление
	public void removeBatchObject(GameBatchObject go) {
		removedBatchObjects.add(go);
	}

	//Удалить помеченные пакетные объекты
	public void removeDeletedBatchObjects() {
		if (!removedBatchObjects.isEmpty()) {
			for (GameBatchObject gameObject : removedBatchObjects) {
				batchObjects.remove(gameObject);
			}
			removedBatchObjects.clear();
		}
	}

	//Инициализировать пакетные объекты
	public void insertNewBatchObjects() {
		if (!newBatchObjects.isEmpty()) {
			for (GameBatchObject gameObject : newBatchObjects) {
				int i = 0;
				// Same ordered insertion as game objects. Batches merge only when neighbours share
				// a texture and blend mode, so layer order decides how many draw calls are made.
				while (i < batchObjects.size() && batchObjects.get(i).layer_id <= gameObject.layer_id) {
					i++;
				}
				batchObjects.add(i, gameObject);
			}
			newBatchObjects.clear();
		}
	}

	//Чекноть коллизию пакетных объектов
	public void checkCollideBathObject(GameBatchObject current_obj, float distance, float kofw, float kofh) {
		for (GameBatchObject gameObject : batchObjects) {
			if (gameObject.inuse) {
				if (current_obj != gameObject) {
					// Distance is scaled per axis by kofw and kofh, so the test area is an
					// ellipse. The test uses strict less-than.
					if (Math.sqrt(((gameObject.posx - current_obj.posx) * kofw) * ((gameObject.posx - current_obj.posx) * kofw)
							+ ((gameObject.posy - current_obj.posy) * kofh)
							* ((gameObject.posy - current_obj.posy) * kofh)) < distance) {
						// Called once for each other active object in range, so a pair is reported
						// from both sides only if both objects run this check.
						current_obj.collide(gameObject);
					}
				}
			}
		}
	}

	//Обновить пакетные объекты
	public void updateBatchObjects() {
		removeDeletedBatchObjects();
		insertNewBatchObjects();
		for (GameBatchObject gameObject : batchObjects) {
			if (gameObject.inuse) {
				gameObject.enterFrame();
			}
		}
	}

	//Срисовать пакетные объекты
	public void renderBatchObjects() {
		//Бежим по всему списку объектов и если совпали шейдер и соответсвенно текстура перегоняем вместе
		rectBuffer.ClearRect();
		int countobj = batchObjects.size();
		for (int k = 0; k < countobj; k++) {
			GameBatchObject current_obj = batchObjects.get(k);
			GameBatchObject next_obj;
			// Looks ahead to the next object to decide whether the current batch can keep growing.
			if (k < countobj - 1) {
				next_obj = batchObjects.get(k + 1);
			} else {
				next_obj = null;
			}

			//Добавляем в пакет
			if (current_obj.inuse) {
				// Inactive objects add no rect, but they still take part in the flush decision
				// below, so they can split a batch.
				current_obj.draw();
			}

			//Анализируем текстуру
			if (next_obj == null) {
				// The last object always flushes what has been collected. An empty list makes no
				// draw call.
				rectBuffer.DrawRect(current_obj.texture.id, current_obj.blendmode);
				rectBuffer.ClearRect();
			} else {
				// Same texture and blend mode as the next object: keep accumulating rects without
				// drawing.
				if (current_obj.texture.id == next_obj.texture.id && current_obj.blendmode == next_obj.blendmode) {
				} else {
					rectBuffer.DrawRect(current_obj.texture.id, current_obj.blendmode);
					rectBuffer.ClearRect();
				}
			}
		}
	}

	//############################################   Общее ############################################## 

	//Запуск действия у всех активных объектов
	public void startActionGameObject(int ida) {
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse) {
				gameObject.startAction(ida);
			}
		}
	}

	//Запуск действия у всех пакетных обектов
	public void startActionBatchObject(int ida) {
		for (GameBatchObject gameObject : batchObjects) {
				// Unlike the game-object version, this reaches inactive batch objects too.
				gameObject.startAction(ida);
		}
	}

	//Вырубить все обекты
	public void shutdownAll() {
		for (GameObject gameObject : gameObjects) {
			// shutdown only marks objects for removal; they leave the lists on the next update.
			// Pending additions are dropped here directly.
			gameObject.shutdown();
		}
		for (GameBatchObject gameObject : batchObjects) {
			gameObject.shutdown();
		}
		newBatchObjects.clear();
		newGameObjects.clear();
	}

	//Вырубить все активные обекты
	public void shutdownActiveObjects() {
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse) {
				gameObject.shutdown();
			}
		}
		for (GameBatchObject gameObject : batchObjects) {
			if (gameObject.inuse) {
				gameObject.shutdown();
			}
		}
	}

	//Заморозить все обекты
	public void freezALL() {
		for (GameObject gameObject : gameObjects) {
			// Freezing stops both update and draw, because every loop checks inuse.
			gameObject.inuse = false;
		}
		for (GameBatchObject gameObject : batchObjects) {
			gameObject.inuse = false;
		}
	}

	//Разморозить все обекты
	public void unfreezALL() {
		for (GameObject gameObject : gameObjects) {
			gameObject.inuse = true;
		}
		for (GameBatchObject gameObject : batchObjects) {
			gameObject.inuse = true;
		}
	}

	//Добавляем указатель шейдера
	public void addShader(ShaderCustom shader) {
		shaders.add(shader);
	}

	//Добавляем указатель шрифта
	public void addFont(Font font) {
		fonts.add(font);
	}

	//Релиз шрифтов
	public void releaseFonts() {
		for (Font tex : fonts) {
			tex.ReleaseTexture();
		}
	}

	//Загрузка шрифтов
	public void loadFonts() {
		for (Font tex : fonts) {
			tex.CreateAtlas();
		}
	}

	//Добавляем указатель текстуры
	public void addTexture(Texture texture) {
		textures.add(texture);
	}

	//Поиск текстуры
	public Texture getTexture(int idResource) {
		for (Iterator<Texture> it = textures.iterator(); it.hasNext();) {
			Texture tex = it.next();
			if (tex.resId == idResource) {
				return tex;
			}
		}
		// getResourceEntryName throws for an id that isn't a resource, so a bad id fails here
		// instead of returning null.
		Log.e("CANDY ENGINE",
				"getTexture(" + GlobalVar.getContext().getResources().getResourceEntryName(idResource) + ") return NULL");
		return null;
	}

	//Очистить ссылки на текстуры и удалить саму текстуру из памяти
	public void clearAndReleaseTextures() {
		releaseTextures();
		textures.clear();
	}

	//Релиз текстур
	public void releaseTextures() {
		for (Texture tex : textures) {
			tex.ReleaseTexture();
		}
	}

	//Загрузка текстур
	public void loadTextures() {
		for (Texture tex : textures) {
			tex.loadTexture();
		}
	}

	/*#####################################################################################
	#																					  #
	# 												Loop и всякие там отрисовки и обновления   #
	#																					  #
	######################################################################################*/

	//На обновление
	public void UpdateGame() {
		//Проверить необходимость смены сцены
		scene.ChkChangeScene();

		//Обновить состояние объектов
		if (!PAUSE) {
			updateGameObjects();
			updateBatchObjects();
		}

		updateUI();
	}

	//Срисовка сцены
	public void RenderGame(GL10 unused) {

		//Обнуляем счетчики
		countDrawCall = 0;
		countBatchDrawCall = 0;
		countAddRect = 0;

		//Очистка
		GLES20.glClearColor(ccR, ccG, ccB, 1.0f);
		GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		//Рисуем простые объекты
		renderGameObjects();

		//Рисуем пакетный рендер
		renderBatchObjects();

		//Рисуем все UI
		renderUI();

		fpscount++;
		// The count is taken over a little more than one second, so fps is approximate.
		if (System.currentTimeMillis() - lasttime_fps > 1000) {
			lasttime_fps = System.currentTimeMillis();
			fps = fpscount;
			fpscount = 0;
		}

	}

	/*#####################################################################################
	#																					  #
	# 												Стандартные функции и методы OpenGL   #
	#																					  #
	######################################################################################*/

	public void onDrawFrame(GL10 unused) {
		UpdateGame();
		RenderGame(unused);
	}

	//Управление вьюпортом и проекцией
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		Log.v("CANDY ENGINE", "onSurfaceChanged(" + width + "," + height + ")");
		surfaceWidth = width; //Сохранить значения
		surfaceHeight = height;
		// Uniform fit: the smaller scale wins and the spare scene area becomes borders. e.g. scene
		// 800x480 on 1920x1080: scalex 2.4, scaley 2.25, borderWidth = (800-853.3)/2 = -26.7, so
		// the view grows to about 853 wide.
		float scalex=width/ GlobalVar.sceneWidth,scaley=height/ GlobalVar.sceneHeight;
        GlobalVar.borderWidth=0;
        GlobalVar.borderHeight=0;                // Поля

        // Если есть поля
        if (scalex<scaley){                                                // Фикс под ширину
        	// After scalex is set equal to scaley, the height check below can no longer fire, so
        	// at most one border is non-zero.
        	GlobalVar.borderWidth=((width/scalex)-(width/scaley))/2.0f;                        // Расчет полей
            scalex=scaley;                                        // Устанавливаем масштаб
        }

        if (scaley<scalex){                                                // Фикс под высоту
        	GlobalVar.borderHeight=((height/scaley)-(height/scalex))/2.0f;                    // Расчет полей
        }

        GlobalVar.viewWidth= GlobalVar.sceneWidth-(GlobalVar.borderWidth*2.0f); //Размер экрана
        GlobalVar.viewHeight= GlobalVar.sceneHeight-(GlobalVar.borderHeight*2.0f);
        GlobalVar.sceneHalfWidth= GlobalVar.sceneWidth*0.5f; //Размер экрана пополам
        GlobalVar.sceneHalfHeight= GlobalVar.sceneHeight*0.5f;
        GlobalVar.viewHalfWidth= GlobalVar.viewWidth*0.5f;
        GlobalVar.viewHalfHeight= GlobalVar.viewHeight*0.5f;

        // UI scales up on screens smaller than the scene height, capped to the range [1,1.3].
        UIScale = GlobalVar.sceneHeight / surfaceHeight;
        if (UIScale < 1)
        	UIScale = 1;
        if (UIScale > 1.3f)
        	UIScale = 1.3f;

		// Это устанавливает вьюпорт
		GLES20.glViewport(0, 0, width, height);

		// Матрица вида (камера)
		Matrix.setLookAtM(ViewMatrix, 0, 0.0f, 0f, 3.0f, 0f, 0f, 0.0f, 0.0f, 1.0f, 0.0f);

		ratio = (float) width / height;
		float near = 1.0f;
		float far = 4.0f;

		// Top and bottom are swapped so y grows downward, matching touch coordinates; the borders
		// shift the visible window.
		Matrix.orthoM(ProjMatrix, 0, GlobalVar.borderWidth, GlobalVar.borderWidth+ GlobalVar.viewWidth, GlobalVar.borderHeight+ GlobalVar.viewHeight, GlobalVar.borderHeight, near, far); // Стандартная прекция

		Matrix.multiplyMM(MVPMatrix, 0, ProjMatrix, 0, ViewMatrix, 0);

		GLES20.glDisable(GL10.GL_DEPTH_TEST);
	}

	//Создание поверхности
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// On recreating the GL context, old GL handles are invalid, so shaders, textures and fonts
		// are rebuilt from the stored lists.
		if (initRes) { //Ресурсы уже проинициализированы, перезагружаем их
			//Перегружаем все шейдеры
			for (ShaderCustom shader : shaders) {
				shader.reloadProgram();
			}
			releaseTextures();
			releaseFonts();
			loadTextures();
			loadFonts();
		} else {
			//Создаем рендеры
			PAUSE = false;
			// First creation only: renderers, the scene and the system font are built once, and
			// the game's resources and first scene are loaded.
			initRes = true;
			rect2d = new Rect2D();
			rectBuffer = new RectBuffer();
			rect2dbutton = new Rect2DButton();
			rect2dsolid = new Rect2DSolid();
			scene = new Scene();
			systemfont = new Font(35, "", Color.rgb(255, 255, 255), true, 0, Color.rgb(0, 0, 0), 0, 0, 0, Color.rgb(0, 0, 0));
			screenText = new ScreenText(systemfont, "");
			GlobalVar.onLoadResourse(); //Функция подгрузки своих шейдеров и ресурсов
			if (GlobalVar.getOnLoad() != null) {
				GlobalVar.getOnLoad().onLoad(); //Подгрузка сцены
			}
		}
	}

	/*#####################################################################################
	#																					  #
	# 													Работа с тачбачем и аксометром   #
	#																					  #
	######################################################################################*/

	public void onTouchEvent(MotionEvent event) {
		// Maps pixels into scene units using the same borders as the projection, so touches line
		// up with drawn objects.
		touchX = GlobalVar.borderWidth + (GlobalVar.viewWidth * (event.getX() / surfaceWidth));
		touchY = GlobalVar.borderHeight + (GlobalVar.viewHeight * (event.getY() / surfaceHeight));
		// Touches are ignored while the screen is darkening or fully black.
		if (screenMode == 0 || screenMode==3) {
			boolean isBtn = false;
			for (GameObject gameObject : gameObjects) {
				if (gameObject.inuse) {
					if (gameObject.chkButton(touchX, touchY)) {
						gameObject.touchScreen(touchX, touchY);
						isBtn = true;
					}
				}
			}
			// Buttons take priority: when any button claims the touch, other objects are not
			// notified, and when paused only buttons respond.
			if (!isBtn && !PAUSE) {
				for (GameObject gameObject : gameObjects) {
					if (gameObject.inuse) {
						gameObject.touchScreen(touchX, touchY);
					}
				}
			}
		}
	}

	//Значения от аксометра
	public void setAccel(float v1, float v2, float v3) {
		ACCEL_V1 = v1;
		ACCEL_V2 = v2;
		ACCEL_V3 = v3;
	}

	/*#####################################################################################
	#																					  #
	# 											Всякие там внутриигровые методы   #
	#																					  #
	######################################################################################*/

	//Запуск перехода между сценами с текстом по центру экрана
	public void changeScreen(String text, float time, Loader f) {
		screenText.text = text;
		screenText.alpha = 0;
		screenLife = time;
		screenLoader = f;
		screenMode = 1;
	}

	//Цвет очистки  backbuffer
	public void SetClearColor(float r, float g, float b) {
		ccR = r;
		ccG = g;
		ccB = b;
	}

	/*#####################################################################################
	#																					  #
	# 								Конструктор класса и т.п								  #
	#																					  #
	######################################################################################*/

	//Конструктор, пихаем сюды контекст
	public GLRender(Context context) {
		super();
		GlobalVar.setContext(context);
		GlobalVar.setRender(this);
	}
}
