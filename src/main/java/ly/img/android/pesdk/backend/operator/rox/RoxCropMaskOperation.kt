package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlRect2
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import kotlin.math.min

/**
 * Exports the crop mask of a masked crop aspect (CropAspectAsset.isMaskedCrop with
 * shouldExportCropMask): while an export runs, everything outside the crop's rounded shape
 * (corner radius CropAspectAsset.cropMaskCornerRadius of the crop's shorter side; 0.5 gives a
 * circle or ellipse) is painted with CropAspectAsset.cropMaskColor. Otherwise the source passes
 * through. Marked dirty on TransformSettings.ASPECT and ProgressState.EXPORT_START
 * ($RoxCropMaskOperation_EventAccessor).
 */
class RoxCropMaskOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor: Float
        get() = 1f

    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val progressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }

    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture(1, 1).apply {
            setBehave(GLES20.GL_LINEAR)
        }
    }
    private val program by SetupInit { GlProgramShapeDraw() }
    private val shape by SetupInit { GlRect2() }
    private val maskTexture by SetupInit { GlImageTexture.LINEAR() }

    private var maskBitmap: Bitmap? = null

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun doOperation(requested: Requested): GlTexture? {
        val sourceRequest = Request.generateSourceRequest(requested)
        val source = requestSourceAsTexture(sourceRequest)
        sourceRequest.recycle()

        val aspect = transformSettings.aspectConfig
        if (!aspect.isMaskedCrop || !aspect.shouldExportCropMask() || !progressState.isExportRunning) {
            return source
        }
        val width = requested.width
        val height = requested.height
        val region = requested.region
        if (width <= 0 || height <= 0 || region.width <= 0f || region.height <= 0f) {
            return source
        }

        // The mask in output pixels: the mask colour with the crop's rounded shape cut out.
        val crop = transformSettings.obtainFitRect(requested.transformation)
        val scaleX = width / region.width
        val scaleY = height / region.height
        val cropInPixels = RectF(
            (crop.left - region.left) * scaleX,
            (crop.top - region.top) * scaleY,
            (crop.right - region.left) * scaleX,
            (crop.bottom - region.top) * scaleY
        )
        crop.recycle()
        val radius = min(cropInPixels.width(), cropInPixels.height()) * aspect.cropMaskCornerRadius
        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(mask).apply {
            drawColor(aspect.cropMaskColor)
            drawRoundRect(cropInPixels, radius, radius, clearPaint)
        }
        // The texture may upload the bitmap only when it is first bound (in the draw below), so
        // the bitmap is kept until the next mask replaces it.
        maskTexture.setBitmap(mask)
        maskBitmap?.recycle()
        maskBitmap = mask

        val output = frameBufferTexture
        output.changeSize(width, height)
        try {
            output.startRecord()
            program.setUniformImage(source)
            program.blitToViewPort()

            // Premultiplied-alpha "over" blending, as the layers are drawn.
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            val stage = MultiRect.obtain(region.left, region.top, region.right, region.bottom)
            shape.setShape(stage, stageRect = region)
            shape.enable(program)
            program.setUniformImage(maskTexture)
            shape.draw()
            shape.disable()
            stage.recycle()
        } finally {
            output.stopRecord()
        }
        return output
    }
}
