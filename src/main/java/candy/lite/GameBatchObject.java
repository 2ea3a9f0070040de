package candy.lite;

import android.util.Log;

/**
 * Sprite drawn through the shared RectBuffer; draws combine with neighbours that have the same
 * texture and blend mode.
 */
public class GameBatchObject extends GameObject
{

	private RectBuffer rectBuffer = null; //Пакетный рендер
	public int id_object=0; //id объекта

	//Конструктор
	public GameBatchObject(Texture texturex, float posx, float posy, int layer)
	{
		super();
		if (texturex == null) {
			String errormsg = getClass().getName() + " - BatchObject with null texture!";
			Log.e("CANDY ENGINE", errormsg);
			throw new RuntimeException(errormsg);
		}
		if (texturex.id == 0) {
			String errormsg = getClass().getName() + " - BatchObject with idTexture = 0";
			Log.e("CANDY ENGINE", errormsg);
			throw new RuntimeException(errormsg);
		}

		texture = texturex; //Указатель на текстуру

		//Позиция и габариты на экране
		this.posx = posx;
		this.posy = posy;
		// Width is one animation frame: the texture's width divided by its frame count.
		this.width = (texture.width/texture.frames);
		this.height = texture.height;

		inuse = true; //Объект используется
		layer_id=layer; //Уровень отрисовки объекта

		rectBuffer=GlobalVar.getRender().rectBuffer; //Указатель на основной пакетный рендер

		// Registers itself with the renderer. The render and its rectBuffer must already exist, so
		// create these objects only after onSurfaceCreated.
		GlobalVar.getRender().addBatchObject(this); //Добавить объект в игру
	}

	//Что случается при соударении с другим пакетным объектом
	public void collide(GameBatchObject bullet) {
	}

	//Отрисовка объекта
	public void draw() {
		if (visible == true) { //Видимость
			if (enableCamera) { //Используется ли камера
				rectBuffer.AddRect(posx + GLRender.CAMERA_X, posy + GLRender.CAMERA_Y, //Отрисовка объекта с учетом камеры
						width, height, angle,
						pivx, pivy,
						texture.frames, animpos,
						colorA, mirrorX, mirrorY,
						scaleX, scaleY,
						0, 1, 0);
			} else {
				rectBuffer.AddRect(posx, posy,
						width, height, angle,
						pivx, pivy,
						texture.frames, animpos,
						colorA, mirrorX, mirrorY,
						scaleX, scaleY,
						0, 1, 0);
			}
		}
	}

	//Вырубаем к черту
	public void shutdown() {
		inuse = false;
		// Removal is deferred until the next updateBatchObjects.
		GlobalVar.getRender().removeBatchObject(this);
	}
}
