/*
 * Builds a GL program that blurs an image except inside a circle around a start position. Pixels
 * within u_size stay sharp, the blur grows over the next u_gradientSize, and beyond that the full
 * u_blurRadius applies. Each setter looks up its uniform location on first use and caches it until
 * onHandlesInvalid sets it back to -1. The program must be in use when setters run, since
 * glUniform writes to the current program. Plain setters pass values through convertRelative or
 * convertAbsolute to match the shader's marks, while RawData and array variants upload them
 * unchanged.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_RadialBlur extends GlProgram {
  private int u_blurRadius_handle = -1;
  private int u_gradientSize_handle = -1;
  private int u_size_handle = -1;
  private int u_startPosition_handle = -1;
  private int offset_handle = -1;
  private int u_delta_handle = -1;
  private int u_texSize_handle = -1;
  private int u_image_handle = -1;
  private int lodRectu_image_handle = -1;
  private int texu_image_handle = -1;

  /**
   * The shader keeps the circle round on a non-square texture by dividing the y offset, the size
   * and the gradient by aspect = width / height. For a 200 x 100 texture the aspect is 2, so an
   * offset of (0.1, 0.1) becomes (0.1, 0.05), about 0.112 long. Size 0.1 and gradient 0.2 become
   * 0.05 and 0.1, giving (0.112 - 0.05) / 0.1 ≈ 0.62 before smoothstep. The gradient must be
   * nonzero for that division.
   */
  public GlProgramBase_RadialBlur() {
    // The vertex shader maps the region inside the offset margins to 0..1, with offset.xy trimming
    // the low sides and offset.zw the high sides. The fragment loop averages 11 samples along
    // u_delta for t = -5..5, spaced radius / 5 pixels apart, with weights 1 - |t| / 5 that sum to
    // 5. Its mip level log2(radius / 5), floored at 0, makes a radius of 40 read level 3.
    super(new GlVertexShader(
            "attribute highp vec4 a_position;\n" +
                    "attribute highp vec4 a_texCoord;\n" +
                    "uniform highp vec4 offset;\n" +
                    "varying mediump vec2 v_texCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    gl_Position = a_position;\n" +
                    "    vec2 offsetCords = (a_texCoord.xy - offset.xy) / (vec2(1.0) - offset.xy - offset.zw);\n" +
                    "    v_texCoord = offsetCords.xy;\n" +
                    "}",
            35633
    ),
            new GlFragmentShader(
                    "precision highp float;\n" +
                            "\n" +
                            "virtualMipMap2D#" + "u_image#" + "// use textureVirtualMipMap2D to access it, it's magic. See GlProgramProcessor for more details.\n" +
                            "uniform #ABSOLUTE float u_blurRadius;\n" +
                            "uniform #RELATIVE float u_gradientSize;\n" +
                            "uniform #RELATIVE float u_size;\n" +
                            "\n" +
                            "uniform #RELATIVE vec2 u_startPosition;\n" +
                            "uniform vec2 u_delta;\n" +
                            "uniform vec2 u_texSize;\n" +
                            "\n" +
                            "varying vec2 v_texCoord;\n" +
                            "\n" +
                            "const float blurSteps = 5.0;\n" +
                            "const float EPSILON = 0.000001;\n" +
                            "\n" +
                            "void main() {\n" +
                            "    vec4 color = vec4(0.0);\n" +
                            "    float total = 0.0;\n" +
                            "    float aspect = u_texSize.x / u_texSize.y;\n" +
                            "\n" +
                            "    vec2 diff = v_texCoord - u_startPosition;\n" +
                            "    diff.y /= aspect;\n" +
                            "\n" +
                            "    // Acually the same as distance(), but distance() is broken on some divices, with no highp prescison.\n" +
                            "    float pointDistance = sqrt(diff.x * diff.x + diff.y * diff.y);\n" +
                            "\n" +
                            "    float gradientSize = u_gradientSize / aspect;\n" +
                            "    float size = u_size / aspect;\n" +
                            "    float radius = u_blurRadius * smoothstep(\n" +
                            "        0.0,\n" +
                            "        1.0,\n" +
                            "        (abs(pointDistance) - size) / gradientSize\n" +
                            "    );\n" +
                            "\n" +
                            "    float percent;\n" +
                            "    float weight;\n" +
                            "    vec4 samplePix;\n" +
                            "\n" +
                            "    float lod = max(log2(radius / blurSteps), 0.0);\n" +
                            "    for (float t = -blurSteps; t <= blurSteps; t++) {\n" +
                            "        percent = t / blurSteps;\n" +
                            "\n" +
                            "        samplePix = textureVirtualMipMap2D(u_image, v_texCoord + u_delta * percent * radius / u_texSize, lod);\n" +
                            "\n" +
                            "        weight = (1.0 - abs(percent));\n" +
                            "        color += samplePix * weight;\n" +
                            "        total += weight;\n" +
                            "    }\n" +
                            "\n" +
                            "    color /= max(total, EPSILON);\n" +
                            "\n" +
                            "    gl_FragColor = clamp(color, 0.0, 1.0);\n" +
                            "}",
                    false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1
            )
    );
  }

  /**
   * Setting every location back to -1 forces each setter to call getUniform again on its next use.
   */
  @Override
  public void onHandlesInvalid() {
    u_blurRadius_handle = -1;
    u_gradientSize_handle = -1;
    u_size_handle = -1;
    u_startPosition_handle = -1;
    offset_handle = -1;
    u_delta_handle = -1;
    u_texSize_handle = -1;
    u_image_handle = -1;
    lodRectu_image_handle = -1;
    texu_image_handle = -1;
  }

  public void setOffset(float x, float y, float z, float w) {
    if (offset_handle == -1) {
      offset_handle = getUniform("offset");
    }
    GLES20.glUniform4f(offset_handle, x, y, z, w);
  }

  /**
   * After convertAbsolute the radius is divided by u_texSize in the shader, so it must be in
   * texture-size units.
   */
  public void setUniformBlurRadius(float blurRadius) {
    setUniformBlurRadiusRawData(convertAbsolute(blurRadius));
  }

  public void setUniformBlurRadiusRawData(float blurRadius) {
    if (u_blurRadius_handle == -1) {
      u_blurRadius_handle = getUniform("u_blurRadius");
    }
    GLES20.glUniform1f(u_blurRadius_handle, blurRadius);
  }

  public void setUniformDelta(float x, float y) {
    if (u_delta_handle == -1) {
      u_delta_handle = getUniform("u_delta");
    }
    GLES20.glUniform2f(u_delta_handle, x, y);
  }

  public void setUniformGradientSize(float gradientSize) {
    setUniformGradientSizeRawData(convertRelative(gradientSize));
  }

  public void setUniformGradientSizeRawData(float gradientSize) {
    if (u_gradientSize_handle == -1) {
      u_gradientSize_handle = getUniform("u_gradientSize");
    }
    GLES20.glUniform1f(u_gradientSize_handle, gradientSize);
  }

  /**
   * Binds the texture to unit 0 through texu_image and uploads getLodRectCount() ivec4 entries
   * from lodData, which needs four ints per rectangle.
   */
  public void setUniformImage(GlVirtualMipMapTexture texture) {
    if (lodRectu_image_handle == -1) {
      lodRectu_image_handle = getUniform("lodRectu_image");
    }
    if (texu_image_handle == -1) {
      texu_image_handle = getUniform("texu_image");
    }
    texture.bindTexture(texu_image_handle, GLES20.GL_TEXTURE0);
    int[] data = texture.lodData;
    GLES20.glUniform4iv(lodRectu_image_handle, texture.getLodRectCount(), data, 0);
  }

  public void setUniformSize(float size) {
    setUniformSizeRawData(convertRelative(size));
  }

  public void setUniformSizeRawData(float size) {
    if (u_size_handle == -1) {
      u_size_handle = getUniform("u_size");
    }
    GLES20.glUniform1f(u_size_handle, size);
  }

  /**
   * convertRelative puts the centre in the same units as u_size and u_gradientSize, which the
   * shader compares against the distance.
   */
  public void setUniformStartPosition(float x, float y) {
    setUniformStartPositionRawData(convertRelative(x, y));
  }

  public void setUniformStartPositionRawData(float x, float y) {
    if (u_startPosition_handle == -1) {
      u_startPosition_handle = getUniform("u_startPosition");
    }
    GLES20.glUniform2f(u_startPosition_handle, x, y);
  }

  /**
   * The shader also derives its aspect ratio from these values, so both must be nonzero.
   */
  public void setUniformTexSize(float width, float height) {
    if (u_texSize_handle == -1) {
      u_texSize_handle = getUniform("u_texSize");
    }

    GLES20.glUniform2f(u_texSize_handle, width, height);
  }

  public void setOffset(float[] values) {
    if (offset_handle == -1) {
      offset_handle = getUniform("offset");
    }
    GLES20.glUniform4fv(offset_handle, 1, values, 0);
  }

  public void setUniformDelta(float[] values) {
    if (u_delta_handle == -1) {
      u_delta_handle = getUniform("u_delta");
    }
    GLES20.glUniform2fv(u_delta_handle, 1, values, 0);
  }

  /**
   * Uploads the first two floats unchanged, skipping convertRelative.
   */
  public void setUniformStartPositionRawData(float[] values) {
    if (u_startPosition_handle == -1) {
      u_startPosition_handle = getUniform("u_startPosition");
    }
    GLES20.glUniform2fv(u_startPosition_handle, 1, values, 0);
  }

  public void setUniformTexSize(float[] values) {
    if (u_texSize_handle == -1) {
      u_texSize_handle = getUniform("u_texSize");
    }
    GLES20.glUniform2fv(u_texSize_handle, 1, values, 0);
  }

}
