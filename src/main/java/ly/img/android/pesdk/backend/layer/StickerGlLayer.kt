// Used by ImageStickerLayerSettings.createLayer; built like TextGlLayer and OverlayGlLayer.
package ly.img.android.pesdk.backend.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.bgremoval.StickerBackgroundRemovalSupport
import ly.img.android.pesdk.backend.bgremoval.StickerSegmentationHelper
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.ui.layer.AdjustableBoundingBoxUIElement
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector
import kotlin.math.max

/**
 * Draws the image of [ImageStickerLayerSettings.stickerConfig] at the sticker's position, size and
 * rotation, with the settings' color matrix (tint, opacity, adjustments) applied, and moves, scales
 * and rotates it by touch while the sticker is in edit mode. With
 * [ImageStickerLayerSettings.removeBackground] set, the image is shown with its background removed
 * once the segmentation has finished.
 */
open class StickerGlLayer(stateHandler: StateHandler, private val settings: ImageStickerLayerSettings) :
    AbstractSpriteLayer(stateHandler, settings), EventListenerInterface {

    private val transformSettings: TransformSettings by lazy { this.stateHandler.getStateModel(TransformSettings::class.java) }
    private val loadState: LoadState by lazy { this.stateHandler.getStateModel(LoadState::class.java) }

    private val startPos = TransformedVector()
    private val formatPos = TransformedVector()
    private val boundingBoxUIElement = AdjustableBoundingBoxUIElement()
    private val segmentationHelper = StickerSegmentationHelper()

    private val glTexture by GlLayerBase.SetupInit { GlImageTexture.LINEAR() }
    private val glLayerRect by GlLayerBase.SetupInit { GlRect() }
    private val glProgramSticker by GlLayerBase.SetupInit { GlProgramStickerDraw() }

    /** The asset the texture was loaded for; null forces a reload. */
    @Volatile
    private var loadedAsset: ImageStickerAsset? = null

    /** Whether the texture shows the image with its background removed. */
    @Volatile
    private var loadedWithoutBackground = false

    /** The image without its background, once the segmentation delivered it. */
    @Volatile
    private var segmentedBitmap: Bitmap? = null

    init {
        segmentationHelper.onSegmentationDone = { bitmap, hasForeground ->
            if (hasForeground) {
                segmentedBitmap = bitmap
                loadedAsset = null
                render()
            }
        }
    }

    override fun isRelativeToCrop(): Boolean = false

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.addCallback(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeCallback(this)
    }

    override fun onDetached() {
        super.onDetached()
        segmentationHelper.release()
    }

    override fun setImageRect(rect: Rect) {
        showState.obtainWorldTransformation().also {
            imageToScreenUITransformation.set(it)
            it.recycle()
        }
        if (!settings.hasInitialPosition) {
            setInitialPosition()
        }
        render()
    }

    override fun onStateChangeEvent(event: String) {
        when (event) {
            ImageStickerLayerSettings.Event.CONFIG,
            ImageStickerLayerSettings.Event.STATE_REVERTED -> {
                segmentedBitmap = null
                loadedAsset = null
                render()
            }
            ImageStickerLayerSettings.Event.REMOVE_BACKGROUND -> {
                loadedAsset = null
                render()
            }
            ImageStickerLayerSettings.Event.POSITION,
            ImageStickerLayerSettings.Event.PLACEMENT_INVALID,
            ImageStickerLayerSettings.Event.COLOR_FILTER,
            ImageStickerLayerSettings.Event.EDIT_MODE -> render()
        }
    }

    ///region Calculation & Helper
    private fun imageWidth(): Int = loadState.sourceSize.width

    private fun imageHeight(): Int = loadState.sourceSize.height

    open fun obtainSpriteVector(transformation: Transformation?): TransformedVector {
        val vector = TransformedVector.obtain()
        vector.updateTransformation(transformation, imageWidth(), imageHeight())
        vector.setRelativeSource(
            settings.spriteX, settings.spriteY,
            settings.relativeWidth, settings.relativeHeight,
            settings.stickerRotation
        )
        return vector
    }

    open fun obtainSpriteMatrix(): Transformation {
        val vector = obtainSpriteVector(null)
        val matrix = Transformation.obtain()
        matrix.postTranslate(vector.sourcePositionX, vector.sourcePositionY)
        if (settings.isHorizontalFlipped) {
            matrix.postScale(-1f, 1f, vector.sourcePositionX, vector.sourcePositionY)
        }
        matrix.postRotate(vector.sourceRotation, vector.sourcePositionX, vector.sourcePositionY)
        vector.recycle()
        return matrix
    }

    /** The sticker rect in source units, centered on the origin (the sprite matrix places it). */
    open fun obtainSpriteDestinationRect(transformation: Transformation?): MultiRect {
        val vector = obtainSpriteVector(transformation)
        val halfWidth = vector.sourceWidth / 2f
        val halfHeight = vector.sourceHeight / 2f
        vector.recycle()
        return MultiRect.obtain(-halfWidth, -halfHeight, halfWidth, halfHeight)
    }

    /** Centers the sticker in the visible part of the image, unrotated, at its current size. */
    open fun setInitialPosition() {
        val vector = obtainSpriteVector(imageToScreenUITransformation)
        val visibleRect = showState.obtainVisibleImageRegion()
        vector.setDestination(visibleRect.centerX(), visibleRect.centerY(), vector.destinationWidth, vector.destinationHeight, 0f)
        settings.setPosition(vector.relativeSourcePositionX, vector.relativeSourcePositionY, vector.sourceRotation, settings.stickerSize)
        // The sticker starts with the same horizontal flip as the image.
        if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
            settings.flipHorizontal()
        }
        visibleRect.recycle()
        vector.recycle()
    }

    private fun updateUIElements() {
        val vector = obtainSpriteVector(imageToScreenUITransformation)
        boundingBoxUIElement.worldTransformation = imageToScreenUITransformation
        boundingBoxUIElement.setPos(vector.sourcePositionX, vector.sourcePositionY)
        boundingBoxUIElement.rotation = vector.sourceRotation
        boundingBoxUIElement.setSize(vector.sourceWidth, vector.sourceHeight)
        vector.recycle()
    }
    ///endregion Calculation & Helper

    ///region OpenGL Rendering
    /**
     * Loads the sticker image into the texture when the asset or the background removal changed.
     * Returns false while no image is available.
     */
    private fun loadTexture(): Boolean {
        val asset = settings.stickerConfig
        val withoutBackground = settings.removeBackground
        if (asset === loadedAsset && withoutBackground == loadedWithoutBackground) return true
        val source = asset.stickerSource.bitmap ?: return false
        val segmented = segmentedBitmap
        val bitmap = if (withoutBackground && segmented != null) segmented else source
        if (withoutBackground && segmented == null) {
            val started = segmentationHelper.lazyProcessFromBitmap(true) { source }
            settings.backgroundRemovalState =
                if (started) StickerBackgroundRemovalSupport.YES else StickerBackgroundRemovalSupport.NO
        }
        if (bitmap.height > 0) {
            settings.serializeAspect = bitmap.width.toDouble() / bitmap.height
        }
        glTexture.setBitmap(bitmap)
        loadedAsset = asset
        loadedWithoutBackground = withoutBackground
        return true
    }

    override fun onDrawLayer(requested: Requested) {
        if (!loadTexture()) {
            flagAsIncomplete()
            return
        }
        val mark = RecyclerMark.obtain()
        val region = requested.region

        val destRect = obtainSpriteDestinationRect(requested.transformation)
        mark.last.setAlsoRecyclable(destRect)
        mark.last = destRect

        val cropRect = transformSettings.obtainFitRect(requested.transformation)
        mark.last.setAlsoRecyclable(cropRect)
        mark.last = cropRect

        val spriteMatrix = obtainSpriteMatrix()
        mark.last.setAlsoRecyclable(spriteMatrix)
        mark.last = spriteMatrix
        spriteMatrix.postConcat(requested.transformation)

        glLayerRect.setShape(destRect, spriteMatrix, region)
        glLayerRect.setTexCoords(destRect, spriteMatrix, cropRect)

        // The crop rect as fractions of the region, for the stripes drawn outside the crop.
        val outsideRangeX = cropRect.centerX() / region.width
        val outsideRangeY = cropRect.centerY() / region.height
        val outsideAspectRatio = region.width / region.height
        val outsideRangeWidth = cropRect.width / region.width
        val outsideRangeHeight = cropRect.height / region.height

        glProgramSticker.setProgramConfig(isPremultipliedInput = glTexture.isPremultipliedAlpha)
        glLayerRect.enable(glProgramSticker)
        with(glProgramSticker) {
            setUniformImage(glTexture)
            setAndroidColorMatrix(settings.colorMatrix)
            setUniformOutsideLineColor(TextGlLayer.OUTSIDE_COLOR_RGBA)
            setUniformOutsideLineAspect(outsideAspectRatio)
            setUniformOutsideRangeRect(outsideRangeX, outsideRangeY, outsideRangeWidth, outsideRangeHeight)
        }
        glLayerRect.draw()
        glLayerRect.disable()

        mark.recycle()
    }

    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)
        if (!settings.isInEditMode) return
        updateUIElements()
        boundingBoxUIElement.draw(canvas)
    }
    ///endregion OpenGL Rendering

    ///region Touch Management
    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
        val mark = RecyclerMark.obtain()

        val rect = obtainSpriteDestinationRect(null)
        mark.last.setAlsoRecyclable(rect)
        mark.last = rect

        val matrix = obtainSpriteMatrix()
        matrix.postConcat(imageToScreenUITransformation)
        mark.last.setAlsoRecyclable(matrix)
        mark.last = matrix

        val isTouch = event.isPositionHitting(0, rect, matrix)
        mark.recycle()
        return isTouch
    }

    override fun onMotionEvent(event: TransformedMotionEvent) {
        if (!isMovable()) return
        startPos.updateTransformation(imageToScreenUITransformation, imageWidth(), imageHeight())
        formatPos.updateTransformation(imageToScreenUITransformation, imageWidth(), imageHeight())

        if (event.isCheckpoint()) {
            // The pose at the start of the gesture; later moves are applied relative to it.
            startPos.setRelativeSource(
                settings.spriteX, settings.spriteY,
                settings.relativeWidth, settings.relativeHeight,
                settings.stickerRotation
            )
        } else if (!event.isRelease()) {
            formatPos.setDestination(
                startPos.destinationPositionX, startPos.destinationPositionY,
                startPos.destinationWidth, startPos.destinationHeight,
                startPos.destinationRotation
            )
            val diff = event.getScreenEvent().obtainTransformDifference()
            formatPos.setDestinationPositionOffset(diff.xDiff, diff.yDiff)
            formatPos.destinationWidth = formatPos.destinationWidth * diff.scale
            formatPos.destinationHeight = formatPos.destinationHeight * diff.scale
            formatPos.destinationRotation = formatPos.destinationRotation + diff.angleDiff
            diff.recycle()

            // The center stays inside the visible part of the image.
            val visibleRect = showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtain())
            formatPos.setDestinationPosition(
                MathUtils.clamp(formatPos.destinationPositionX, visibleRect.left, visibleRect.right),
                MathUtils.clamp(formatPos.destinationPositionY, visibleRect.top, visibleRect.bottom)
            )
            visibleRect.recycle()

            // The size of a sticker is its longer side.
            settings.setPosition(
                formatPos.relativeSourcePositionX,
                formatPos.relativeSourcePositionY,
                formatPos.sourceRotation,
                max(formatPos.relativeSourceWidthShortSide, formatPos.relativeSourceHeightShortSide)
            )
        }
        render()
    }

    override fun onRebound() {
        super.onRebound()
        loadedAsset = null
        render()
    }
    ///endregion Touch Management
}
