/*
 * Uses the same vertex stage as ShaderRect2D, with a fragment stage that adds a moving ripple to
 * the texture. Where texel alpha exceeds 0.1, rgb gains cos(5·d − uTime)·0.15 + 0.01, where d is
 * the distance of the mapped texture coordinate from (0,0). The added amount ranges from −0.14 to
 * 0.16, and as uTime grows the bands of equal phase move away from (0,0). Texels with alpha 0.1 or
 * lower get no ripple before the uColor multiply.
 */
package candy.lite;

import android.opengl.GLES20;

public class ShaderRect2DButton extends ShaderCustom {
    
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
            "uniform  float uTime;\n" +
            "uniform sampler2D sTexture;\n" +
            "mediump vec4 total = vec4(0.0);\n" +
            "mediump vec4 grabPixel;\n" +
            "void main() {\n" +
            " vec4 sum = vec4(0.0); \n" + 
            "  vec2 cen = vec2(0,0);\n" +
            " float dis = distance(vTextureCoord,cen); \n" +
            "sum = texture2D(sTexture, vTextureCoord);\n" +
            "if (sum.w > 0.1)  sum.rgb += cos(dis*5.0- uTime )*0.15 + 0.01 ;\n" +
            " gl_FragColor =  sum  * uColor * uColor.w;\n" +
            "}\n";	
	
	public ShaderRect2DButton() {
        loadProgram(VertexShader, FragmentShader, "ShaderRect2DButton");
	}
	
	public int aPositionHandle;
	public int aTextureHandle;
	public int uMatrixHandle;
	public int uColorHandle;
	public int uAnimVector;
	public int uAnimScale;
	public int uTime;
	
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
        // uTime has to be set each frame for the ripple to move. d uses the coordinate after
        // u_AnimScale and u_AnimVector, so (0,0) is the texture's corner, not the corner of the
        // frame shown.
        uTime = GLES20.glGetUniformLocation(getId(), "uTime");
	}
}
