/*
 * Wraps a GL program that draws a sticker texture through a color matrix. For fragments whose
 * background coordinate lies outside the unit square, it replaces that color with diagonal stripes
 * or with transparency. Each setter looks up its uniform location on first use and caches it in
 * the matching handle field. onHandlesInvalid clears every cached handle so that the next setter
 * queries it again. As with any glUniform call, the setters act on the program that is currently
 * in use.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

public abstract class GlProgramBase_StickerDraw extends GlProgram {
  /**
   * Each handle field holds -1 until its setter first resolves the uniform location.
   */
  private int u_outsideLineAspect_handle = -1;

  private int u_colorMatrix_handle = -1;

  private int u_image_handle = -1;

  private int u_colorOffset_handle = -1;

  private int u_outsideLineColor_handle = -1;

  private int u_outsideRangeRect_handle = -1;

  @Override
  public void onHandlesInvalid() {
    // After this reset, every setter calls getUniform again before its next upload.
    u_outsideLineAspect_handle = -1;
    u_colorMatrix_handle = -1;
    u_image_handle = -1;
    u_colorOffset_handle = -1;
    u_outsideLineColor_handle = -1;
    u_outsideRangeRect_handle = -1;
  }

  public GlProgramBase_StickerDraw() {
    // The fragment shader un-premultiplies the color, computes color * u_colorMatrix +
    // u_colorOffset, clamps the result to [0,1] and premultiplies it again. It then maps the
    // background coordinate into stage space as coord * rect.zw + rect.xy. A stripe shows where
    // mod(50 * (x * aspect + y), 2) < 1.5. With aspect 1, x + y = 0.01 gives 0.5, so the stripe is
    // visible; x + y = 0.035 gives 1.75, so it is hidden. Inside the unit square the output is the
    // matrixed color.
    super(new GlVertexShader("attribute vec4 a_position;\nattribute vec4 a_texCoord;\nattribute vec4 a_backgroundTexCoord;\n    \nvarying vec2 v_texCoord;\nvarying vec2 v_backgroundTexCoord;\n    \nvoid main() {\n    gl_Position = a_position;\n    v_texCoord = a_texCoord.xy;\n    v_backgroundTexCoord = a_backgroundTexCoord.xy;\n}",GLES20.GL_VERTEX_SHADER),new GlFragmentShader("precision mediump float;\n\nuniform mediump #INPUT_TYPE u_image;\nuniform mat4 u_colorMatrix;\nuniform vec4 u_colorOffset;\n\nuniform vec4 u_outsideLineColor;\nuniform vec4 u_outsideRangeRect; //(left, top, width, height)\nuniform float u_outsideLineAspect;\n\nvarying vec2 v_texCoord;\nvarying vec2 v_backgroundTexCoord;\n\nconst float lineCount   = 50.0;\nconst float lineWeight  = 1.5;\nconst vec3  grayWeights = vec3(0.0125, 0.025, 0.00625);\n\nvoid main() {\n    vec4 color = texture2D(u_image, v_texCoord);\n\n    color.rgb /= color.a; // Undo premultiply alpha\n\n    // Apply Color Matrix\n    color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n\n    color.rgb *= color.a; // Do premultiply alpha\n\n    // Calculate outside stripes\n    vec2 fullStageCoords = (v_backgroundTexCoord.xy * u_outsideRangeRect.zw) + u_outsideRangeRect.xy;\n    bool vis = lineWeight > mod(lineCount * (fullStageCoords.x * u_outsideLineAspect + fullStageCoords.y), 2.0);\n\n    // Check if outside\n    gl_FragColor = mix(\n        color,\n        mix(\n          vec4(0.,0.,0., 0.),\n          clamp(u_outsideLineColor.yxzw * color.a, 0.0, 1.0),\n          float(vis)\n        ),\n        float(\n            v_backgroundTexCoord.x < 0.0 || // Left\n            v_backgroundTexCoord.y < 0.0 || // Top\n            v_backgroundTexCoord.x > 1.0 || // Right\n            v_backgroundTexCoord.y > 1.0    // Bottom\n        )\n    );\n\n}",false,GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP,1));
  }

  /**
   * Takes 16 floats with no transpose, so GLES reads them column-major. The shader multiplies the
   * color as a row vector by this matrix.
   */
  public void setUniformColorMatrix(float[] value) {
    if (u_colorMatrix_handle == -1) {
      u_colorMatrix_handle = getUniform("u_colorMatrix");
    }
    GLES20.glUniformMatrix4fv(u_colorMatrix_handle, 1, false, value, 0);
  }

  /**
   * Takes four floats that are added after the matrix and before the clamp to [0,1].
   */
  public void setUniformColorOffset(float[] value) {
    if (u_colorOffset_handle == -1) {
      u_colorOffset_handle = getUniform("u_colorOffset");
    }
    GLES20.glUniform4fv(u_colorOffset_handle, 1, value, 0);
  }

  public void setUniformColorOffset(float v0, float v1, float v2, float v3) {
    if (u_colorOffset_handle == -1) {
      u_colorOffset_handle = getUniform("u_colorOffset");
    }
    GLES20.glUniform4f(u_colorOffset_handle, v0, v1, v2, v3);
  }

  /**
   * Hands the cached location and GL_TEXTURE0 to the texture's own bindTexture.
   */
  public void setUniformImage(GlTexture glTexture) {
    if (u_image_handle == -1) {
      u_image_handle = getUniform("u_image");
    }
    glTexture.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
  }

  /**
   * Multiplies the stage x coordinate in the stripe formula, so it changes the slope of the
   * stripes.
   */
  public void setUniformOutsideLineAspect(float value) {
    if (u_outsideLineAspect_handle == -1) {
      u_outsideLineAspect_handle = getUniform("u_outsideLineAspect");
    }
    GLES20.glUniform1f(u_outsideLineAspect_handle, value);
  }

  /**
   * The shader scales this color by the sticker's alpha and clamps it, so stripes only appear
   * where the sticker is opaque.
   */
  public void setUniformOutsideLineColor(float[] value) {
    if (u_outsideLineColor_handle == -1) {
      u_outsideLineColor_handle = getUniform("u_outsideLineColor");
    }
    GLES20.glUniform4fv(u_outsideLineColor_handle, 1, value, 0);
  }

  public void setUniformOutsideLineColor(float v0, float v1, float v2, float v3) {
    if (u_outsideLineColor_handle == -1) {
      u_outsideLineColor_handle = getUniform("u_outsideLineColor");
    }
    GLES20.glUniform4f(u_outsideLineColor_handle, v0, v1, v2, v3);
  }

  /**
   * Takes four floats in the order left, top, width and height. They place the background
   * coordinate in stage space, which sets the phase of the stripes.
   */
  public void setUniformOutsideRangeRect(float[] value) {
    if (u_outsideRangeRect_handle == -1) {
      u_outsideRangeRect_handle = getUniform("u_outsideRangeRect");
    }
    GLES20.glUniform4fv(u_outsideRangeRect_handle, 1, value, 0);
  }

  public void setUniformOutsideRangeRect(float v0, float v1, float v2, float v3) {
    if (u_outsideRangeRect_handle == -1) {
      u_outsideRangeRect_handle = getUniform("u_outsideRangeRect");
    }
    GLES20.glUniform4f(u_outsideRangeRect_handle, v0, v1, v2, v3);
  }
}
