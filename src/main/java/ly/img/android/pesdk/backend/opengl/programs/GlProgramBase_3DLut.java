/*
 * Recolors an image through a 3D color lookup table stored as a 2D texture of blue-slice tiles.
 * For each pixel the fragment shader undoes premultiplied alpha, scales the color onto the table
 * grid and reads eight table texels around it. It interpolates red and green inside the two
 * neighbouring blue tiles, then interpolates between those tiles, and blends the result with the
 * input by u_intensity before premultiplying again. Each uniform setter looks up its location once
 * and caches it in a handle field, and onHandlesInvalid sets every handle back to -1 so the next
 * setter call fetches it again.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_3DLut extends GlProgram {


    /**
     * The shader clamps the input to 0..1 and divides by at least EPSILON, so a fully transparent
     * pixel causes no division by zero. The table color is multiplied back by the input alpha,
     * intensity 0 returns the input unchanged, and values above 1 push past the table color before
     * the final clamp.
     */
    public GlProgramBase_3DLut() {
        // Worked example of the grid math: with u_texRes 512 and both tile counts 8, every channel
        // range is 63 (512/8−1 for red and green, 8·8−1 for blue). A blue of 0.5 gives 31.5, so
        // the floor slice is 31 and the ceil slice is 32. Slice 31 sits in column 31−3·8=7, row 3,
        // at pixel (448,192); slice 32 sits in column 0, row 4, at (0,256). The blue fraction 0.5
        // weights both tiles equally, and lutColor adds half a texel so each read lands on a texel
        // centre.
        super(
                new GlVertexShader("attribute vec4 a_position;\n" +
                        "attribute vec4 a_texCoord;\n" +
                        "\n" +
                        "varying highp vec2 v_texCoord;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = a_position;\n" +
                        "    v_texCoord = a_texCoord.xy;\n" +
                        "}",
                        GLES20.GL_VERTEX_SHADER
                ),
                new GlFragmentShader(
                        "precision mediump float; // highp recommended because otherwise the values can beyond the range.\n" +
                                "\n" +
                                "// Input Image #INPUT_TYPE is replaced with the input image type. ex. sampler2D or samplerExternalOES\n" +
                                "uniform #INPUT_TYPE u_image;\n" +
                                "\n" +
                                "// Lut-Texture with config MIN_FILTER and MAG_FILTER: GL_NEAREST, WRAP_S and WRAP_T: CLAMP_TO_EDGE, MIPMAP: NO!!!\n" +
                                "uniform sampler2D u_lutTexture;\n" +
                                "\n" +
                                "uniform float u_texRes;     // Texture-Resolution, must be power of 2: 64, 128, 256, 512, 1024, 2048, 4096\n" +
                                "uniform float u_hTileCount; // Horizontal Blue Tiles\n" +
                                "uniform float u_vTileCount; // Vertical Blue Tiles\n" +
                                "uniform float u_intensity;  // Internsity of the mapped color range(0.0 - 1.0). (Values over 1.0 are possible and do intense the color differenz it's a nice effect.)\n" +
                                "\n" +
                                "varying vec2 v_texCoord;\n" +
                                "\n" +
                                "const float EPSILON = 0.000001;\n" +
                                "\n" +
                                "// Try to get the exact pixel of the lut map image\n" +
                                "vec3 lutColor(int texPosX, int texPosY) {\n" +
                                "    return texture2D(u_lutTexture, (0.5 / u_texRes) + vec2(float(texPosX), float(texPosY)) / u_texRes).rgb;\n" +
                                "}\n" +
                                "\n" +
                                "vec3 bilinearInterpolate(vec3 cRfGf, vec3 cRfGc, vec3 cRcGf, vec3 cRcGc, float redFract, float greenFract) {\n" +
                                "    return mix(mix(cRfGf, cRcGf, redFract), mix(cRfGc, cRcGc, redFract), greenFract);\n" +
                                "}\n" +
                                "\n" +
                                "void main() {\n" +
                                "    vec4 inputColor = clamp(texture2D(u_image, v_texCoord), 0.0, 1.0);\n" +
                                "\n" +
                                "    // Revert premultiplied alpha\n" +
                                "    vec3 sourceColor = vec3(inputColor.rgb / max(inputColor.a, EPSILON));\n" +
                                "\n" +
                                "    //float rRange = floor(u_texRes / u_hTileCount - 1.0);\n" +
                                "    //float gRange = floor(u_texRes / u_vTileCount - 1.0);\n" +
                                "    //float bRange = floor(u_hTileCount * u_hTileCount - 1.0);\n" +
                                "\n" +
                                "    vec3 ranges;\n" +
                                "    ranges.r = floor(u_texRes / u_hTileCount - 1.0);\n" +
                                "    ranges.g = floor(u_texRes / u_vTileCount - 1.0);\n" +
                                "    ranges.b = floor(u_hTileCount * u_vTileCount - 1.0);\n" +
                                "\n" +
                                "    ivec3 floorColor = ivec3(sourceColor * ranges);\n" +
                                "    ivec3 ceilColor  = ivec3(ceil(sourceColor * ranges));\n" +
                                "\n" +
                                "    ivec2 tileCount = ivec2(u_hTileCount, u_vTileCount);\n" +
                                "\n" +
                                "    ivec2 tileFloor; // Blue tile index\n" +
                                "    tileFloor.y = floorColor.b / tileCount.x;\n" +
                                "    tileFloor.x = floorColor.b - (tileFloor.y * tileCount.x);\n" +
                                "\n" +
                                "    ivec2 tileCeil; // Blue tile index\n" +
                                "    tileCeil.y = ceilColor.b / tileCount.x;\n" +
                                "    tileCeil.x = ceilColor.b - (tileCeil.y * tileCount.x);\n" +
                                "\n" +
                                "    // Map tile index to tile pixel pos.\n" +
                                "    tileFloor *= ivec2(u_texRes) / tileCount;\n" +
                                "    tileCeil  *= ivec2(u_texRes) / tileCount;\n" +
                                "\n" +
                                "    vec3 lutPrecisionFracts = fract(sourceColor * ranges);\n" +
                                "\n" +
                                "    // Interpolate between red and green\n" +
                                "    vec3 lutColorFB = bilinearInterpolate(\n" +
                                "        lutColor(tileFloor.x + floorColor.r, tileFloor.y + floorColor.g),\n" +
                                "        lutColor(tileFloor.x + floorColor.r, tileFloor.y + ceilColor.g),\n" +
                                "        lutColor(tileFloor.x + ceilColor.r,  tileFloor.y + floorColor.g),\n" +
                                "        lutColor(tileFloor.x + ceilColor.r,  tileFloor.y + ceilColor.g),\n" +
                                "        lutPrecisionFracts.r,\n" +
                                "        lutPrecisionFracts.g\n" +
                                "    );\n" +
                                "    vec3 lutColorCB = bilinearInterpolate(\n" +
                                "        lutColor(tileCeil.x + floorColor.r, tileCeil.y + floorColor.g),\n" +
                                "        lutColor(tileCeil.x + floorColor.r, tileCeil.y + ceilColor.g),\n" +
                                "        lutColor(tileCeil.x + ceilColor.r,  tileCeil.y + floorColor.g),\n" +
                                "        lutColor(tileCeil.x + ceilColor.r,  tileCeil.y + ceilColor.g),\n" +
                                "        lutPrecisionFracts.r,\n" +
                                "        lutPrecisionFracts.g\n" +
                                "    );\n" +
                                "\n" +
                                "    // Interpolate between the blue values\n" +
                                "    vec3 interpolation = mix(lutColorFB, lutColorCB, lutPrecisionFracts.b);\n" +
                                "\n" +
                                "    // Mix the intensity and do premultiplie alpha\n" +
                                "    gl_FragColor = clamp(mix(inputColor, vec4(interpolation.rgb * inputColor.a, inputColor.a), u_intensity), 0.0, 1.0);\n" +
                                "}",
                        false,
                        GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP,
                        1
                )
        );
    }

    /**
     * Cached uniform locations; -1 means not looked up yet, so each setter calls getUniform only
     * on its first use after creation or invalidation.
     */
    private int u_image_handle = -1;
    private int u_hTileCount_handle = -1;
    private int u_intensity_handle = -1;
    private int u_texRes_handle = -1;
    private int u_vTileCount_handle = -1;
    private int u_lutTexture_handle = -1;

    /**
     * Resets all six cached locations so each setter queries its location again on its next call
     * instead of reusing an old value.
     */
    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        u_hTileCount_handle = -1;
        u_intensity_handle = -1;
        u_texRes_handle = -1;
        u_vTileCount_handle = -1;
        u_lutTexture_handle = -1;
    }

    /**
     * Must match the LUT texture layout: the tile width is u_texRes/u_hTileCount, and blue slice n
     * lies in column n mod u_hTileCount, row n / u_hTileCount.
     */
    public void setUniformHTileCount(float value) {
        if (u_hTileCount_handle == -1) {
            u_hTileCount_handle = getUniform("u_hTileCount");
        }
        GLES20.glUniform1f(u_hTileCount_handle, value);
    }

    /**
     * Binds the input on texture unit 0, while setUniformLutTexture uses unit 1, so both samplers
     * can be bound at once without replacing each other.
     */
    public void setUniformImage(GlTexture texture) {
        if (u_image_handle == -1) {
            u_image_handle = getUniform("u_image");
        }
        texture.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
    }

    /**
     * At 0 the output is the input color, at 1 it is the full table color, and in between the two
     * mix linearly; the result is clamped to 0..1.
     */
    public void setUniformIntensity(float value) {
        if (u_intensity_handle == -1) {
            u_intensity_handle = getUniform("u_intensity");
        }
        GLES20.glUniform1f(u_intensity_handle, value);
    }

    /**
     * Bound on unit 1, apart from the input image on unit 0; the shader samples it at exact texel
     * centres computed from u_texRes.
     */
    public void setUniformLutTexture(GlTexture texture) {
        if (u_lutTexture_handle == -1) {
            u_lutTexture_handle = getUniform("u_lutTexture");
        }
        texture.bindTexture(u_lutTexture_handle, GLES20.GL_TEXTURE1);
    }

    /**
     * Width of the square LUT texture in pixels; lutColor divides texel indices by it, and
     * together with the tile counts it sets the red and green ranges.
     */
    public void setUniformTexRes(float value) {
        if (u_texRes_handle == -1) {
            u_texRes_handle = getUniform("u_texRes");
        }
        GLES20.glUniform1f(u_texRes_handle, value);
    }

    /**
     * Sets the tile rows; the green range is floor(u_texRes/u_vTileCount − 1), and the blue range
     * is u_hTileCount·u_vTileCount − 1.
     */
    public void setUniformVTileCount(float value) {
        if (u_vTileCount_handle == -1) {
            u_vTileCount_handle = getUniform("u_vTileCount");
        }
        GLES20.glUniform1f(u_vTileCount_handle, value);
    }

}
