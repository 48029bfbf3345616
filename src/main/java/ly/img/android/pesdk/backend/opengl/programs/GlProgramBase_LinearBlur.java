package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

/**
 * Base for a linear blur. Pixels on the u_startPosition side of the line through u_startPosition
 * (perpendicular to the start-to-end direction) stay sharp; towards u_endPosition the blur ramps up
 * and has its full radius from u_endPosition on. If the two points coincide, the ramp divides by
 * zero and the mask is undefined.
 */
public abstract class GlProgramBase_LinearBlur extends GlProgram {
  private int u_blurRadius_handle = -1;
  private int u_endPosition_handle = -1;
  private int u_startPosition_handle = -1;
  private int offset_handle = -1;
  private int u_delta_handle = -1;
  private int u_texSize_handle = -1;
  private int u_image_handle = -1;
  /**
   * lodRectu_image and texu_image are the uniform names that the virtualMipMap2D#u_image#
   * declaration generates. u_image itself is never looked up.
   */
  private int lodRectu_image_handle = -1;
  private int texu_image_handle = -1;

  /**
   * Five taps on each side of the centre are weighted 1 - |t/5|, and the lod is log2(radius/5),
   * as in the mirrored blur; only the radius mask differs.
   */
  public GlProgramBase_LinearBlur() {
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
                            "\n" +
                            "uniform #RELATIVE vec2 u_startPosition;\n" +
                            "uniform #RELATIVE vec2 u_endPosition;\n" +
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
                            "    vec2 direction = u_endPosition - u_startPosition;\n" +
                            "\n" +
                            "    float radius = u_blurRadius * smoothstep(\n" +
                            "    0.0,\n" +
                            "    1.0,\n" +
                            "    dot(v_texCoord - u_startPosition, direction) / dot(direction, direction)\n" +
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

  @Override
  public void onHandlesInvalid() {
    // Every cached location is reset so that each setter looks it up again in the relinked program.
    u_blurRadius_handle = -1;
    u_endPosition_handle = -1;
    u_startPosition_handle = -1;
    offset_handle = -1;
    u_delta_handle = -1;
    u_texSize_handle = -1;
    u_image_handle = -1;
    lodRectu_image_handle = -1;
    texu_image_handle = -1;
  }

  /**
   * The vertex shader maps texture coordinates through (tc - xy) / (1 - xy - zw). With all zeros
   * it is the identity, and with xy = zw = 0.25 the centre half stretches to 0..1. The sum of xy
   * and zw must stay below 1 on each axis.
   */
  public void setOffset(float x, float y, float z, float w) {
    if (offset_handle == -1) {
      offset_handle = getUniform("offset");
    }
    GLES20.glUniform4f(offset_handle, x, y, z, w);
  }
  /**
   * The shader marks this uniform #ABSOLUTE, so convertAbsolute maps the value before it is
   * uploaded.
   */
  public void setUniformBlurRadius(float blurRadius) {
    setUniformBlurRadiusRawData(convertAbsolute(blurRadius));
  }
  /**
   * This takes a value that has already been converted and uploads it as is. In the shader it is
   * used in pixel units, since the offset is divided by u_texSize.
   */
  public void setUniformBlurRadiusRawData(float blurRadius) {
    if (u_blurRadius_handle == -1) {
      u_blurRadius_handle = getUniform("u_blurRadius");
    }
    GLES20.glUniform1f(u_blurRadius_handle, blurRadius);
  }
  /**
   * u_delta is the step direction along which the taps are spread, scaled by percent times radius.
   */
  public void setUniformDelta(float x, float y) {
    if (u_delta_handle == -1) {
      u_delta_handle = getUniform("u_delta");
    }
    GLES20.glUniform2f(u_delta_handle, x, y);
  }
  /**
   * Converted via convertRelative because the shader declares the uniform #RELATIVE.
   */
  public void setUniformEndPosition(float x, float y) {
    setUniformEndPositionRawData(convertRelative(x, y));
  }
  public void setUniformEndPositionRawData(float x, float y) {
    if (u_endPosition_handle == -1) {
      u_endPosition_handle = getUniform("u_endPosition");
    }
    GLES20.glUniform2f(u_endPosition_handle, x, y);
  }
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
   * The texture must be bound to GL_TEXTURE0. One ivec4 per LOD rect is uploaded from lodData, so
   * lodData needs at least getLodRectCount() * 4 entries.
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
  /**
   * Set this to the source size in pixels, since blur offsets are divided by it. A zero component
   * produces an infinite offset.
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
  public void setUniformTexSize(float[] values) {
    if (u_texSize_handle == -1) {
      u_texSize_handle = getUniform("u_texSize");
    }
    GLES20.glUniform2fv(u_texSize_handle, 1, values, 0);
  }
  public void setUniformEndPositionRawData(float[] values) {
    if (u_endPosition_handle == -1) {
      u_endPosition_handle = getUniform("u_endPosition");
    }
    GLES20.glUniform2fv(u_endPosition_handle, 1, values, 0);
  }
  public void setUniformStartPositionRawData(float[] values) {
    if (u_startPosition_handle == -1) {
      u_startPosition_handle = getUniform("u_startPosition");
    }
    GLES20.glUniform2fv(u_startPosition_handle, 1, values, 0);
  }
}
