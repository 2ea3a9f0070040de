/*
 * Draws one textured quad with OpenGL ES 2.0. SetDrawParam binds a texture to unit 0 and stores
 * tint, blend mode, texture offset and scale, which stay in effect for later DrawRect calls.
 * DrawRect builds a model matrix, multiplies it by the renderer's MVPMatrix, feeds the interleaved
 * vertices and uniforms to ShaderRect2D, and draws two triangles. The texture is read as a
 * horizontal strip of equal frames chosen by animpos.
 */
package candy.lite;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Rect2D {
	private float colorR = 1f;
	private float colorG = 1f;
	private float colorB = 1f;
	
	private float blendMode = 0;
	
	private float TextureDisplacementX = 0;
	private float TextureDisplacementY = 0;

	private float[] VertMtx = new float[16];
	private float[] ModelMtx = new float[16];
	
	/**
	 * Unit quad centered on the origin as two triangles, each vertex x, y, u, v; scaling by width
	 * and height sets the final size.
	 */
	private float quadv[] = {
	  -0.5f, 	 0.5f,   0f, 1f,
	  -0.5f,  -0.5f,   0f, 0f,
	   0.5f,   0.5f,   1f, 1f,
	  -0.5f,  -0.5f,   0f, 0f,
	   0.5f,  -0.5f,   1f, 0f,
	   0.5f,   0.5f,   1f, 1f
	};
	private float textureScaleX = 1f;
	private float textureScaleY = 1f;
	
	/**
	 * A direct native-order buffer of 4 bytes per float, as GLES20 requires for client-side vertex
	 * data.
	 */
	private FloatBuffer mTriangleVertices = ByteBuffer.allocateDirect(quadv.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public Rect2D() {
	   mTriangleVertices.put(quadv).position(0); 
	   shader = new ShaderRect2D();
	}

	public void SetDrawParam(int idTexture, int blend, float R, float G, float B, float texDisplacementX, float texDisplacementY, float textScaleX, float textScaleY) {
	  GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, idTexture);
	   
	  colorR = R;
	  colorG = G;
	  colorB = B;
	  
	  blendMode = blend;
	  TextureDisplacementX = texDisplacementX;
	  TextureDisplacementY = texDisplacementY;
	  
	  this.textureScaleX = textScaleX;
	  this.textureScaleY = textScaleY;  
	}
	 
	private ShaderRect2D shader;
	
	public void DrawRect(float X, float Y, float Width, float Height, float angle, float pivx, float pivy, float frames, float animpos, float colorA, boolean mirrorX, boolean mirrorY, float scaleX, float scaleY) {  
	   Matrix.setIdentityM(VertMtx, 0);
	    
	   // Translate, rotate, then pivot offset, so the quad turns around X,Y and the pivot shifts
	   // it inside the rotated frame; the angle is in radians, converted to degrees and negated.
	   Matrix.translateM(VertMtx,0, X,Y,0);
	   if(angle != 0)
	   	   Matrix.rotateM(VertMtx, 0, (float) (-angle / Math.PI * 180), 0, 0, 1);
	
	   Matrix.translateM(VertMtx,0, pivx, pivy, 0);
	   
	   float w = Width * scaleX;
	   float h = Height * scaleY;
	   
	   if(mirrorX == true) {
		   // A negative size flips the quad and so mirrors the texture.
		   w *= -1;
	   }
	   if(mirrorY == true)
		   h *= -1;
	   Matrix.scaleM(VertMtx,0, w, h, 0);
	   
	   // multiplyMM must not write into one of its inputs, so the model matrix is copied first.
	   System.arraycopy(VertMtx, 0, ModelMtx, 0, 16);
	   Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, ModelMtx, 0);
	   
	   GLES20.glUseProgram(shader.getId());
	   
	   //draw begin
	   GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
	   mTriangleVertices.position(0);
	   // Stride of 16 bytes (4 floats): offset 0 reads x,y and offset 2 reads u,v from the same
	   // buffer.
	   GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);
    
	   GLES20.glEnableVertexAttribArray(shader.aTextureHandle);
	   mTriangleVertices.position(2);
	   GLES20.glVertexAttribPointer(shader.aTextureHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);
	    
	   GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false, VertMtx, 0);
	   GLES20.glUniform4f(shader.uColorHandle, colorR, colorG, colorB, colorA);
	  
	   // Truncated and clamped to 0..frames-1; frames 4 with animpos 5.7 selects frame 3, a u
	   // offset of 0.75 plus TextureDisplacementX.
	   animpos = (int) animpos;
	   if(animpos >= frames)
		   animpos = frames - 1;
	   if(animpos < 0)
		   animpos = 0;
	   
	   GLES20.glUniform2f(shader.uAnimVector, (1.0f / frames) * (int)animpos + TextureDisplacementX, 0 + TextureDisplacementY);
	   // Each frame spans 1/frames of the texture width, times textureScaleX.
	   GLES20.glUniform2f(shader.uAnimScale, (1.0f / frames) * textureScaleX, textureScaleY);
	    
	   GLES20.glEnable( GLES20.GL_BLEND );  
	   
	   // 0 is premultiplied-alpha blending, 1 standard alpha, 2 additive; any other value keeps
	   // the previous blend function.
	   if (blendMode == 0) GLES20.glBlendFunc (GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	   if (blendMode == 1) GLES20.glBlendFunc (GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	   if (blendMode == 2) GLES20.glBlendFunc (GLES20.GL_ONE, GLES20.GL_ONE);
		  		  
	   //Draw.
	   GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		  
	   //draw end
	   GLES20.glDisable( GLES20.GL_BLEND );
	   
	   GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
	   GLES20.glDisableVertexAttribArray(shader.aTextureHandle);
	   
	   // Each DrawRect counts as one draw call on the renderer.
	   GlobalVar.getRender().countDrawCall++;
	}	
}
