/*
 * Textured quad shader: positions are multiplied by uMVPMatrix, and texture coordinates are scaled
 * by u_AnimScale and then offset by u_AnimVector, so one quad can show a sub-rectangle of the
 * texture. For example, scale (0.25, 1) with offset (0.5, 0) maps u 0..1 to 0.5..0.75. The
 * fragment colour is the texel times uColor and then again times uColor.w, so uColor (1,1,1,0.5)
 * halves rgb and quarters alpha.
 */
package candy.lite;

import android.opengl.GLES20;

public class ShaderRect2D extends ShaderCustom {
    
    // Исходный код вершинного шейдера
    private final String VertexShader =
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform vec2 u_AnimVector;\n" +
            "uniform vec2 u_AnimScale;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = aTextureCoord * u_AnimScale + u_AnimVector;\n" +
            "}\n";
	
    // Исходный код фрагментного шейдера
    private  final String FragmentShader =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform vec4 uColor;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" + 
            "  gl_FragColor = texture2D(sTexture, vTextureCoord)*uColor*uColor.w;\n" +
            "}\n";	
	
	public ShaderRect2D() {
        loadProgram(VertexShader, FragmentShader, "ShaderRect2D");
	}
	
	public int aPositionHandle;
	public int aTextureHandle;
	public int uMatrixHandle;
	public int uColorHandle;
	public int uAnimVector;
	public int uAnimScale;
	
	
	/**
	 * Runs from loadProgram after linking; any name that the linked program does not use gives -1
	 * for that handle.
	 */
	@Override
	public void LoadParamLocation() {
        // Присваиваем значения переменным (дескрипторам) по их именам в коде
        // шейдерной программы
        aPositionHandle = GLES20.glGetAttribLocation(getId(), "aPosition");
        aTextureHandle = GLES20.glGetAttribLocation(getId(), "aTextureCoord");
        uMatrixHandle = GLES20.glGetUniformLocation(getId(), "uMVPMatrix");
        uColorHandle = GLES20.glGetUniformLocation(getId(), "uColor");
        uAnimVector = GLES20.glGetUniformLocation(getId(), "u_AnimVector");
        uAnimScale = GLES20.glGetUniformLocation(getId(), "u_AnimScale");
	}
}
