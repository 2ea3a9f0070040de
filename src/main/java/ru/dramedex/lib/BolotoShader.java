/*
 * Builds a GL program that draws a textured quad with a rippling, shimmering look. The vertex
 * stage only transforms positions by uMVPMatrix and passes texture coordinates through. The
 * fragment stage bends those coordinates with time-driven waves. LoadParamLocation reads the
 * program id from getId(), so it needs the program that loadProgram builds, and it stores the
 * attribute and uniform locations in public fields that drawing code fills each frame.
 */
package ru.dramedex.lib;

import android.opengl.GLES20;

import candy.lite.ShaderCustom;

public class BolotoShader extends ShaderCustom {
	public BolotoShader(){
		final String VertexShader	=
				"uniform mat4 uMVPMatrix;\n" +
					"attribute vec4 aPosition;\n" +
					"attribute vec2 aTextureCoord;\n" +
					"varying vec2 vTextureCoord;\n" +
					"void main() {\n" +
					"  gl_Position = uMVPMatrix * aPosition;\n" +
					"  vTextureCoord = aTextureCoord;\n" +
					"}\n";
		// Sine waves of x move the sampled y by at most 0.013+0.010=0.023, and a cosine of y moves
		// x by up to 0.023. A grey term of at most 0.021 is added to RGB, with alpha left as
		// sampled, and uTextureDis slides the whole sample sideways.
		final String FragmentShader =
				"precision mediump float;\n" +
					"varying vec2 vTextureCoord;\n" +
					"uniform sampler2D sTexture;\n" +
					"uniform float uTime;\n" +
					"uniform float uTextureDis;\n" +
					"void main() {\n" +
					"float cort =   (sin ( vTextureCoord.x*30.0  +uTime*3.00) * 0.013 )+ ( sin(vTextureCoord.x*10.0  +uTime*1.0 )* 0.010 );\n" +
					" float t =  vTextureCoord.y + cort; \n" +
					"float cort2 = cos( vTextureCoord.y*30.0  +uTime*3.00) * 0.023; \n" +
					"float t2 = vTextureCoord.x  + cort2 ;\n" +

					"float blic  =(sin(t* 20.0 + t2 * 25.0 )*cos(t2 * 30.0  )  )* 0.021 ; \n" +

					"vec4 v4 = vec4(blic, blic, blic, 0.00);\n" +

					"gl_FragColor = texture2D (sTexture, vec2 (t2+uTextureDis, t)  ) + v4 ;\n" +
					"}\n";
		loadProgram(VertexShader, FragmentShader, "BolotoShader");
	}


	public int aPositionHandle;
	public int aTextureHandle;
	public int uMatrixHandle;
	public int uTime;
	public int uTextureDis;
	@Override
	public void LoadParamLocation() {
		aPositionHandle = GLES20.glGetAttribLocation(getId(), "aPosition");
		aTextureHandle = GLES20.glGetAttribLocation(getId(), "aTextureCoord");
		uMatrixHandle = GLES20.glGetUniformLocation(getId(), "uMVPMatrix");
		uTime = GLES20.glGetUniformLocation(getId(), "uTime");
		uTextureDis = GLES20.glGetUniformLocation(getId(), "uTextureDis");
	}
}
