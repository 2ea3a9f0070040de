/*
 * Untextured quad shader that fills with uColor and, when uRounded equals 1.0, cuts the four
 * corners to circular arcs. The vertex stage passes the raw aPosition on as vPosition, and the
 * fragment math treats it as spanning −0.5 to 0.5 over a box uW by uH units. Outside the cut
 * corners d is 1; inside a cut corner d is 0, which gives fully transparent black.
 */
package candy.lite;

import android.opengl.GLES20;

public class ShaderRect2DSolid extends ShaderCustom {
    
    // Исходный код вершинного шейдера
    private final String VertexShader =
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "varying vec4 vPosition;\n" +
            "void main() {\n" +
            "  vPosition = aPosition;\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "}\n";
	
    // Исходный код фрагментного шейдера
    private  final String FragmentShader =
            "precision mediump float;\n" +
            "uniform vec4 uColor;\n" +
            "uniform float uW;\n" +
            "uniform float uH;\n" +
            "uniform float uRounded;\n" +
            "varying vec4 vPosition;\n" +
            "void main() {\n"+
            "float d = 0.00; \n" +
            " if (uRounded == 1.0) { \n" +            
            "float wh = (uW/uH);\n" +
            "vec2 posver = vec2(vPosition.x , vPosition.y / wh ); \n" +
            "float sdvigx = 0.50  - (12.0 / uW); \n" +
            "float sdvigy = 0.50  - (12.0 / uH); \n" +            
            "if (vPosition.x > -sdvigx && vPosition.x < sdvigx) {d = 1.0;} \n" +
            "if (vPosition.y > -sdvigy && vPosition.y < sdvigy) {d = 1.0;} \n" +	            
	        "if (distance(posver,vec2(sdvigx, sdvigy / wh)) < (12.0 / uH) / wh )  {d = 1.0;} \n" +
	        "if (distance(posver,vec2(-sdvigx, sdvigy / wh)) < (12.0 / uH) / wh )  {d = 1.0;} \n" +
	        "if (distance(posver,vec2(sdvigx, -sdvigy / wh)) < (12.0 / uH) / wh )  {d = 1.0;} \n" +
	        "if (distance(posver,vec2(-sdvigx,-sdvigy / wh)) < (12.0 / uH) / wh )  {d = 1.0;} \n" +
            "} else {d = 1.0;} \n" +   	        
            "gl_FragColor = uColor * d; \n"+
            "}\n";	
	
	public ShaderRect2DSolid() {
        loadProgram(VertexShader, FragmentShader, "ShaderRect2DSolid");
	}
	
	public int aPositionHandle;
	public int uMatrixHandle;
	public int uColorHandle;
	public int uW;
	public int uH;
	/**
	 * The shader compares this value with 1.0 exactly, so any other value draws a plain rectangle.
	 */
	public int uRounded;
	
	@Override
	public void LoadParamLocation() {
        // Присваиваем значения переменным (дескрипторам) по их именам в коде
        // шейдерной программы
        aPositionHandle = GLES20.glGetAttribLocation(getId(), "aPosition");
        uMatrixHandle = GLES20.glGetUniformLocation(getId(), "uMVPMatrix");
        uColorHandle = GLES20.glGetUniformLocation(getId(), "uColor");
        
        uW = GLES20.glGetUniformLocation(getId(), "uW");
        uH = GLES20.glGetUniformLocation(getId(), "uH");

        // Example: uW 200 and uH 100 give wh 2, sdvigx 0.44 and sdvigy 0.38. A pixel with |x| ≥
        // 0.44 and |y| ≥ 0.38 stays only within 0.06 of a corner centre in the y-squashed space,
        // which is a radius of 12 units on both axes.
        uRounded = GLES20.glGetUniformLocation(getId(), "uRounded");
	}
}
