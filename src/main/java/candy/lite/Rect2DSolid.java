/*
 * Draws an untextured tinted quad with ShaderRect2DSolid. SetDrawParam stores color and blend
 * mode, and DrawRect sends transform, color, alpha, scaled size and a rounded value as uniforms.
 * Label draws its box through the renderer's instance.
 */
package candy.lite;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Rect2DSolid {
	private float colorR = 1f;
	private float colorG = 1f;
	private float colorB = 1f;
	
	private float blendMode = 0;

	private float[] VertMtx = new float[16];
	private float[] ModelMtx = new float[16];
	
	/**
	 * Positions only, two floats per vertex, which is why the stride below is 8 bytes.
	 */
	private float quadv[] = {
	  -0.5f, 	 0.5f,
	  -0.5f,  -0.5f,
	   0.5f,   0.5f,
	  -0.5f,  -0.5f,

	   0.5f,  -0.5f,
	   0.5f,   0.5f,
	};
	
	private FloatBuffer mTriangleVertices = ByteBuffer.allocateDirect(quadv.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public Rect2DSolid() {
	   mTriangleVertices.put(quadv).position(0); 
	   shader = new ShaderRect2DSolid();
	}

	 
	public void SetDrawParam(int blend, float R, float G, float B) {
	  colorR = R;
	  colorG = G;
	  colorB = B;
	  
	  blendMode = blend;
	}
	 
	private ShaderRect2DSolid shader;
	
	//rect draw.
	public void DrawRect(float X, float Y, float Width, float Height, float angle, float pivx, float pivy, float alpha, float scaleX, float scaleY, float rounded) {  
	   Matrix.setIdentityM(VertMtx, 0);
	    
	   Matrix.translateM(VertMtx,0, X, Y, 0);
	   if(angle != 0)
	   	   Matrix.rotateM(VertMtx, 0, (float) (-angle / Math.PI * 180), 0, 0, 1);
	
	   Matrix.translateM(VertMtx,0, pivx, pivy, 0);
	  
	   // The scaled size is kept so it can also go to the shader as uW and uH.
	   float w = Width * scaleX;
	   float h = Height * scaleY;
	   
	   Matrix.scaleM(VertMtx,0, w, h, 0);
	   
	   // Copied because multiplyMM must not write into one of its inputs.
	   System.arraycopy(VertMtx, 0, ModelMtx, 0, 16);
	   Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, ModelMtx, 0);
	   
	   GLES20.glUseProgram(shader.getId());
	   //draw begin
	   GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
	   mTriangleVertices.position(0);
	   GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, mTriangleVertices);
	    
	   GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false, VertMtx, 0);
	   GLES20.glUniform4f(shader.uColorHandle, colorR, colorG, colorB, alpha);
	   GLES20.glUniform1f(shader.uW, w);
	   GLES20.glUniform1f(shader.uH, h);
	   // Passed through unchanged; Label passes 0.
	   GLES20.glUniform1f(shader.uRounded, rounded);
	   
	   GLES20.glEnable( GLES20.GL_BLEND );
	   // 0 is premultiplied alpha, 1 standard alpha, 2 additive; other values keep the previous
	   // function.
	   if (blendMode == 0) GLES20.glBlendFunc (GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	   if (blendMode == 1) GLES20.glBlendFunc (GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	   if (blendMode == 2) GLES20.glBlendFunc (GLES20.GL_ONE, GLES20.GL_ONE);
		  		  
	   
	   GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		  
	   //draw end
	   GLES20.glDisable( GLES20.GL_BLEND );
	   
	   GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
	   
	   // Counted as one draw call on the renderer.
	   GlobalVar.getRender().countDrawCall++;
	}	

}
