/*
 * Applies the filter chosen in FilterSettings. Each call compares that filter with the cached one.
 * A change to a LUT, hatch or duotone asset caches it and marks the operation dirty; any other
 * type clears the cache, and the input then passes through untouched. While dirty, the input is
 * rendered through the matching program into frameBufferTexture. Whenever a filter is cached that
 * texture is returned, so a clean frame reuses its last render. bindStateHandler must run before
 * doOperation, and glSetup before both.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Color;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAssetHatch;
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut;
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone;
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch;
import ly.img.android.pesdk.utils.MathUtils;

public class GlFilterOperation extends GlOperation {

  private GlShape shape;
  private GlFrameBufferTexture frameBufferTexture;
  private FilterSettings filterSettings;
  private GlProgram3DLut lutProgram;
  private GlImageTexture lutTexture;
  /**
   * A null value means no supported filter, and doOperation then returns its input unchanged.
   */
  private FilterAsset currentFilter = null;
  private GlProgramHatch hatchProgram;
  private GlProgramDuoTone duoToneProgram;

  @Override
  public void bindStateHandler(StateHandler stateHandler) {
    filterSettings = stateHandler.getSettingsModel(FilterSettings.class);
  }

  @Override
  public GlTexture doOperation(GlTexture texture) {
    FilterAsset newFilter = filterSettings.getFilter();

    // A null newFilter, or one of any other type, leaves currentFilter null without marking the
    // operation dirty.
    if (currentFilter == null || !currentFilter.equals(newFilter)) {
      if (newFilter instanceof LutColorFilterAsset) {
        currentFilter = newFilter;
        LutColorFilterAsset lutColorFilterAsset = (LutColorFilterAsset) currentFilter;
        // The LUT bitmap is uploaded only when the filter changes, not on every frame.
        lutTexture.setBitmap(lutColorFilterAsset.getLutBitmap());
        flagAsDirty();
      } else if (newFilter instanceof FilterAssetHatch || newFilter instanceof DuotoneFilterAsset) {
        currentFilter = newFilter;
        flagAsDirty();
      } else {
        currentFilter = null;
      }
    }

    if (isDirty()) {
      // Matches the output size to the incoming texture before drawing.
      frameBufferTexture.adaptSize(texture);

      if (currentFilter instanceof LutColorFilterAsset) {
        LutColorFilterAsset lutColorFilterAsset = (LutColorFilterAsset) currentFilter;
        frameBufferTexture.startRecord();
        // Unlike the camera operation, this sets the dynamic-input flag both ways on every draw.
        lutProgram.setUseDynamicInput(texture.isExternalTexture());
        shape.enable(lutProgram);

        // Passes the asset's texture size and tile grid to the program alongside the LUT image.
        lutProgram.setUniformTexRes(lutColorFilterAsset.getTextureSize());

        lutProgram.setUniformHTileCount(lutColorFilterAsset.getHorizontalTileCount());
        lutProgram.setUniformVTileCount(lutColorFilterAsset.getVerticalTileCount());

        lutProgram.setUniformIntensity(filterSettings.getIntensity());

        lutProgram.setUniformImage(texture);
        lutProgram.setUniformLutTexture(lutTexture);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        shape.disable();
        frameBufferTexture.stopRecord();
      } else if (currentFilter instanceof FilterAssetHatch) {
        frameBufferTexture.startRecord();
        shape.enable(hatchProgram);
        // A 1080 by 1920 stage gives a delta of 18.
        hatchProgram.setDelta(Math.min(stageWidth, stageHeight) / 60);
        hatchProgram.setWidth(stageWidth);
        hatchProgram.setHeight(stageHeight);

        hatchProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        shape.disable();
        frameBufferTexture.stopRecord();
      } else if (currentFilter instanceof DuotoneFilterAsset) {
        DuotoneFilterAsset duotoneFilterAsset = (DuotoneFilterAsset) currentFilter;
        int light = duotoneFilterAsset.getLightColor();
        int dark = duotoneFilterAsset.getDarkColor();

        frameBufferTexture.startRecord();
        duoToneProgram.setUseDynamicInput(texture.isExternalTexture());
        shape.enable(duoToneProgram);

        // Maps an intensity in [0,1] to [-1,1]; for example, 0.5 becomes 0 and 0.75 becomes 0.5.
        float intensity = MathUtils.mapRange(filterSettings.getIntensity(), 0, 1, -1, 1);

        duoToneProgram.setUniformIntensity(intensity);
        // Each 0–255 channel is divided by 255; a light color of 0xFF808080 gives about 0.502 per
        // color channel and an alpha of 1.
        duoToneProgram.setUniformLight(
            (float) Color.red(light) / 255,
            (float) Color.green(light) / 255,
            (float) Color.blue(light) / 255,
            (float) Color.alpha(light) / 255);
        duoToneProgram.setUniformDark(
            (float) Color.red(dark) / 255,
            (float) Color.green(dark) / 255,
            (float) Color.blue(dark) / 255,
            (float) Color.alpha(dark) / 255);
        duoToneProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        shape.disable();
        frameBufferTexture.stopRecord();
      }
    }

    // The framebuffer is returned even on frames that skipped drawing, so it may hold an earlier
    // result.
    if (currentFilter != null) {
      return frameBufferTexture;
    } else {
      return texture;
    }
  }

  /**
   * Overrides only to carry the annotation, which names the same two events the event accessor
   * registers.
   */
  @OnEvent({"FilterSettings.FILTER", "FilterSettings.INTENSITY"})
  @Override
  public void flagAsDirty() {
    super.flagAsDirty();
  }

  @Override
  public void glSetup() {
    shape = new GlShape(GlShape.DEFAULT_VERTICES, GlShape.DEFAULT_SHAPE_COORDS, true);
    lutProgram = new GlProgram3DLut();
    hatchProgram = new GlProgramHatch();
    duoToneProgram = new GlProgramDuoTone();
    lutTexture = new GlImageTexture();
    // NEAREST sampling reads single LUT texels without interpolating between neighbors.
    lutTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE);

    frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
    frameBufferTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
  }
}
