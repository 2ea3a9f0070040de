/*
 * Draws one textured quad through BolotoShader. SetDrawParam must come first: it binds the texture
 * on unit 0 and stores the blend mode. DrawRect then scales and moves a unit quad to Width×Height
 * centred on (X, Y) and multiplies it by the renderer's MVPMatrix. It feeds the interleaved
 * vertices plus the wave-phase and texture uniforms, draws two triangles and counts one draw call.
 */
package ru.dramedex.lib;

import android.opengl.GLES20;
import android.opengl.Matrix;

import candy.lite.GlobalVar;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BolotoRect2D {
		
	private float blendMode = 0f;
	private float[] VertMtx = new float[16];
	private float[] ModelMtx = new float[16];
	
	/**
	 * Two triangles of a unit square centred on the origin, so the scale sets the final size; each
	 * vertex is x, y, u, v.
	 */
	private float[] quadv = new float[]{
			// x, y, u, v
			-0.5f, 0.5f, 0.0f, 1.0f,
			-0.5f, -0.5f, 0.0f, 0.0f,
			0.5f, 0.5f, 1.0f, 1.0f,
			-0.5f, -0.5f, 0.0f, 0.0f,
			0.5f, -0.5f, 1.0f, 0.0f,
			0.5f, 0.5f, 1.0f, 1.0f
	};
	private FloatBuffer mTriangleVertices;
	private BolotoShader shader;
	
	public BolotoRect2D() {
		// Uses 4 bytes per float; the storage is direct and native-order, which
		// glVertexAttribPointer reads from client memory.
		mTriangleVertices = ByteBuffer.allocateDirect(
				quadv.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		((Buffer) mTriangleVertices.put(quadv)).position(0);
		this.shader = new BolotoShader();
	}
	
	public void SetDrawParam(int idTexture, int blend) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, idTexture);
		this.blendMode = blend;
	}
	
	public void DrawRect(float X, float Y, float Width, float Height, float wavephase, float textureDis) {
		
		Matrix.setIdentityM(VertMtx, 0);
		Matrix.translateM(VertMtx, 0, X, Y, 0);
		Matrix.scaleM(VertMtx, 0, Width, Height, 0);
		// The model matrix is copied out so the product is not written into one of its own inputs.
		System.arraycopy(VertMtx, 0, ModelMtx, 0, 16);
		Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, ModelMtx, 0);
		
		GLES20.glUseProgram(shader.getId());
		GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
		((Buffer) mTriangleVertices).position(0);
		GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);// Передаем данные в переменную a_position

        // The position(2) below offsets by two floats, so u, v are read from each 16-byte vertex,
        // just as position(0) above does for x, y.
        GLES20.glEnableVertexAttribArray(shader.aTextureHandle); 
        ((Buffer) mTriangleVertices).position(2);
        GLES20.glVertexAttribPointer(shader.aTextureHandle, 2, GLES20.GL_FLOAT, false,  4 * 4, mTriangleVertices);// Передаем данные в переменную a_texCoord
       
		GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false, VertMtx, 0);// Передаем матрицу
		GLES20.glUniform1f(shader.uTime, wavephase);
		GLES20.glUniform1f(shader.uTextureDis, textureDis);
		
		

		GLES20.glEnable(GLES20.GL_BLEND);
		// Mode 0 is premultiplied-alpha blending, 1 is standard alpha and 2 is additive; any other
		// value keeps the blend function last set.
		if (this.blendMode == 0f) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if (this.blendMode == 1f) GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if (this.blendMode == 2f) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
		
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        // Blending and both attribute arrays are switched off again after the draw.
        GLES20.glDisable(GLES20.GL_BLEND);
		
        GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
        GLES20.glDisableVertexAttribArray(shader.aTextureHandle); 
        GlobalVar.getRender().countDrawCall += 1;
	}

}
