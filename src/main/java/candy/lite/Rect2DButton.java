/*
 * Quad drawer like Rect2D, but for ShaderRect2DButton. It has no mirroring, scale factors or
 * vertical texture offset, and it sends a uTime uniform that the caller sets through the public
 * field before drawing.
 */
package candy.lite;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Rect2DButton {
	private float colorR = 1f;
	private float colorG = 1f;
	private float colorB = 1f;
	
	private float blendMode = 0;
	
	private float TextureDisplacementX = 0;

	private float[] VertMtx = new float[16];
	private float[] ModelMtx = new float[16];
	
	/**
	 * x, y, u, v per vertex for two triangles of a unit quad.
	 */
	private float quadv[] = {
	  -0.5f, 	 0.5f,   0f, 1f,
	  -0.5f,  -0.5f,   0f, 0f,
	   0.5f,   0.5f,   1f, 1f,
	  -0.5f,  -0.5f,   0f, 0f,
	   0.5f,  -0.5f,   1f, 0f,
	   0.5f,   0.5f,   1f, 1f
	};
	
	/**
	 * Read on every DrawRect and keeps its value until changed.
	 */
	public float uTime = 0;
	
	private FloatBuffer mTriangleVertices = ByteBuffer.allocateDirect(quadv.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public Rect2DButton() {
	   mTriangleVertices.put(quadv).position(0); 
	   shader = new ShaderRect2DButton();
	}

	 
	public void SetDrawParam(int idTexture, int blend, float R, float G, float B, float TexDisplacementX ) {
	  GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, idTexture);
	   
	  colorR = R;
	  colorG = G;
	  colorB = B;
	  
	  blendMode = blend;
	  TextureDisplacementX = TexDisplacementX;
	  
	}
	 
	private ShaderRect2DButton shader;
	
	public void DrawRect(float X, float Y, float Width, float Height, float angle, float pivx, float pivy, float frames, float animpos, float colorA) {  
	   Matrix.setIdentityM(VertMtx, 0);
	    
	   // Same order as Rect2D: translate, rotate around X,Y, pivot offset, then scale to size.
	   Matrix.translateM(VertMtx,0, X,Y,0);
	   if(angle != 0)
	   	   Matrix.rotateM(VertMtx, 0, (float) (-angle / Math.PI * 180), 0, 0, 1);
	
	   Matrix.translateM(VertMtx,0, pivx, pivy, 0);
	   Matrix.scaleM(VertMtx,0, Width, Height, 0);
	   
	   // Copied because multiplyMM must not write into one of its inputs.
	   System.arraycopy(VertMtx, 0, ModelMtx, 0, 16);
	   Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, ModelMtx, 0);
	   
	   GLES20.glUseProgram(shader.getId());
	   
	   //draw begin
	   GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
	   mTriangleVertices.position(0);
	   // 16-byte stride; offset 2 reads the u,v pair from the same buffer.
	   GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);
    
	   GLES20.glEnableVertexAttribArray(shader.aTextureHandle);
	   mTriangleVertices.position(2);
	   GLES20.glVertexAttribPointer(shader.aTextureHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);
	    
	   GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false, VertMtx, 0);
	   GLES20.glUniform4f(shader.uColorHandle, colorR, colorG, colorB, colorA);
	   
	   // animpos is truncated but not clamped here; frames 2 with animpos 1 gives a u offset of
	   // 0.5 plus TextureDisplacementX.
	   GLES20.glUniform2f(shader.uAnimVector, (1.0f / frames) * (int)animpos + TextureDisplacementX, 0);
	   GLES20.glUniform2f(shader.uAnimScale, 1.0f / frames, 1f);
	   GLES20.glUniform1f(shader.uTime, uTime);
	   
	   GLES20.glEnable( GLES20.GL_BLEND );  
	   
	   // Same blend codes as Rect2D; other values keep the previous blend function.
	   if (blendMode == 0) GLES20.glBlendFunc (GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	   if (blendMode == 1) GLES20.glBlendFunc (GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	   if (blendMode == 2) GLES20.glBlendFunc (GLES20.GL_ONE, GLES20.GL_ONE);
		  		  
	   //Draw.
	   GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		  
	   //draw end
	   GLES20.glDisable( GLES20.GL_BLEND );
	   
	   GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
	   GLES20.glDisableVertexAttribArray(shader.aTextureHandle);
	   
	   GlobalVar.getRender().countDrawCall++;
	}	
}
