package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Color
import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAssetHatch
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.MathUtils

/**
 * The render pass of the selected filter (FilterSettings): a LUT, hatch or duotone filter is drawn
 * into a frame buffer as the preview's GlFilterOperation draws it; any other filter passes the source
 * through unchanged.
 */
class RoxFilterOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor: Float
        get() = 1 * 1f

    private val lutProgram by SetupInit { GlProgram3DLut() }

    private val hatchProgram by SetupInit { GlProgramHatch() }

    private val duoToneProgram by SetupInit { GlProgramDuoTone() }

    private val lutTexture by SetupInit { GlImageTexture() }

    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture(1, 1).apply {
            setBehave(GLES20.GL_LINEAR)
        }
    }

    private val filterSettings by lazy {
        stateHandler.getStateModel(FilterSettings::class.java)
    }

    override fun doOperation(requested: Requested): GlTexture {
        val request = Request.generateSourceRequest(requested)
        val inputTexture = requestSourceAsTexture(request)
        request.recycle()

        val filter = filterSettings.filter
        if (filter !is LutColorFilterAsset && filter !is FilterAssetHatch && filter !is DuotoneFilterAsset) {
            return inputTexture
        }

        val textureBuffer = frameBufferTexture
        textureBuffer.adaptSize(inputTexture)

        try {
            textureBuffer.startRecord(0, true)
            when (filter) {
                is LutColorFilterAsset -> {
                    lutTexture.setBitmap(filter.getLutBitmap())
                    lutProgram.use()
                    lutProgram.setUniformTexRes(filter.textureSize.toFloat())
                    lutProgram.setUniformHTileCount(filter.horizontalTileCount.toFloat())
                    lutProgram.setUniformVTileCount(filter.verticalTileCount.toFloat())
                    lutProgram.setUniformIntensity(filterSettings.intensity)
                    lutProgram.setUniformImage(inputTexture)
                    lutProgram.setUniformLutTexture(lutTexture)
                    lutProgram.blitToViewPort()
                }
                is FilterAssetHatch -> {
                    hatchProgram.use()
                    // Hatch spacing follows the shorter side, as in the preview.
                    hatchProgram.setDelta(minOf(requested.width, requested.height) / 60f)
                    hatchProgram.setWidth(requested.width.toFloat())
                    hatchProgram.setHeight(requested.height.toFloat())
                    hatchProgram.setUniformImage(inputTexture)
                    hatchProgram.blitToViewPort()
                }
                is DuotoneFilterAsset -> {
                    val light = filter.lightColor
                    val dark = filter.darkColor
                    duoToneProgram.use()
                    duoToneProgram.setUniformIntensity(MathUtils.mapRange(filterSettings.intensity, 0f, 1f, -1f, 1f))
                    duoToneProgram.setUniformLight(Color.red(light) / 255f, Color.green(light) / 255f, Color.blue(light) / 255f, Color.alpha(light) / 255f)
                    duoToneProgram.setUniformDark(Color.red(dark) / 255f, Color.green(dark) / 255f, Color.blue(dark) / 255f, Color.alpha(dark) / 255f)
                    duoToneProgram.setUniformImage(inputTexture)
                    duoToneProgram.blitToViewPort()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            textureBuffer.stopRecord()
        }

        return textureBuffer
    }

    @OnEvent("FilterSettings.FILTER", "FilterSettings.INTENSITY")
    override fun flagAsDirty() {
        super.flagAsDirty()
    }
}
