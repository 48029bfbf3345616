/*
 * Draws a frame asset over the cropped image. The frame is first painted into a bitmap with
 * FrameDrawer, uploaded into a GL texture, and then drawn in onDrawLayer through an opacity colour
 * matrix. Settings events, image rect changes and glSetup all lead to reloadFrame: a non-frame
 * config just clears the texture, while any other config is rebuilt by frameReloadTask. While the
 * layer is enabled, touch gestures move, scale and rotate the crop rect from a snapshot taken at
 * each checkpoint, and onDrawUI shades the stage outside the visible image region.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF

import ly.img.android.opengl.canvas.GlRect2
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.frame.FrameDrawer
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.programs.GlProgramFrameOpacity
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.ColorMatrixUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import kotlin.math.roundToInt

class FrameGlLayer(stateHandler: StateHandler, private var settings: FrameSettings) : GlLayer(stateHandler) {
    //region Member
    @Synchronized
    private fun createFrame(frameConfig: FrameAsset, requested: Requested? = null) {
        // Each rect obtained below is chained onto this mark through setAlsoRecyclable, so the
        // single recycle() at the end releases all of them.
        val recyclable = RecyclerMark.obtain()

        if (!frameConfig.isNonFrame()) {
            // Without a request (the preview reload) the frame follows the region visible on
            // stage. With a request (the GL render pass) it follows the crop rect from
            // transformSettings.
            val cropRect: MultiRect = if (requested == null) {
                showState.obtainVisibleImageRegion().also {
                    recyclable.last.setAlsoRecyclable(it)
                    recyclable.last = it
                }
            } else {
                transformSettings.obtainCropRect().also {
                    recyclable.last.setAlsoRecyclable(it)
                    recyclable.last = it
                }
            }

            val regionSource = requested?.region ?: cropRect
            // The bitmap size follows the region, capped at half the maximum texture size per
            // side. With a max of 8192, a 5000x3000 region gives a 4096x3000 bitmap.
            val textureSizeHint =
                regionSource.width().roundToInt().butMax(GlTexture.MAX_TEXTURE_SIZE / 2) to
                        regionSource.height().roundToInt().butMax(GlTexture.MAX_TEXTURE_SIZE / 2)
            val bitmap =
                Bitmap.createBitmap(textureSizeHint.first, textureSizeHint.second, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Maps region units onto bitmap pixels and never scales above 1. A capped side shrinks
            // the drawing (4096/5000 = 0.8192), while an uncapped side stays at 1.
            canvas.scale(
                (bitmap.width / regionSource.width()).butMax(1f),
                (bitmap.height / regionSource.height()).butMax(1f)
            )
            // Starts from fully transparent pixels, so only what the frame paints covers the
            // image.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // The rounded destination is a pooled Rect (not Recyclable); it goes back to its pool
            // right after drawing.
            val frameDestination = cropRect.obtainRoundOut()

            // The frame is placed at the crop rect inside regionSource and sized by frameScale.
            FrameDrawer.draw(frameConfig, canvas, frameDestination, regionSource, settings.frameScale)
            RectRecycler.recycle(frameDestination)

            // The shared texture is replaced only for real frames; clearing it for non-frame
            // configs is done in reloadFrame.
            frameTexture.setBitmap(bitmap)
        }

        recyclable.recycle()
    }

    private val transformSettings by lazy {
        stateHandler.getStateModel(TransformSettings::class.java)
    }

    private val imageRectF = RectF()

    /**
     * Config whose texture was last built. onDrawLayer reads this value, not settings, so a draw
     * made before a reload finishes still matches the texture.
     */
    private var currentFrameConfig: FrameAsset = settings.frameConfig

    /**
     * Crop rect captured at the gesture checkpoint; every move step restarts from it.
     */
    private val startCropRect = MultiRect.permanent()

    private val outerRangePaint = Paint()

    // GL
    private val frameRect by GlLayerBase.SetupInit { GlRect2() }
    private val frameTexture by GlLayerBase.SetupInit { GlImageTexture.LINEAR() }
    private val frameDrawProgram by GlLayerBase.SetupInit { GlProgramFrameOpacity() }

    // Move
    private var isMoving: Boolean = false
    private var startX: Float = 0f
    private var startY: Float = 0f
    private var startRotation: Float = 0f

    // Load frame
    private val frameReloadTask = object : ThreadUtils.ReplaceThreadRunnable(frameLoadTaskId) {
        // Reads the config when the task runs, not when it was queued, so the newest setting is
        // the one built.
        @Synchronized
        override fun run() {
            currentFrameConfig = settings.frameConfig
            createFrame(currentFrameConfig)
            render()
        }
    }
    //endregion

    //region UI

    companion object {
        private const val frameLoadTaskId = "FrameLoad"
        /**
         * The idle shade is opaque; the drag shade has alpha 0xCC, so the image outside the crop
         * shows through while moving.
         */
        var OUTER_RANGE_IDLE_COLOR = 0xff000000.toInt()
        var OUTER_RANGE_DRAG_COLOR = 0xCC000000.toInt()
    }


    override fun onMotionEvent(event: TransformedMotionEvent) {
        super.onMotionEvent(event)

        if (!isEnabled) return

        // Obtained once per event and recycled at the end, whatever branch runs.
        val cropRect = transformSettings.obtainCropRect()
        when {
            event.isRelease() -> {
                isMoving = false
                showState.fitImageToStage(cropRect, false)
            }
            event.isCheckpoint() -> {
                startX = cropRect.centerX()
                startY = cropRect.centerY()
                startRotation = transformSettings.rotation
                startCropRect.set(cropRect)

                isMoving = true
            }
            // Differences are measured from the checkpoint, not accumulated. Pinching out to scale
            // 2 halves the crop rect, and dragging right by 10 moves the crop centre left by 10.
            isMoving -> {
                val diff = event.obtainTransformDifference()
                cropRect.set(startCropRect)

                cropRect.scaleCentered(1 / diff.scale)
                cropRect.setCenter(startX - diff.xDiff, startY - diff.yDiff)

                transformSettings.cropRect = cropRect

                transformSettings.rotation = startRotation + diff.angleDiff
                diff.recycle()
                showState.fitImageToStage(false)
            }
        }
        cropRect.recycle()
    }

    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)

        if (!isEnabled) return
        outerRangePaint.color = if (isMoving) OUTER_RANGE_DRAG_COLOR else OUTER_RANGE_IDLE_COLOR
        outerRangePaint.style = Paint.Style.FILL

        // Four rects cover everything outside the visible region: full-width top and bottom
        // strips, plus left and right pieces between them.
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        val rect = showState.obtainVisibleImageRegion()
        canvas.drawRect(0f, 0f, w, rect.top, outerRangePaint)
        canvas.drawRect(0f, rect.top, rect.left, rect.bottom, outerRangePaint)
        canvas.drawRect(rect.right, rect.top, w, rect.bottom, outerRangePaint)
        canvas.drawRect(0f, rect.bottom, w, h, outerRangePaint)
        rect.recycle()
    }


    //endregion

    //region LifeCycle
    @OnEvent(
        "TransformSettings.ASPECT",
        "TransformSettings.CROP_RECT",
        "TransformSettings.CROP_RECT_TRANSLATE",
        "FrameSettings.FRAME_OPACITY"
    )
    /**
     * Only re-renders with the existing texture; the bitmap is not rebuilt here.
     */
    fun onLayerDirty() {
        if (isSetupDone()) {
            render()
        }
    }

    @OnEvent(
        "FrameSettings.FRAME_SCALE",
        "FrameSettings.FRAME_CONFIG",
        "TransformSettings.CROP_RECT",
        "EditorSaveState.EXPORT_DONE"
    )
    /**
     * Rebuilds the bitmap. After EXPORT_DONE this replaces the texture built for the export region
     * with one sized for the preview again.
     */
    fun onSettingsChangeEvent() {
        if (isSetupDone()) {
            reloadFrame()
        }
    }

    /**
     * Every FrameGlLayer equals every other, so a set or map keyed by layer holds at most one.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && this::class.java == other::class.java
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    override fun onActivated() {
        super.onActivated()
        showState.fitImageToStage(true)
    }

    override fun onDeactivated() {
        super.onDeactivated()
        showState.fitImageToStage(true)
    }

    /**
     * render runs even before setup; the frame itself is rebuilt only once setup is done.
     */
    override fun setImageRect(rect: Rect) {
        imageRectF.set(rect)

        if (isSetupDone()) {
            reloadFrame()
        }

        render()
    }

    override fun isRelativeToCrop(): Boolean = true

    @SuppressLint("WrongThread")
    @Synchronized
    fun reloadFrame() {
        val newFrameConfig = settings.frameConfig
        // The non-frame case is handled synchronously on the calling thread by swapping in
        // NOTHING_BITMAP.
        if (newFrameConfig.isNonFrame()) {
            currentFrameConfig = newFrameConfig
            frameTexture.setBitmap(BitmapFactoryUtils.NOTHING_BITMAP)
            render()
        } else {
            frameReloadTask()
        }
    }
    //endregion

    //region GLSurface Thread
    override fun glSetup(): Boolean {
        // Builds the first texture once the GL objects exist.
        reloadFrame()
        return true
    }

    override fun onDrawLayer(requested: Requested) {
        val frameConfig = currentFrameConfig

        if (!frameConfig.isNonFrame()) {


            // Preview reuses the texture from the last reload, fitted to the current
            // transformation. The other path rebuilds the texture for the exact requested region,
            // so the frame fills that whole region.
            val cropRect = if (requested.isPreviewMode) {
                transformSettings.obtainFitRect(requested.transformation)
            } else {
                createFrame(frameConfig, requested)
                MultiRect.obtain(requested.region)
            }
            val planeRect = requested.region


            // The shader must know whether the texture's colours are premultiplied, or alpha edges
            // blend wrongly.
            frameDrawProgram.setProgramConfig(frameTexture.isPremultipliedAlpha)
            frameRect.setShape(
                cropRect,
                stageRect = planeRect
            )

            frameRect.enable(frameDrawProgram)
            frameDrawProgram.setUniformImage(frameTexture)
            // frameOpacity is applied through a colour matrix, so the opacity can change without
            // rebuilding the bitmap.
            frameDrawProgram.setAndroidColorMatrix(ColorMatrixUtils.generateOpacityMatrix(settings.frameOpacity))
            frameRect.draw()
            frameRect.disable()
            // Recycles the rect from either branch.
            cropRect.recycle()
        }
    }
    //endregion
}
