package candy.lite;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Batches up to 256 textured quads into one vertex array and draws them with a single
 * glDrawElements call; AddRect fills the array, DrawRect sends it, ClearRect resets the count for
 * the next batch.
 */
public class RectBuffer {
	
    private ShaderRectBuffer shader;	 

    private FloatBuffer mTriangleVertices;	 

    //x,y (локальные координаты), tx,ty (текстурные координаты), alpha (альфа-канал)	
    private float [] vertices; //каждый спрайт задаётся 4 вершинами по 5 значений (x,y,tx,ty,alpha)
    /**
     * Indices are fixed at construction and never change, so only the vertex data has to be
     * rebuilt each batch.
     */
    private short [] qindex; //массив индексов
    private ShortBuffer indexBuffer; //массив индексов для буфера
    
    private float rotx; //переменные для процедуры вращения
    private float roty; //переменные для процедуры вращения
    
    /**
     * Number of quads written since the last ClearRect; it stays at MAXcountRect or below because
     * AddRect drops any quad past that limit.
     */
    private int countRect; //сколько добавлено
    private final int MAXcountRect = 256; //размер буфера по умолчанию

    public RectBuffer() {
    	countRect = 0;
		
		// Шейдерная программа
	    shader = new ShaderRectBuffer(); 	
	    
		//Зарезервируем как максимум на 256 спрайтов
		vertices = new float[MAXcountRect*4*5];
	       
        // Direct buffer in native byte order, as GL reads client memory for glVertexAttribPointer;
        // 256*4*5 floats at 4 bytes each is 20480 bytes.
        mTriangleVertices = ByteBuffer.allocateDirect(
                vertices.length * 4).order(
                ByteOrder.nativeOrder()).asFloatBuffer();
        mTriangleVertices.position(0);
        
        
        // Each quad uses two triangles over its 4 vertices, 0-1-2 and 1-3-2, so quad i starts at
        // index i*6 and vertex i*4; the highest index, 1023, fits in a short.
        qindex = new short[MAXcountRect*6]; ///0,1,2, 1,3,2, 4,5,6, 5,7,6, ...

	    for (int i=0; i<MAXcountRect; i++) {
	        qindex[i*6+0] = (short) (i*4+0);
	        qindex[i*6+1] = (short) (i*4+1);
	        qindex[i*6+2] = (short) (i*4+2);
	        qindex[i*6+3] = (short) (i*4+1);
	        qindex[i*6+4] = (short) (i*4+3);
	        qindex[i*6+5] = (short) (i*4+2);
	    }
         
        // Two bytes per index to match GL_UNSIGNED_SHORT in glDrawElements; the position is reset
        // so GL reads from the first index.
        indexBuffer = ByteBuffer.allocateDirect(qindex.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(qindex);
        indexBuffer.position(0);        
   }
	
	/**
	 * Does nothing when no quads were added. The whole vertex array is uploaded but only
	 * countRect*6 indices are drawn, so data left over from earlier batches is never rendered.
	 */
	public void DrawRect(int idTexture, int blendmode) {
		if (countRect != 0) {
	     
            //сделаем эту текстуру активной
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, idTexture);         
            
            //возьмем массив вершин и запишем его в буфер vertices для отображения
            mTriangleVertices.clear();
            // The put below moves the position to the end, so it has to be reset before each
            // attribute pointer is set.
            mTriangleVertices.position(0);
            mTriangleVertices.put(vertices); 
            mTriangleVertices.position(0);
                        
            //подключим нашу шейдерную программу
            GLES20.glUseProgram(shader.getId());

            GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
            GLES20.glEnableVertexAttribArray(shader.aTextureHandle);
            GLES20.glEnableVertexAttribArray(shader.aAlphaHandle);
            
            //----- координаты X,Y
            // каждая вершина - пять элементов: x,y (локальные координаты), tx,ty (текстурные координаты), color 
            //offset - это откуда начинать читать данные (нулевой)
            //stride - каков размер любой n-ной группы данных (5 элементов по четыре байта)
            mTriangleVertices.position(0);
    	    // Stride is 20 bytes, five floats per vertex; the position offset selects the field, 0
    	    // for x,y, 2 for tx,ty and 4 for alpha.
    	    GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 20, mTriangleVertices);
   	         
    	    //----- координаты TX,TY
    		mTriangleVertices.position(2);/* +2 */
    	    GLES20.glVertexAttribPointer(shader.aTextureHandle, 2, GLES20.GL_FLOAT, false,	20, mTriangleVertices);    	    
 
    	    //----- color
    		/* +4 */
    		mTriangleVertices.position(4);
    	    GLES20.glVertexAttribPointer(shader.aAlphaHandle, 1, GLES20.GL_FLOAT, false, 20, mTriangleVertices);    	    
    	    
    	    //задаём функцию смешивания
    	    GLES20.glEnable(GLES20.GL_BLEND);

    	    //blendmode:
    	    // 0 - первый слой поверх заднего фона. 
    	    // 1 - с прозрачностью слоя
    	    // 2 - полупрозрачность с яркостью цвета.
    	    
        	if (blendmode == 0) {
        	    //<--  первый слой поверх второго
                GLES20.glBlendFunc(GLES20.GL_ONE,GLES20.GL_ONE_MINUS_SRC_ALPHA); 
        	}
        	
    	    // Any blendmode other than 0, 1 or 2 leaves whatever blend function was set last.
    	    if (blendmode == 1) GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    	    if (blendmode == 2) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);

