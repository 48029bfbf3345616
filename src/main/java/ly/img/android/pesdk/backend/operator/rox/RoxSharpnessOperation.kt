/*
 * Sharpens the source image on the GPU by drawing it through a sharpness shader into a reusable
 * frame buffer texture. doOperation requests the source texture, returns it unchanged when
 * sharpness is zero, and otherwise sizes the frame buffer to the source and renders into it.
 * Sharpness events mark the operation dirty so it runs again.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES10

import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramSharpness
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * This implements the sharpness adjustment operation.
 */
class RoxSharpnessOperation : RoxGlOperation() {


  override val estimatedMemoryConsumptionFactor = 1f

  private val sharpnessProgram: GlProgramSharpness by RoxOperation.SetupInit {
    GlProgramSharpness()
  }

  private val frameBufferTexture: GlFrameBufferTexture by RoxOperation.SetupInit {
    // Starts at 1x1 and is resized to the source on each render by adaptSize.
    GlFrameBufferTexture(1, 1).apply {
      setBehave(GLES10.GL_LINEAR)
    }
  }

  private fun getAdjustmentSettings() = adjustmentSettingsDelegate.value

  /**
   * The state model lookup waits until the first call to getAdjustmentSettings.
   */
  private val adjustmentSettingsDelegate = lazy {
    stateHandler.getStateModel(ColorAdjustmentSettings::class.java)
  }

  @OnEvent("ColorAdjustmentSettings.SHARPNESS")
  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override fun doOperation(requested: Requested): GlTexture {

    val sourceRequest = Request.generateSourceRequest(requested)
    val source: GlTexture = requestSourceAsTexture(sourceRequest)
    sourceRequest.recycle()

    // A sharpness of zero leaves the image unchanged, so the shader pass is skipped.
    if (getAdjustmentSettings().sharpness == 0f) {
      return source
    }


    val fbo = frameBufferTexture

    fbo.adaptSize(source)

    try {
      fbo.startRecord(0, true)

      sharpnessProgram.use()

      sharpnessProgram.setUniformImage(source)
      // Size of one pixel in texture coordinates, for example 1/800 = 0.00125 for a width of 800.
      sharpnessProgram.setUniformPixelDimension(1f / requested.width, 1f / requested.height)
      sharpnessProgram.setUniformSharpness(getAdjustmentSettings().sharpness)
      sharpnessProgram.blitToViewPort()

    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Runs even when drawing throws, so the recording started above is always ended.
      fbo.stopRecord()
    }

    // The same texture object is reused and returned by every rendering call.
    return frameBufferTexture
  }

}
