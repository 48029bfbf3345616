/*
 * Holds a GL program that paints fragments whose background coordinate lies outside the unit
 * square with a premultiplied background color. Fragments inside the square come out fully
 * transparent. The single uniform location is looked up lazily, and onHandlesInvalid clears it.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

public abstract class GlProgramBase_TextDesignColorCut extends GlProgram {
  /**
   * Holds -1 until the first setter call resolves it.
   */
  private int u_background_color_handle = -1;

  @Override
  public void onHandlesInvalid() {
    u_background_color_handle = -1;
  }

  public GlProgramBase_TextDesignColorCut() {
    // If u_background_color is (1, 0, 0, 0.5), an outside fragment becomes (0.5, 0, 0, 0.5) and an
    // inside fragment becomes (0, 0, 0, 0).
    super(new GlVertexShader("attribute vec4 a_position;\nattribute vec4 a_texCoord;\nattribute vec4 a_backgroundTexCoord;\n\nvarying vec2 v_texCoord;\nvarying vec2 v_backgroundTexCoord;\n\nvoid main() {\n    gl_Position = a_position;\n    v_texCoord = a_texCoord.xy;\n    v_backgroundTexCoord = a_backgroundTexCoord.xy;\n}",GLES20.GL_VERTEX_SHADER),new GlFragmentShader("precision mediump float;\n\nvarying vec2 v_texCoord;\nvarying vec2 v_backgroundTexCoord;\n\nuniform vec4 u_background_color;\n\nvoid main() {\n  gl_FragColor = mix(\n      vec4(0.,0.,0., 0.),\n      vec4(u_background_color.rgb * u_background_color.a, u_background_color.a),\n      float(\n          v_backgroundTexCoord.x < 0.0 || // Left\n          v_backgroundTexCoord.y < 0.0 || // Top\n          v_backgroundTexCoord.x > 1.0 || // Right\n          v_backgroundTexCoord.y > 1.0    // Bottom\n      )\n  );\n}",false,GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP,1));
  }

  /**
   * Expects straight, non-premultiplied RGBA; the shader premultiplies it itself.
   */
  public void setUniformBackground_color(float[] value) {
    if (u_background_color_handle == -1) {
      u_background_color_handle = getUniform("u_background_color");
    }
    GLES20.glUniform4fv(u_background_color_handle, 1, value, 0);
  }

  public void setUniformBackground_color(float v0, float v1, float v2, float v3) {
    if (u_background_color_handle == -1) {
      u_background_color_handle = getUniform("u_background_color");
    }
    GLES20.glUniform4f(u_background_color_handle, v0, v1, v2, v3);
  }
}
