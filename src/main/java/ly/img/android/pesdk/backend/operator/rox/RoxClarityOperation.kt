/*
 * Applies the clarity adjustment on the GPU. It fetches the source texture, returns it untouched
 * when clarity is exactly 0, and otherwise draws it through a clarity shader into its own frame
 * buffer. The shader receives the size of one pixel in texture coordinates, the clarity value and
 * a colour matrix derived from clarity. A CLARITY settings event marks the result dirty.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramClarity
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.ColorMatrixUtils

class RoxClarityOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor: Float
        get() = 1 * 1f

    private val clarityProgram by SetupInit {
        GlProgramClarity()
    }

    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture(1, 1).apply {
            setBehave(GLES20.GL_LINEAR)
        }
    }

    private val adjustmentSettings by lazy {
        stateHandler.getStateModel(ColorAdjustmentSettings::class.java)
    }

    override fun doOperation(requested: Requested): GlTexture {

        val request = Request.generateSourceRequest(requested)
        val inputTexture = requestSourceAsTexture(request)
        request.recycle()

        if (adjustmentSettings.clarity == 0f) {
            return inputTexture
        }

        val textureBuffer = frameBufferTexture
        textureBuffer.adaptSize(inputTexture)

        try {
            textureBuffer.startRecord(0, true)
            val clarity = adjustmentSettings.clarity

            clarityProgram.use()
            clarityProgram.setUniformImage(inputTexture)
            // The pixel size comes from the requested size, not the texture's; for example, width
            // 1000 gives 0.001.
            clarityProgram.setUniformPixelDimension(1f / requested.width, 1f / requested.height)
            clarityProgram.setUniformClarity(clarity)
            val colorMatrix = colorMatrix

            colorMatrix.reset()
            // Saturation moves against clarity and contrast moves with it: clarity 1 gives
            // saturation -0.3 and contrast 0.1, while clarity -0.5 gives 0.15 and -0.05.
            colorMatrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(-0.3f * clarity))
            colorMatrix.postConcat(ColorMatrixUtils.generateContrastMatrix(0.1f * clarity))

            clarityProgram.setAndroidColorMatrix(colorMatrix)

            clarityProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even when shader setup throws, so recording always ends before the buffer is
            // returned.
            textureBuffer.stopRecord()
        }

        return textureBuffer
    }

    @OnEvent("ColorAdjustmentSettings.CLARITY")
    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    private val colorMatrix = ColorMatrix()
}
