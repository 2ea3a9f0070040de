/*
 * Draws a textured quad with the water shader. SetDrawParam binds the texture to unit 0 and stores
 * a blend mode, so it must come before DrawRect. DrawRect builds a translate-and-scale model
 * matrix, combines it with the renderer's MVP matrix, feeds the interleaved quad and phase
 * uniforms, and issues one six-vertex draw.
 */
package ru.dramedex.lib;

import android.opengl.GLES20;
import android.opengl.Matrix;

import candy.lite.GlobalVar;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class WaterRect2D
{
    private WaterShader             shader;
 
    private FloatBuffer             mTriangleVertices;
    private float                   blendMode = 0;
    private float []                VertMtx  = new float [16];
    private float []                ModelMtx = new float [16];
    /**
     * Two triangles over a unit square centred on the origin, each vertex as x, y, u, v, giving a
     * 16-byte stride.
     */
    private float []                quadv = new float [] { -0.5f, 0.5f, 0, 1, -0.5f, -0.5f, 0, 0, 0.5f, 0.5f, 1, 1,
                                                          -0.5f, -0.5f, 0, 0,  0.5f,  -0.5f, 1, 0, 0.5f, 0.5f, 1, 1
                                                          };
    public WaterRect2D()
    {
        mTriangleVertices = ByteBuffer.allocateDirect(quadv.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mTriangleVertices.put(quadv).position(0);
        shader = new WaterShader();
    }
    public void SetDrawParam(int idTexture, int blend)
    {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, idTexture);
        blendMode = blend;
    }
    public void DrawRect(float X, float Y, float Width, float Height,
    						float wavephase,
    						float wavephase2)
    {
        Matrix.setIdentityM(VertMtx, 0);
        Matrix.translateM(VertMtx, 0, X, Y, 0);
        Matrix.scaleM(VertMtx, 0, Width, Height, 0);
        // The model matrix is copied first because Android's Matrix.multiplyMM gives undefined
        // results when the result array overlaps an input.
        System.arraycopy(VertMtx, 0, ModelMtx, 0, 16);
        Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, ModelMtx, 0);

        GLES20.glUseProgram(shader.getId());
        GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
        mTriangleVertices.position(0);
        GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);
        GLES20.glEnableVertexAttribArray(shader.aTextureHandle);
        // Offset 2 starts the texture attribute at each vertex's u component.
        mTriangleVertices.position(2);
        GLES20.glVertexAttribPointer(shader.aTextureHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);
        GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false, VertMtx, 0);
        
        GLES20.glUniform1f(shader.uTime, wavephase);
        GLES20.glUniform1f(shader.uWavephase2, wavephase2);

        GLES20.glEnable(GLES20.GL_BLEND);
        // Mode 0 is premultiplied alpha, 1 is standard alpha and 2 is additive; any other value
        // keeps whatever blend function was already set.
        if (blendMode==0) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        if (blendMode==1) GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        if (blendMode==2) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        GLES20.glDisable(GLES20.GL_BLEND);

        GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
        GLES20.glDisableVertexAttribArray(shader.aTextureHandle);
        GlobalVar.getRender().countDrawCall++;
    }
}
