/*
 * Each frame reads the camera preview size and resizes the output buffer to match it. It then
 * draws the input twice: once onto a letterboxed quad in frameBufferTexture, which is returned,
 * and once onto a full quad in a small square previewTexture, which is published through
 * RoxLoadOperation. Texture coordinates and quad geometry are rebuilt only when rotation, aspect
 * or facing changes, and the old* fields cache the values last used. glSetup must run before
 * doOperation because it creates the camera reference, the shapes, the program and both textures.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;

import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.acs.Camera;
import ly.img.android.acs.constants.CameraFacing;
import ly.img.android.acs.opengl.textures.GlCameraTexture;
import ly.img.android.ApplicationContextProvider;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation;

/**
 * This Operation can be used to draw a camera texture into a GlFrameBufferTexture and correct the rotation and flip
 * of the texture.
 */
public class GlCameraInputCorrectionOperation extends GlOperation {
  /**
   * Holds the unit-square corners in triangle-strip order. They are copied fresh on every rebuild
   * so the correction matrix never compounds.
   */
  private static final float[] DEFAULT_TEXTURE_COORDINATES = {0, 0, 0, 1, 1, 0, 1, 1,};
  private GlShape cameraShape;
  private GlProgramShapeDraw shapeDrawProgram;
  /**
   * Starts as the clip-space quad and is overwritten with the fitted crop rectangle on each
   * rebuild.
   */
  private float[] shapeCoords = {-1, 1, -1, -1, 1, 1, 1, -1};
  private float[] textureCoords = {0, 0, 0, 1, 1, 0, 1, 1};
  private Matrix correctionMatrix = new Matrix();
  /**
   * For any non-negative rotation, the -1 start makes the first frame rebuild.
   */
  private int oldRotation = -1;
  private float oldAspect = -1;
  private boolean oldFlip = false;
  private GlShape previewShape;
  private GlFrameBufferTexture frameBufferTexture;
  private GlFrameBufferTexture previewTexture;
  private Camera camera;
  /**
   * The camera size is scaled by wK and hK and the stage size by wS and hS before the fit; with
   * these defaults the stage box shrinks to 80%.
   */
  float wK = 1f;
  float hK = 1f;
  float wS = 0.8f;
  float hS = 0.8f;

  @Override
  public void bindStateHandler(StateHandler stateHandler) {

  }

  @Override
  public GlTexture doOperation(GlTexture texture) {
    Camera.Size cameraTextureSize;
    // Takes the camera's monitor lock while reading the preview size.
    synchronized (camera) {
      cameraTextureSize = camera.getPreviewSize();
    }
    int cameraWidth = cameraTextureSize.width;
    int cameraHeight = cameraTextureSize.height;

    frameBufferTexture.changeSize(cameraWidth, cameraHeight);
    frameBufferTexture.startRecord();

    // The flag is only ever set to true here, so it stays on even after the input stops being a
    // camera texture.
    if (texture instanceof GlCameraTexture) {
      shapeDrawProgram.setUseDynamicInput(true);
    }

    int rotation = camera.getRotation();
    // A 1920 by 1080 preview gives an aspect of about 1.778.
    float aspect = (float) cameraWidth / cameraHeight;
    boolean flip = camera.getFacing() == CameraFacing.FRONT;

    if (oldAspect != aspect
        || oldRotation != rotation
        || oldFlip != flip) {
      oldFlip = flip;
      oldAspect = aspect;
      oldRotation = rotation;
      System.arraycopy(DEFAULT_TEXTURE_COORDINATES, 0, textureCoords, 0, DEFAULT_TEXTURE_COORDINATES.length);
      // Rotates about the texture center, then mirrors y for any camera that is not front-facing.
      // With rotation 90 on a back camera, the corner (0,0) rotates to (1,0) and then mirrors to
      // (1,1).
      correctionMatrix.reset();
      correctionMatrix.postRotate(rotation, 0.5f, 0.5f);
      correctionMatrix.postScale(1, flip ? 1 : -1, 0.5f, 0.5f);
      correctionMatrix.mapPoints(textureCoords);

      // Fits the scaled camera size into the scaled stage size. It is then resolved against the
      // clip-space rectangle (-1,-1)-(1,1) to get quad corners.
      RelativeRectFast rect = RelativeRectFast.getRelativeRectCenterInside(
          cameraWidth * wK,
          cameraHeight * hK,
          stageWidth * wS,
          stageHeight * hS);

      // Both rectangles go back to their pools once their values have been read.
      Rect glRect = RectRecycler.obtain(-1, -1, 1, 1);

      MultiRect cropRect = rect.obtainMultiRect(glRect);
      RectRecycler.recycle(glRect);

      // The corner order left-bottom, left-top, right-bottom, right-top matches the order of the
      // texture coordinates.
      shapeCoords[0] = cropRect.left;
      shapeCoords[1] = cropRect.bottom;
      shapeCoords[2] = cropRect.left;
      shapeCoords[3] = cropRect.top;
      shapeCoords[4] = cropRect.right;
      shapeCoords[5] = cropRect.bottom;
      shapeCoords[6] = cropRect.right;
      shapeCoords[7] = cropRect.top;
      cropRect.recycle();

      cameraShape.updateVertices(shapeCoords, textureCoords);

      // The preview keeps the full quad but shares the corrected texture coordinates, so it is
      // rotated and mirrored without letterboxing.
      previewShape.updateVertices(GlShape.DEFAULT_SHAPE_COORDS, textureCoords);
    }

    // The first pass renders into frameBufferTexture, which was opened by startRecord above.
    cameraShape.enable(shapeDrawProgram);
    shapeDrawProgram.setUniformImage(texture);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    cameraShape.disable();
    frameBufferTexture.stopRecord();

    // The second pass reuses the same program and input for the thumbnail.
    previewTexture.startRecord();
    previewShape.enable(shapeDrawProgram);
    shapeDrawProgram.setUniformImage(texture);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    previewShape.disable();
    previewTexture.stopRecord();

    RoxLoadOperation.Companion.setPreviewTexture(previewTexture);

    return frameBufferTexture;
  }

  @Override
  public void glSetup() {
    Context cx = ApplicationContextProvider.getApplicationContext();

    // Acquires the shared camera instance while holding the Camera class lock.
    synchronized (Camera.class) {
      camera = Camera.Companion.getInstance(cx);
    }

    cameraShape = new GlShape(GlShape.DEFAULT_VERTICES, GlShape.DEFAULT_SHAPE_COORDS, false);
    shapeDrawProgram = new GlProgramShapeDraw();
    previewShape = new GlShape(GlShape.DEFAULT_VERTICES, GlShape.DEFAULT_SHAPE_COORDS, false);

    frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
    frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

    // This is 72 density-independent units; at density 2.0 it gives a 144-pixel square.
    float size = ApplicationContextProvider.getAppResources().getDisplayMetrics().density * 72;
    previewTexture = new GlFrameBufferTexture(Math.round(size), Math.round(size));
    frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
  }

}
