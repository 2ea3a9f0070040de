/*
 * Wraps an OpenGL ES 2 texture built from an Android bitmap resource, registering itself with the
 * renderer so it can be released and reloaded later. If a load fails at full resolution, the
 * shared inSampleSize switches to 2 and the renderer releases and reloads all its textures, so
 * they then decode at half size. width and height are multiplied back by the sample size, so they
 * stay in full-resolution units.
 */
package candy.lite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

public class Texture
{
	public int id;
	public int width;
	public int height;
	public int frames;
	public int resId;
	private boolean repeat;
	/**
	 * Shared by every texture, and once set to 2 it is never reset here, so every later load also
	 * decodes at half size.
	 */
	public static int inSampleSize = 1;
	
	public Texture(int _resId,int _frames,boolean _repeat)
	{
		GlobalVar.getRender().addTexture(this);
		this.resId = _resId;
		this.frames = _frames;
		this.repeat = _repeat;
		// id stays 0 until loadBitmap gets a GL handle, so 0 marks a texture with no GL object.
		this.id = 0;
		this.loadTexture();
	}
	
	/**
	 * Wraps an already created GL texture name without decoding anything or registering with the
	 * renderer.
	 */
	public Texture(int _id)
	{
		this.id = _id;
		this.resId = 0;
		this.frames = 1;
		this.repeat = false;
	}	
	
	/**
	 * After deletion id is reset to 0, the same value that marks a texture not yet loaded.
	 */
	public void ReleaseTexture()
	{
		int[] textureHandle = new int[1];
		textureHandle[0] = this.id;
		GLES20.glDeleteTextures(1, textureHandle, 0);
		id = 0;		
	}
	
	public void loadTexture()
	{
		boolean result = loadBitmap();		
		// The fallback happens only once: when inSampleSize is already 2, a further failure is
		// only logged.
		if((result==false)&&(Texture.inSampleSize==1))
		{
			// узнаем почему бы.. возможно мало памяти. попробуем загрузить в два раза меньше текстурки
			Log.i("CANDY ENGINE", "sampleSize set 2");
			Texture.inSampleSize = 2;
			
			// освобождаем загруженные текстурки в видео памяти 
			GlobalVar.getRender().releaseTextures();
			// загружаем с новым значением inSampleSize
			GlobalVar.getRender().loadTextures();
		}
	}
	
	private boolean loadBitmap()
	{
		boolean statusOK = false;
		
		// A collection is requested before decoding a possibly large bitmap, and the loop after it
		// drains pending GL errors so the checks below see only this load's errors.
		System.gc();
		while (GLES20.glGetError()!=GLES20.GL_NO_ERROR);		
				
		BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
		// Keeps the resource at its stored pixel size instead of scaling it for screen density.
		factoryOptions.inScaled = false;
		factoryOptions.inSampleSize = Texture.inSampleSize;

		Bitmap bitmap = null;
		// Decoding can throw an Error such as OutOfMemoryError; catching it returns false so
		// loadTexture can retry at half size.
		try{
			bitmap = BitmapFactory.decodeResource(GlobalVar.getContext().getResources(), this.resId, factoryOptions);
		}
		catch(Error e)
		{
			Log.e("CANDY ENGINE", "decodeResource error="+e.getMessage());
			return statusOK;
		}

		if(bitmap==null)
		{
			Log.e("CANDY ENGINE", "bitmap == null");
		}
		else
		{
			int[] textureHandle = new int[1];
			GLES20.glGenTextures(1,textureHandle,0);
			int err = GLES20.glGetError();
			if(err != GLES20.GL_NO_ERROR)
			{
				Log.e("CANDY ENGINE", "glGenTextures/glGetError="+String.valueOf(err));
				bitmap.recycle();
			}
			else
			{
				if(textureHandle[0]!=0)
				{		
					this.id = textureHandle[0];
					// With inSampleSize 2, a 512x256 resource decodes to 256x128, and these fields
					// still read 512x256.
					this.width = bitmap.getWidth()*factoryOptions.inSampleSize;
					this.height = bitmap.getHeight()*factoryOptions.inSampleSize;
					
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
					
					GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
					GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
	
					if(this.repeat)
					{
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);       
					}
					else
					{
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
						GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);       
					}
					
					GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
				}				
				
				// The bitmap is recycled after texImage2D has copied its pixels into GL.
				bitmap.recycle();
				
				// A GL error from binding, parameters or upload makes the load report failure,
				// even though id may already hold the new handle.
				err = GLES20.glGetError();
				if(err != GLES20.GL_NO_ERROR)
				{
					Log.e("CANDY ENGINE", "glBindTexture/glGetError="+String.valueOf(err)+" (texture: "+GlobalVar.getContext().getResources().getResourceEntryName(this.resId)+")");
				}
				else
				{
					Log.v("CANDY ENGINE", "loadTexture("+GlobalVar.getContext().getResources().getResourceEntryName(this.resId)+","+this.frames+"); id="+this.id);
					statusOK = true;
				}
			}
		}
		
		return statusOK;
	}
}
