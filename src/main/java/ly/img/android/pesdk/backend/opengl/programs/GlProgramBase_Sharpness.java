/*
 * Builds a GL program that sharpens or softens an image with a five-tap cross kernel. It then
 * blends the result with the original by the magnitude of u_sharpness. Setters cache uniform
 * locations until onHandlesInvalid resets them.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_Sharpness extends GlProgram {
  private int u_image_handle = -1;
  private int u_sharpness_handle = -1;
  private int u_pixelDimension_handle = -1;

  /**
   * A positive sharpness picks centre weight 5 with neighbours -1, while zero or below picks 0.2
   * for all five, a plain average. Both kernels sum to 1, so a flat area of colour c stays c. Both
   * colours are unpremultiplied, mixed by |sharpness|, then premultiplied again. So -1 gives the
   * full average, 0 the original and 1 the full sharpen.
   */
  public GlProgramBase_Sharpness() {
    super(new GlVertexShader(
            "attribute vec4 a_position;\n" +
                    "attribute vec4 a_texCoord;\n" +
                    "\n" +
                    "varying highp vec2 v_texCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    gl_Position = a_position;\n" +
                    "    v_texCoord = a_texCoord.xy;\n" +
                    "}",
            35633
    ),
            new GlFragmentShader(
                    "precision mediump float;\n" +
                            "\n" +
                            "varying vec2 v_texCoord;\n" +
                            "uniform #INPUT_TYPE u_image;\n" +
                            "\n" +
                            "uniform vec2 u_pixelDimension;\n" +
                            "uniform float u_sharpness;\n" +
                            "\n" +
                            "const float EPSILON = 0.000001;\n" +
                            "\n" +
                            "\n" +
                            "void main() {\n" +
                            "\n" +
                            "    vec4 color = clamp(texture2D(u_image, v_texCoord), 0.0, 1.0);\n" +
                            "\n" +
                            "    float factor        = mix(0.2, -1.0, float(u_sharpness > 0.0));\n" +
                            "    vec4 sharpenedColor = mix(0.2,  5.0, float(u_sharpness > 0.0)) * color;\n" +
                            "\n" +
                            "    sharpenedColor += factor * clamp(texture2D(u_image, v_texCoord + u_pixelDimension * vec2(-1.0,  0.0)), 0.0, 1.0);\n" +
                            "    sharpenedColor += factor * clamp(texture2D(u_image, v_texCoord + u_pixelDimension * vec2( 0.0, -1.0)), 0.0, 1.0);\n" +
                            "    sharpenedColor += factor * clamp(texture2D(u_image, v_texCoord + u_pixelDimension * vec2( 0.0,  1.0)), 0.0, 1.0);\n" +
                            "    sharpenedColor += factor * clamp(texture2D(u_image, v_texCoord + u_pixelDimension * vec2( 1.0,  0.0)), 0.0, 1.0);\n" +
                            "\n" +
                            "    color.rgb /= max(color.a, EPSILON); // unpremultiply\n" +
                            "    sharpenedColor.rgb /= max(sharpenedColor.a, EPSILON); // unpremultiply\n" +
                            "\n" +
                            "    sharpenedColor = clamp(sharpenedColor, 0.0, 1.0);\n" +
                            "\n" +
                            "    color = clamp(mix(color, sharpenedColor, abs(u_sharpness)), 0.0, 1.0);\n" +
                            "\n" +
                            "    color.rgb *= color.a; // Do premultiplie alpha\n" +
                            "\n" +
                            "    gl_FragColor = color;\n" +
                            "\n" +
                            "}",
                    false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1
            )
    );
  }

  @Override
  public void onHandlesInvalid() {
    u_image_handle = -1;
    u_sharpness_handle = -1;
    u_pixelDimension_handle = -1;
  }

  /**
   * The sampler is bound to texture unit 0; its GLSL type fills the #INPUT_TYPE mark in the
   * shader.
   */
  public void setUniformImage(GlTexture texture) {
    if (u_image_handle == -1) {
      u_image_handle = getUniform("u_image");
    }
    texture.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
  }

  /**
   * Sets the texture-coordinate step to each neighbour. For example, one texel of a 1000 x 500
   * image is (0.001, 0.002).
   */
  public void setUniformPixelDimension(float x, float y) {
    if (u_pixelDimension_handle == -1) {
      u_pixelDimension_handle = getUniform("u_pixelDimension");
    }
    GLES20.glUniform2f(u_pixelDimension_handle, x, y);
  }

  /**
   * The sign picks the kernel and the absolute value is the mix weight, so values within -1..1
   * stay between the original and the filtered colour.
   */
  public void setUniformSharpness(float sharpness) {
    if (u_sharpness_handle == -1) {
      u_sharpness_handle = getUniform("u_sharpness");
    }
    GLES20.glUniform1f(u_sharpness_handle, sharpness);
  }

  public void setUniformPixelDimension(float[] values) {
    if (u_pixelDimension_handle == -1) {
      u_pixelDimension_handle = getUniform("u_pixelDimension");
    }
    GLES20.glUniform2fv(u_pixelDimension_handle, 1, values, 0);
  }

}
