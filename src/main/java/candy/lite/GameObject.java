package candy.lite;

import android.util.Log;

/**
 * Base sprite. The textured constructor registers the object with the renderer; the empty one
 * registers nothing.
 */
public class GameObject
{
	//Позиция и габариты
	public float posx,posy,width,height;
	
	public int layer_id; //Уровень наложения спрайтов

	public boolean inuse=false; //Используется ли спрайт
	
	public int blendmode=0; //Как расчитывать отрисовку
	
	public float pivx=0,pivy=0; //Точка вращения
	
	public float angle=0; //Угол поворота
	
	public float animpos=0; //Текущий фрейм спрайта
	
	//Цвет и прозрачность
	public float colorR=1,colorG=1,colorB=1,colorA=1;
	
	//Смещения текстуры и параметры скалирования
	public float textureDisplacementX=0,textureDisplacementY=0;
	public float textureScaleX=1,textureScaleY=1;
	
	public Texture texture=null; //Указатель на текстуру
	
	private Rect2D rect2d=null; //Рендер для 2D обектов
	
	public float animspeed=0.3f; //Скорость анимации
	public boolean autoanim=false; //Автоматически анимировать текстуру
	public boolean pinponganim=false; //Анимировать уникально (туда сюда)
	public float anim_direction=1; //1 или -1

	public boolean mirrorX=false, mirrorY=false;

	public float scaleX=1,scaleY=1;

	public boolean enableCamera=false; //Использовать для расчета положения данную камеру
	
	public float textCorrectX=0,textCorrectY=0; //Коррекция текстуры по x и y в пикселях

	public boolean interactive=false; //Обект реагирует на автокликер
	public boolean visible=true; //Отрисовывать ли обект

	protected float objectRadius=0; //Радиус хитбокса (для автокликера)
	protected float objectRadius_x=0,objectRadius_y=0; //Смещение положения кликера относительно позиции объекта

	//Расчитать расстояние до точки
	public float distance(float x,float y) {
		return (float) Math.sqrt(Math.pow(posx-x, 2)+Math.pow(posy-y, 2));
	}

	//Расстояние между двумя точками
	public float distanceP2P(float x1,float y1,float x2,float y2) {
		return (float) Math.sqrt(Math.pow(x2-x1, 2)+Math.pow(y2-y1, 2));
	}

	//Видимость с камеры
	public void setVisibleOnCamera(float distance) {
		// Visibility is tested in a square around the point (400,240) offset by the camera; the
		// check is strict.
		if (Math.abs(-GLRender.CAMERA_X+400.0f-posx)<distance) {
			if (Math.abs(-GLRender.CAMERA_Y+240.0f-posy)<distance) {
				visible=true;				
			} else {visible=false;}
		} else {visible=false;}
	}

	//Конструктор
	public GameObject() {
		super();
	}
	
	public GameObject(Texture texturex,float posx,float posy,int layer)
	{
		super();
		if (texturex==null) {
			String errormsg=getClass().getName()+" - startupGameObject with null texture!";
			Log.e("CANDY ENGINE",errormsg);
			throw new RuntimeException(errormsg);
		}
		if (texturex.id==0) {
			String errormsg=getClass().getName()+" - startupGameObject with idTexture = 0";
			Log.e("CANDY ENGINE",errormsg);
			throw new RuntimeException(errormsg);			
		}
		
		texture=texturex;
		
		//Позиция и габариты на экране
		this.posx=posx;
		this.posy=posy;
		this.width=(texture.width/texture.frames);
		this.height=texture.height;
		
		inuse=true;
		layer_id=layer;
		
		rect2d=GlobalVar.getRender().rect2d; //Указатель на основной класс для отрисовки
		
		GlobalVar.getRender().addGameObject(this); //Добавить объект в игру
	}

	//Отключить объект и пометить на удаление из игры
	public void shutdown() {
		inuse=false;
		GlobalVar.getRender().removeGameObject(this);
	}
	
	//Происходит на каждом кадре
	public void enterFrame()
	{
		if(autoanim==true) { //Если нужно соответсвенно анимировать текстуру
			animpos+=animspeed*anim_direction;
			// Looping wraps to 0. Ping-pong reverses at frames, so animpos can momentarily equal
			// frames, one past the last frame index.
			if (animpos>=texture.frames){
				if (pinponganim==true) {
					animpos=texture.frames;	
					anim_direction=-1.0f;
				} else {				
					animpos=0;
				}
			}
			if (animpos<0) {
				if (pinponganim==true) {
					animpos=0;
					anim_direction=1.0f;
				} else {					
					// Running in reverse without ping-pong wraps to frames, not frames-1.
					animpos=texture.frames;
				}						
			}
		}
	}

	//Происходит на каждом кадре (логика по UI) <- Отрисовка не здесь
	public void enterFrameUI() {
	}

	//Происходит на каждом кадре (Отрисовка)
	public void draw() {
		if (visible==true) {
			rect2d.SetDrawParam(texture.id,blendmode,colorR,colorG,colorB,textureDisplacementX,textureDisplacementY,textureScaleX,textureScaleY);
			if (enableCamera==true) {
				rect2d.DrawRect(posx + GLRender.CAMERA_X+textCorrectX,posy + GLRender.CAMERA_Y+textCorrectY,width,height,angle,pivx,pivy,texture.frames,animpos,colorA,mirrorX,mirrorY,scaleX,scaleY);
			} else {
				rect2d.DrawRect(posx+textCorrectX,posy+textCorrectY,width,height,angle,pivx,pivy,texture.frames,animpos,colorA,mirrorX,mirrorY,scaleX,scaleY);
			}
		}
	}

	//Происходит на каждом кадре (Отрисовка UI поверх всего)
	public void drawUI() {
		
	}

	//Изменение спрайта
	public void changeTexture(Texture newtex,float corX,float corY) {
		// Changing to the same texture is ignored, so the animation is not restarted and the
		// corrections are not updated.
		if (texture!=newtex) {
			texture=newtex;
			animpos=0;
			anim_direction=1.0f;
			this.width=(texture.width/texture.frames);
			this.height=texture.height;
			textCorrectX=corX;
			textCorrectY=corY;
		}
	}

	//Автоматический вызов действий
	public void startAction(int aid) {
	}

	//Обработчик кликов по экрану
	public void touchScreen(float touchX, float touchY) {
	}

	//Чек кнопок на нажатие отдельную функцию (только для кнопок UI)
	public boolean chkButton(float touchX, float touchY) {
		// The default claims no touch; buttons override this to gain priority in onTouchEvent.
		return false;
	}
}
