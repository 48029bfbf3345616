// Stands for the photo editor SDK's piece of the same name (used by BrushSettings,
// $PaintGlLayer_EventAccessor and the brush pieces).
package ly.img.android.pesdk.backend.layer

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import java.util.WeakHashMap
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.brush.drawer.PaintChunkDrawer
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.RelativeContext
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * Draws the painting of [settings] (its strokes, in image relative coordinates) over the image, and
 * while the brush tool is active adds a stroke for every finger drag.
 */
class PaintGlLayer(stateHandler: StateHandler, private val settings: BrushSettings) : GlLayer(stateHandler) {

    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }

    private val chunkTexture by GlLayerBase.SetupInit { GlFrameBufferTexture() }
    private val viewportShape by GlLayerBase.SetupInit { GlRect() }

    /** One drawer per stroke; strokes that are gone from the painting drop out with the GC. */
    private val drawers = WeakHashMap<PaintChunk, PaintChunkDrawer>()

    private val imageArea = RectF()
    private val relativeToClip = Matrix()
    private var relativeContext: RelativeContext? = null
    private val contextArea = RectF()

    /** True while a finger paints a stroke. */
    private var isPainting = false

    override fun isRelativeToCrop(): Boolean = false

    override fun onWorldTransformationChanged(showState: EditorShowState) {
        super.onWorldTransformationChanged(showState)
        render()
    }

    /** The context for an image shown in [area]; reused while the area stays the same. */
    private fun contextFor(area: RectF): RelativeContext {
        val current = relativeContext
        if (current != null && area == contextArea) return current
        contextArea.set(area)
        return RelativeContext(area).also { relativeContext = it }
    }

    override fun onDrawLayer(requested: Requested) {
        val size = loadState.sourceSize
        if (size.isZero) return
        val width = requested.width
        val height = requested.height

        // The image in pixels of the requested output, and the matrix from image relative
        // coordinates to the GL coordinates of the output.
        imageArea.set(0f, 0f, size.width.toFloat(), size.height.toFloat())
        requested.transformation.mapRect(imageArea)
        val context = contextFor(imageArea)
        relativeToClip.setScale(imageArea.width(), imageArea.height())
        relativeToClip.postTranslate(imageArea.left, imageArea.top)
        relativeToClip.postScale(2f / width, -2f / height)
        relativeToClip.postTranslate(-1f, 1f)

        val chunks = settings.painting.paintChunks
        chunks.lock()
        try {
            for (chunk in chunks) {
                val drawer = drawers.getOrPut(chunk) { PaintChunkDrawer(chunk, context).also { it.setupForGl() } }
                drawer.setChunk(chunk, context)

                // The stroke is stamped into its own texture, then laid over the image in its
                // color, so overlapping stamps of one stroke do not add up.
                chunkTexture.changeSize(width, height)
                chunkTexture.startRecord(Color.TRANSPARENT, true)
                try {
                    drawer.drawGl(relativeToClip, 0f, intArrayOf(Int.MAX_VALUE))
                } finally {
                    chunkTexture.stopRecord()
                }
                viewportShape.enable(drawer.getChunkDrawGlProgram(chunkTexture))
                viewportShape.draw()
                viewportShape.disable()
            }
        } finally {
            chunks.unlock()
        }
    }

    /** While the brush tool is active a drag paints a stroke with the current brush. */
    override fun onMotionEvent(event: TransformedMotionEvent) {
        super.onMotionEvent(event)
        if (!isEnabled || !isActive) return
        val size = loadState.sourceSize
        if (size.isZero) return
        val painting = settings.painting
        val position = event.getPosition(0)
        val relativeX = position[0] / size.width
        val relativeY = position[1] / size.height
        when {
            event.isRelease() -> {
                if (isPainting) painting.finalizePaintChunk()
                isPainting = false
            }
            event.isCheckpoint() -> {
                // A second finger ends the stroke; a single finger starts a new one.
                if (isPainting) painting.finalizePaintChunk()
                isPainting = event.getPointerCount() == 1
                if (isPainting) {
                    painting.startPaintChunk(settings.getBrush())
                    painting.addPoint(relativeX, relativeY)
                }
            }
            isPainting -> painting.addPoint(relativeX, relativeY)
        }
        render()
    }

    override fun onDetached() {
        super.onDetached()
        drawers.clear()
    }
}
