package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlRect2
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.WatermarkSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import kotlin.math.min

/**
 * Draws [WatermarkSettings.image] over the source image as an operation of the chain, placed like
 * WatermarkGlLayer places it: [WatermarkSettings.size] of the cropped image's width wide,
 * [WatermarkSettings.inset] of its shorter side from the edges, by [WatermarkSettings.alignment].
 * Without an image the source passes through. $RoxWatermarkOperation_EventAccessor calls the
 * invalidate methods when the settings change.
 */
class RoxWatermarkOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor: Float
        get() = 1f

    private val settings by lazy { stateHandler.getStateModel(WatermarkSettings::class.java) }
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }

    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture(1, 1).apply {
            setBehave(GLES20.GL_LINEAR)
        }
    }
    private val program by SetupInit { GlProgramShapeDraw() }
    private val shape by SetupInit { GlRect2() }
    private val watermarkTexture by SetupInit { GlImageTexture.LINEAR() }

    private var loadedImage: ImageSource? = null
    private var imageAspect = 1f

    /** WatermarkSettings.SIZE: the watermark is drawn again at its new size. */
    fun invalidateImageSize() {
        flagAsDirty()
    }

    /** WatermarkSettings.INSET and ALIGNMENT: the watermark is drawn again at its new place. */
    fun invalidatePosition() {
        flagAsDirty()
    }

    /** WatermarkSettings.IMAGE: the new image is loaded on the next run. */
    fun invalidateImageSource() {
        loadedImage = null
        flagAsDirty()
    }

    override fun doOperation(requested: Requested): GlTexture? {
        val sourceRequest = Request.generateSourceRequest(requested)
        val source = requestSourceAsTexture(sourceRequest)
        sourceRequest.recycle()

        val image = settings.image ?: return source
        if (image !== loadedImage) {
            val bitmap = image.getBitmap() ?: return source
            imageAspect = if (bitmap.width > 0) bitmap.height.toFloat() / bitmap.width else 1f
            watermarkTexture.setBitmap(bitmap)
            loadedImage = image
        }

        val output = frameBufferTexture
        output.changeSize(requested.width, requested.height)
        try {
            output.startRecord()
            program.setUniformImage(source)
            program.blitToViewPort()

            val background = transformSettings.obtainFitRect(requested.transformation)
            val width = background.width * settings.size
            val height = width * imageAspect
            val inset = min(background.width, background.height) * settings.inset
            val left = when (settings.alignment) {
                WatermarkSettings.Alignment.TOP_LEFT, WatermarkSettings.Alignment.BOTTOM_LEFT -> background.left + inset
                WatermarkSettings.Alignment.TOP_RIGHT, WatermarkSettings.Alignment.BOTTOM_RIGHT -> background.right - inset - width
                WatermarkSettings.Alignment.CENTER -> background.centerX() - width / 2f
            }
            val top = when (settings.alignment) {
                WatermarkSettings.Alignment.TOP_LEFT, WatermarkSettings.Alignment.TOP_RIGHT -> background.top + inset
                WatermarkSettings.Alignment.BOTTOM_LEFT, WatermarkSettings.Alignment.BOTTOM_RIGHT -> background.bottom - inset - height
                WatermarkSettings.Alignment.CENTER -> background.centerY() - height / 2f
            }
            val watermarkRect = MultiRect.obtain(left, top, left + width, top + height)

            // Premultiplied-alpha "over" blending, as the layers are drawn.
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            shape.setShape(watermarkRect, stageRect = requested.region)
            shape.enable(program)
            program.setUniformImage(watermarkTexture)
            shape.draw()
            shape.disable()

            watermarkRect.recycle()
            background.recycle()
        } finally {
            output.stopRecord()
        }
        return output
    }
}