    	    //рисуем спрайты
    	    // 4 - (GLES20.GL_TRIANGLES)
    	    GLES20.glDrawElements(GLES20.GL_TRIANGLES, countRect*6, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
    	    
            // отключим функции смешивания
    	    GLES20.glDisable(GLES20.GL_BLEND);	        	    
    	    
    	    // The attribute arrays are disabled again so other shaders that don't use these
    	    // handles draw unaffected.
    	    GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
    	    GLES20.glDisableVertexAttribArray(shader.aTextureHandle);
    	    GLES20.glDisableVertexAttribArray(shader.aAlphaHandle);

    	    // Counts one draw call per non-empty batch.
    	    GlobalVar.getRender().countBatchDrawCall++;
		}
        
	}
	
    /**
     * Only the counter is reset; stale vertex data stays in place and is overwritten by later
     * AddRect calls.
     */
    public void ClearRect() {
    	countRect=0;
    }
	
	//процедура поворота точки (PX,PY) относительно центра CX,CY.
	public void RotPoint(float PX, float PY, float CX, float CY, float cAng, float sAng) {
        float DX = PX - CX;
        float DY = PY - CY;
		// Only x is divided by ratio; AddRect multiplies the half-width and pivot x by ratio
		// beforehand, so rotation happens in square units and x goes back into clip space.
		rotx = (DX * cAng - DY * sAng) / GlobalVar.getRender().ratio + CX;
		roty = (DX * sAng + DY * cAng)  + CY;
	}

    //Добавим спрайт
    public void AddRect(float X, float Y, float Width, float Height, float angle, float pivotx,	float pivoty, 
	        float frames, float animpos, float colorA, boolean inverseX, boolean inverseY, 
	        float scaleX, float scaleY, float top, float bottom, float onepixel) {
		//не воссоздавать(не добавлять) меш при выходе за размер буфера по умолчанию
		if (countRect < MAXcountRect) {
			//увеличим счетчик меша
	        GlobalVar.getRender().countAddRect++;
	        
	        // Если граница шага анимации вышла за пределы возможного, подставем максимум
	        if (((int)animpos)>=frames)  animpos = frames-1;
	        // animpos is clamped to frames-1 and 0; with frames 4 and animpos 7.5 it becomes 3,
	        // giving u from 0.75 to 1.0.
	        if (animpos < 0) animpos = 0;
	        
	        //Кадр анимации
	        float tx1 = (1F / frames) * (int)animpos + onepixel;
	        // onepixel shrinks the frame inward on both sides so neighbouring frames don't bleed
	        // in at the edges.
	        float tx2 = (1F / frames) * ((int)animpos+1) - onepixel;
	        

	        //------------------- просчитываем плоскость-------------------
	        float iWidth = Width * scaleX ;
	        float iHeight = Height * scaleY ;
	        // A negative extent swaps the corners in the same vertex slots, which mirrors the
	        // texture.
	        if (inverseX) iWidth = (-1) * iWidth; 
	        if (inverseY) iHeight = (-1) * iHeight; 
	        
            // Corner order is bottom-left, top-left, bottom-right, top-right, matching the 0-1-2 /
            // 1-3-2 index pattern.
            float p1x, p1y, p4x, p4y, p3x, p3y, p2x, p2y;
	        
	        //Если спрайт повёрнутый
	        if (angle != 0) {
	    		//преобразуем координаты в проекцию
	        	float vhW = iWidth/GlobalVar.viewWidth*GlobalVar.getRender().ratio; 
	        	// Width/height are divided by the full view size, which gives half-extents in clip
	        	// units (range 2), so X±vhW spans Width pixels.
	        	float vhH = iHeight/GlobalVar.viewHeight;
	             
            	// Maps scene coordinates to clip space with the scene centre at 0 and y flipped so
            	// it points up.
            	float newX = (X-GlobalVar.sceneHalfWidth)/GlobalVar.viewHalfWidth; //X                	 
            	float newY = -(Y-GlobalVar.sceneHalfHeight)/GlobalVar.viewHalfHeight; //Y
            	
                float PivotX = (pivotx/GlobalVar.viewHalfWidth*GlobalVar.getRender().ratio); //PivotX
                float PivotY = -(pivoty/GlobalVar.viewHalfHeight); //PivotY	
            	
            	newX += PivotX;  
            	// newPivotX ends up equal to the position before the pivot shift, so the quad
            	// turns about X,Y while its centre sits offset by the pivot.
            	float newPivotX = newX-PivotX;

                newY += PivotY;
                float newPivotY = newY-PivotY;	            	
	            
	            float CosAng = (float)Math.cos(angle);
	            float SinAng = (float)Math.sin(angle);
	                            		         

	            //////Левый нижний угол
	        	RotPoint(newX-vhW, newY-vhH,  newPivotX, newPivotY, CosAng, SinAng);
	        	p1x = rotx;
	        	p1y = roty;
	        	
	        	//////Левый верхний угол
	        	RotPoint(newX-vhW, newY+vhH,  newPivotX, newPivotY, CosAng, SinAng);;
	        	p2x = rotx;
	        	p2y = roty;
	        	
	        	//////Правый нижний угол
	        	RotPoint(newX+vhW, newY-vhH,  newPivotX, newPivotY, CosAng, SinAng);
                p3x = rotx;
                p3y = roty;

	        	//////Правый верхний угол
		        RotPoint(newX+vhW, newY+vhH,  newPivotX, newPivotY, CosAng, SinAng);
		        p4x = rotx;
		        p4y = roty;
		       	
	        }
	        else {//если неповёрнутый
	        	
	    		//преобразуем координаты в проекцию
	        	float vhW = iWidth/GlobalVar.viewWidth; 
	        	float vhH = iHeight/GlobalVar.viewHeight;
	             
            	float newX = (X-GlobalVar.sceneHalfWidth)/GlobalVar.viewHalfWidth; //X                	 
            	float newY = -(Y-GlobalVar.sceneHalfHeight)/GlobalVar.viewHalfHeight; //Y
            	
            	// Unlike the rotated branch, x gets no ratio correction here, and the pivot offset
            	// moves the quad itself.
            	newX += (pivotx/GlobalVar.viewHalfWidth); //смещаем на величину pivotX;  
                newY -= (pivoty/GlobalVar.viewHalfHeight); //смещаем на величину pivotY;
                	            	
	            p1x = newX-vhW;
	            p1y = newY-vhH;
	            
	            p2x = newX-vhW;
	            p2y = newY+vhH;
	            
	            p3x = newX+vhW;
	            p3y = newY-vhH;
	            
	            p4x = newX+vhW;
	            p4y = newY+vhH;
	        }
	                    		    	        

	        //записываем координаты спрайта в меш
            vertices[countRect*5*4+ 0] = p1x;
            // 20 floats per quad, five per corner: x, y, u, v, alpha; bottom and top serve as v.
            vertices[countRect*5*4+ 1] = p1y;
            vertices[countRect*5*4+ 2] = tx1;
            vertices[countRect*5*4+ 3] = bottom;
            vertices[countRect*5*4+ 4] = colorA;
            
            vertices[countRect*5*4+ 5] = p2x;
            vertices[countRect*5*4+ 6] = p2y;
            vertices[countRect*5*4+ 7] = tx1;
            vertices[countRect*5*4+ 8] = top;
            vertices[countRect*5*4+ 9] = colorA;
            
            vertices[countRect*5*4+10] = p3x;
            vertices[countRect*5*4+11] = p3y;
            vertices[countRect*5*4+12] = tx2;
            vertices[countRect*5*4+13] = bottom;
            vertices[countRect*5*4+14] = colorA;
            
            vertices[countRect*5*4+15] = p4x;
            vertices[countRect*5*4+16] = p4y;
            vertices[countRect*5*4+17] = tx2;
            vertices[countRect*5*4+18] = top;
            vertices[countRect*5*4+19] = colorA;	        	
	        
	        //Добавим ещё один спрайт
        	countRect++;
		}
	}
}
