/*
 * Builds a GL program that paints one round brush dab over the drawn quad, fading u_color from the
 * centre outward by a hardness-controlled edge and dithering the result. The two setters cache
 * their uniform locations until onHandlesInvalid resets them.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_RadialBrushFace extends GlProgram {
  private int u_hardness_handle = -1;
  private int u_color_handle = -1;

  /**
   * Distance from the quad centre is doubled so the inscribed circle's edge is 1, and anything
   * beyond it is fully transparent. For example, with hardness 0.5, a point 0.375 from the centre
   * gives 0.75, smoothstep(0.5, 1, 0.75) = 0.5, and half the colour. nrand adds up to 1/255 of
   * noise before flooring to 255 steps.
   */
  public GlProgramBase_RadialBrushFace() {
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
                    "precision highp float;\n" +
                            "\n" +
                            "uniform vec4 u_color;\n" +
                            "uniform float u_hardness;\n" +
                            "varying highp vec2 v_texCoord;\n" +
                            "\n" +
                            "\n" +
                            "const float gray_steps = 255.0;\n" +
                            "float nrand(vec2 n) {\n" +
                            "    return fract(sin(dot(n.xy, vec2(12.9898, 78.233))) * 43758.5453);\n" +
                            "}\n" +
                            "\n" +
                            "void main() {\n" +
                            "    float dist = smoothstep(u_hardness, 1.0, distance(v_texCoord, vec2(0.5, 0.5)) * 2.0);\n" +
                            "    vec4 color = u_color + vec4(nrand(v_texCoord) / gray_steps);\n" +
                            "    gl_FragColor = clamp(floor(color * (1.0 - dist) * gray_steps) / gray_steps, 0.0, 1.0);\n" +
                            "}",
                    false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1
            )
    );
  }

  @Override
  public void onHandlesInvalid() {
    u_hardness_handle = -1;
    u_color_handle = -1;
  }

  public void setUniformColor(float red, float green, float blue, float alpha) {
    if (u_color_handle == -1) {
      u_color_handle = getUniform("u_color");
    }
    GLES20.glUniform4f(u_color_handle, red, green, blue, alpha);
  }

  /**
   * Pixels out to this fraction of the radius keep the full colour; smoothstep needs it below 1.0.
   */
  public void setUniformHardness(float hardness) {
    if (u_hardness_handle == -1) {
      u_hardness_handle = getUniform("u_hardness");
    }
    GLES20.glUniform1f(u_hardness_handle, hardness);
  }

  public void setUniformColor(float[] values) {
    if (u_color_handle == -1) {
      u_color_handle = getUniform("u_color");
    }
    GLES20.glUniform4fv(u_color_handle, 1, values, 0);
  }

}
