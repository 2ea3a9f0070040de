package candy.lite;

import android.opengl.GLES20;

/**
 * Шейдер для пакетной отрисовки спрайтов.
 * Альфа задаётся атрибутом вершины, а не uniform, так как у спрайтов
 * в общем вершинном буфере она разная.
 */

public class ShaderRectBuffer extends ShaderCustom {

    private final String vertexShader =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "attribute float aAlpha;\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying float vAlpha;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTextureCoord = aTextureCoord;\n" +
            "  vAlpha = aAlpha;\n" +
            "}\n";

    private final String fragmentShader =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying float vAlpha;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord) * vAlpha;\n" +
            "}\n";

    /**
     * Handles used by RectBuffer.DrawRect to enable and point each vertex attribute.
     */
    public int aPositionHandle;
    public int aTextureHandle;
    public int aAlphaHandle;

    public ShaderRectBuffer(){
        // передать код шейдера в общую загрузку программы
        loadProgram(vertexShader, fragmentShader, "ShaderRectBuffer");
    }
    
  /**
   * Runs from loadProgram inside the constructor, so these handles are ready once construction has
   * finished.
   */
  @Override
  public void LoadParamLocation(){
      // Присваиваем значения переменным (дескрипторам) по их именам в коде
      // шейдерной программы
    aPositionHandle = GLES20.glGetAttribLocation(getId(), "aPosition");     
    aTextureHandle = GLES20.glGetAttribLocation(getId(), "aTextureCoord");  
    aAlphaHandle = GLES20.glGetAttribLocation(getId(), "aAlpha"); 
  }
}
