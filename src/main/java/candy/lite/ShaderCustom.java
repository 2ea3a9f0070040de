/*
 * Compiles a vertex and a fragment GLSL source into a linked GL program and keeps the sources and
 * name so reloadProgram can build it again. The constructor registers each instance with the
 * renderer through addShader. Subclasses then call loadProgram from their own constructors and
 * override LoadParamLocation, which loadProgram calls last, once the program id is set and linked.
 */
package candy.lite;

import android.opengl.GLES20;
import android.util.Log;

public class ShaderCustom {
    private String name;
    private int id = 0;
    private String vertex;
    private String fragment;

    
    public ShaderCustom() {
        GlobalVar.getRender().addShader(this);
    }

    public void LoadParamLocation(){}

    public void reloadProgram() {
        loadProgram(vertex, fragment, name);
    }

    public void loadProgram(String vshader, String fshader, String name_s) {
        this.vertex = vshader;
        this.fragment = fshader;
        this.name = name_s;
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vshader);
        if (vertexShader == 0) {
            Log.e("CANDY ENGINE", "loadShader(GL_VERTEX_SHADER) = 0;" + name_s);
        }
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fshader);
        if (pixelShader == 0) {
            Log.e("CANDY ENGINE", "loadShader(GL_FRAGMENT_SHADER) = 0;" + name_s);
        }

        id = GLES20.glCreateProgram();
        if (id != 0) {
            GLES20.glAttachShader(id, vertexShader);
            GLES20.glAttachShader(id, pixelShader);

            GLES20.glLinkProgram(id);
            Log.v("CANDY ENGINE", "shader "+name_s+" LOADED; id=" + this.id);
        } else {
            Log.e("CANDY ENGINE", "WARNING glCreateProgram() = 0;" + name_s);
        }

        // Only a hint that compiler resources may be freed; later shader compiles are still
        // allowed.
        GLES20.glReleaseShaderCompiler();

        LoadParamLocation();
    }

    public int getId() {
        return id;
    }

    /**
     * Returns 0 when the shader object cannot be created or fails to compile; a shader that fails
     * to compile is deleted first.
     */
    private int loadShader(int shaderType, String sourceCode) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, sourceCode);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
}
