/*
 * Renders a text design as a textured GL sprite and lets the user move, scale, rotate and pad it
 * by touch. TextDesignRenderer lays out the text and draws it onto a canvas-backed
 * GlCanvasTexture, and onDrawLayer draws that texture through a sticker shader, first filling an
 * inverted color cut around the text when the settings ask for inversion. The texture's resolution
 * comes from a pixel budget. loadBitmapCache clamps the budget and only starts
 * LoadPictureCacheTask when the budget moves far enough from the cached size, running the task
 * either on the caller's thread or through the replaceable task. The volatile flags
 * isCacheLoading, needLayouting and isInitialTextureRendered coordinate that task with drawing.
 * Gestures pass through TransformedVector objects and the SnappingHelper before they are written
 * back to the settings, and settings events trigger either render() or a full refresh().
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import android.util.DisplayMetrics
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt
import ly.img.android.ApplicationContextProvider
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.SnappingHelper
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.opengl.programs.GlProgramTextDesignColorCut
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.layout.TextDesign
import ly.img.android.pesdk.backend.text_design.renderer.TextDesignRenderer
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.layer.EdgeUIElement
import ly.img.android.pesdk.ui.layer.ScaleBackgroundBoundingBoxUIElement
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.orthogonalDistanceTo

/**
 * Layer that renders a [TextDesignLayerSettings].
 */
@SuppressLint("ViewConstructor")
open class TextDesignGlLayer(
    stateHandler: StateHandler,
    private val settings: TextDesignLayerSettings
) : AbstractSpriteLayer(stateHandler, settings),
    EventListenerInterface {
    /**
     * Appending the identity hash gives each layer instance its own task ID, and that ID is handed
     * to the LoadPictureCacheTask base class.
     */
    private val renderTaskID = "StickerRenderer" + System.identityHashCode(this)
    /**
     * init() copies the pixel width and height from these metrics into screenWidth and
     * screenHeight, and their product caps the cache pixel budget.
     */
    private var dm: DisplayMetrics = ApplicationContextProvider.getAppResources().displayMetrics
    private var uiPaint = Paint()
    private val imageRect = Rect()
    /**
     * These hold the pixel size of the last rendered texture, set by setSourceSize from the render
     * task. Only their ratio matters when the sprite rects are generated against a radius.
     */
    private var spriteWidth = 0
    private var spriteHeight = 0
    /**
     * renderTexture multiplies the pixel budget by this factor, so a value of 1 leaves the budget
     * unchanged.
     */
    private val memoryScaleDown = 1f
    /**
     * A value of -1 means that no texture size is cached, which forces the next loadBitmapCache
     * call to render; refresh and onRebound reset it to -1. loadCachePixelSize is the budget
     * handed to the running task.
     */
    private var cachePixelSize = -1L
    private var loadCachePixelSize = -1L
    /**
     * This is the third upper bound applied in loadBitmapCache, after the minimum threshold and
     * the screen area.
     */
    private val maxCachePixelSize = Long.MAX_VALUE
    /**
     * These vectors are reused across motion events. startPos keeps the sprite state at the
     * gesture checkpoint, formatPos is the working result of each move, and startPadding keeps the
     * padding thumb's start position and radius.
     */
    private var startPos = TransformedVector()
    private var formatPos = TransformedVector()
    private var startPadding = TransformedVector()
    private val loadPictureCacheTask: LoadPictureCacheTask =
        LoadPictureCacheTask()
    private val snappingHelper: SnappingHelper

    private lateinit var glLayerRect: GlRect
    private lateinit var glInvertCutRect: GlRect
    private lateinit var glTexture: GlCanvasTexture
    private lateinit var glProgramSticker: GlProgramStickerDraw
    private lateinit var glProgramInvertCut: GlProgramTextDesignColorCut
    private lateinit var glClearScissor: GlClearScissor

    /**
     * This flag is set just before the task starts and cleared in onPostExecute. While it is true,
     * loadBitmapCache and refresh(false) start nothing, so two renders never overlap.
     */
    @Volatile
    private var isCacheLoading = false

    /**
     * refresh() sets this flag instead of loading when a non-synchronous refresh arrives while a
     * load is still running.
     */
    @Volatile
    private var wantRefresh = false

    /**
     * When this flag is true, renderTexture rebuilds the text layout before drawing and then
     * clears it. refresh() sets it, so a refresh that is skipped while loading still forces a
     * re-layout on the next render.
     */
    @Volatile
    private var needLayouting = false

    /**
     * onDrawLayer draws the sprite only while this flag is true. It is set at the end of
     * renderTexture, and cleared by onRebound or when the texture upload fails.
     */
    @Volatile
    private var isInitialTextureRendered = false
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Both flags are decided on a checkpoint event and then held for the rest of the gesture. A
     * padding drag always implies a fixed center point, and so does dragging an EdgeUIElement.
     */
    private var startMotionWithFixedCenterPoint: Boolean = false
    private var isPaddingAdjustmentMotion: Boolean = false

    /**
     * This is the sprite's screen-space center at the checkpoint. It is reapplied on every move,
     * so scaling and rotation pivot around the sprite center instead of around the fingers.
     */
    private var fixedCenterPointX: Float = 0f
    private var fixedCenterPointY: Float = 0f
    private val boundingBoxUIElement: ScaleBackgroundBoundingBoxUIElement =
        ScaleBackgroundBoundingBoxUIElement(R.drawable.imgly_icon_text_design_padding_thumb)
    /**
     * setImageRect recomputes this factor with integer math as long side * 2 / short side. An
     * image of 1000x500 gives 4, and 1000x700 gives 2000/700 = 2. Padding is divided by the factor
     * for the thumb and multiplied by it when written back to the settings.
     */
    private var paddingThumbShorteningFactor: Float = 2.0F
    private val textDesignRenderer: TextDesignRenderer = TextDesignRenderer(stateHandler)
    /**
     * This TransformSettings model supplies the image flip state and the image fit rect used when
     * drawing.
     */
    private val transformSettings = settings.getSettingsModel(TransformSettings::class.java)

    /**
     * The snapping helper receives the companion values as they are at construction time, so
     * reassigning those companion vars later changes only layers created afterwards.
     */
    init {
        snappingHelper = SnappingHelper(
            SNAP_RANGE_IN_DP,
            SNAP_PADDING_LEFT,
            SNAP_PADDING_TOP,
            SNAP_PADDING_RIGHT,
            SNAP_PADDING_BOTTOM,
            SNAP_TO_HORIZONTAL_CENTER,
            SNAP_TO_VERTICAL_CENTER,
            SORTED_ROTATION_SNAP_POINTS,
            stateHandler
        )

        willDrawUi = true
    }

    /**
     * setImageRect calls this method. It sets up the UI paint, captures the screen size for the
     * cache cap, places the text at a default position if the settings have none yet, and requests
     * a render.
     */
    private fun init() {
        uiPaint.alpha = 255
        uiPaint.isFilterBitmap = true
        uiPaint.isAntiAlias = true

        dm.apply {
            screenWidth = widthPixels
            screenHeight = heightPixels
        }

        // The default position is computed here rather than in the constructor because it needs a
        // valid imageRect and the visible image region.
        if(!settings.hasInitialPosition) {
            setInitialPosition()
        }
        render()
    }

    /**
     * The render task calls this method with the new texture size. It is the point where the
     * renderer's aspect ratio is pushed back into the settings.
     */
    private fun setSourceSize(w: Int, h: Int) {
        spriteWidth = w
        spriteHeight = h

        // Pass on new aspect to settings
        val aspect = textDesignRenderer.calculateAspect()

        // With a constraint width and a sprite taller than it is wide, the size is divided by the
        // aspect. For example, size 0.5 with aspect 0.5 becomes 1.0, so the whole text still fits
        // within the constrained width.
        if (settings.hasStickerConstraintWidth() && aspect < 1f) {
            // Adjust sticker size to show the full text inside the constraint width
            settings.setStickerSize(settings.getStickerSize() / aspect)
        }

        // The aspect is stored as a Double for serialization.
        settings.serializeAspect = aspect.toDouble()

        render()
    }

    /**
     * This method projects the sprite's relative settings into screen space through a temporary
     * TransformedVector and pushes position, rotation, size and padding into the bounding box
     * element. The vector and the rect are recycled before it returns.
     */
    private fun updateUIElements() {
        TransformedVector.obtain().also { vec ->
            vec.updateTransformation(
                imageToScreenUITransformation,
                imageRect.width(),
                imageRect.height()
            )
            vec.setRelativeSource(
                settings.spriteX,
                settings.spriteY,
                settings.getStickerSize(),
                settings.stickerRotation
            )

            // Tell the ui-elements their new state.
            boundingBoxUIElement.worldTransformation =
                imageToScreenUITransformation
            boundingBoxUIElement.setPos(vec.sourcePositionX, vec.sourcePositionY)
            boundingBoxUIElement.rotation = vec.sourceRotation
            // The background adjust thumbs are enabled only when the text is inverted, that is,
            // when a colored background exists whose padding can be dragged.
            boundingBoxUIElement.setEnableBackgroundAdjustThumbs(settings.isInverted())
            // The padding is shortened by the factor for the thumb. For example, padding 0.2 with
            // factor 4 gives a relative background size of 0.05.
            boundingBoxUIElement.relativeBackgroundSize =
                settings.padding.toFloat() / paddingThumbShorteningFactor
            boundingBoxUIElement.apply {
                // On an inverted design the box is drawn in contrast to the fill color so that it
                // stays visible against the background.
                if (settings.isInverted()) makeContrastTo(settings.color)
                else resetContrast()
            }
            obtainSpriteDestinationRect(imageToScreenUITransformation).also { rect ->
                boundingBoxUIElement.setSize(rect.width(), rect.height())
                rect.recycle()
            }
        }.recycle()
    }

    /**
     * This method returns a pooled vector whose source is the sprite's relative position, size and
     * rotation from the settings, mapped through the given transformation. The caller must recycle
     * the vector. A null transformation is used by obtainSpriteMatrix for image-space coordinates.
     */
    fun obtainSpriteVector(transformation: Transformation?): TransformedVector {
        return TransformedVector.obtain().also { vec ->
            vec.updateTransformation(transformation, imageRect.width(), imageRect.height())
            vec.setRelativeSource(
                settings.spriteX,
                settings.spriteY,
                settings.getStickerSize(),
                settings.stickerRotation
            )
        }
    }

    /**
     * This method builds the sprite's image-space matrix in the order translate to center, mirror
     * about the center if flipped, then rotate about the center. A flipped sprite is therefore
     * mirrored in its unrotated frame before it is rotated. The caller owns and recycles the
     * returned Transformation.
     */
    fun obtainSpriteMatrix(): Transformation {
        obtainSpriteVector(null).also { center ->
            Transformation.obtain()
                .also { transformation ->
                    transformation.postTranslate(center.sourcePositionX, center.sourcePositionY)
                    if (settings.isHorizontalFlipped) {
                        transformation.postScale(
                            -1f,
                            1f,
                            center.sourcePositionX,
                            center.sourcePositionY
                        )
                    }
                    transformation.postRotate(
                        center.sourceRotation, center.sourcePositionX, center.sourcePositionY
                    )
                }.also {
                    center.recycle()
                    return it
                }
        }
    }

    /**
     * This method builds a rect from the sprite's pixel size and the source radius, then shifts it
     * so its center sits at the origin. The result is in the sprite's local frame, ready to be
     * placed by a sprite matrix. The caller recycles it.
     */
    fun obtainSpriteDestinationRect(transformation: Transformation): MultiRect {
        obtainSpriteVector(transformation).also { vec ->
            return MultiRect.generateCenteredRect(
                spriteWidth.toFloat(),
                spriteHeight.toFloat(),
                vec.sourceRadius,
                vec.sourceRadius
            ).also { rect ->
                rect.offset(-rect.centerX(), -rect.centerY())
                vec.recycle()
            }
        }
    }

    /**
     * This method returns the same centered rect grown on every side by padding times the radius.
     * For example, padding 0.1 with radius 500 adds 50 on each side, giving the area the inverted
     * background fills.
     */
    fun obtainSpriteBackgroundDestinationRect(transformation: Transformation): MultiRect {
        obtainSpriteVector(transformation).also { vec ->
            return MultiRect.generateCenteredRect(
                spriteWidth.toFloat(),
                spriteHeight.toFloat(),
                vec.sourceRadius,
                vec.sourceRadius
            ).also { rect ->
                rect.offset(-rect.centerX(), -rect.centerY())
                rect.addMargin((settings.padding * vec.sourceRadius).toFloat())
                vec.recycle()
            }
        }
    }

    /**
     * Obtain the bounds of the sprite in screen coordinates.
     */
    fun obtainSpriteScreenBounds(withRotation: Boolean = true): MultiRect {
        obtainSpriteVector(imageToScreenUITransformation).also { vec ->
            return MultiRect.generateCenteredRect(
                spriteWidth.toFloat(),
                spriteHeight.toFloat(),
                vec.destinationRadius,
                vec.destinationRadius
            ).also { rect ->
                rect.offset(-rect.centerX(), -rect.centerY())
                Transformation.obtain().also { matrix ->
                    matrix.postTranslate(vec.destinationPositionX, vec.destinationPositionY)

                    if (settings.isHorizontalFlipped) {
                        matrix.postScale(
                            -1f,
                            1f,
                            vec.destinationPositionX,
                            vec.destinationPositionY
                        )
                    }

                    if (withRotation) {
                        matrix.postRotate(
                            vec.destinationRotation,
                            vec.destinationPositionX,
                            vec.destinationPositionY
                        )
                    }
                    matrix.mapRect(rect)
                    matrix.recycle()
                    vec.recycle()
                }
            }
        }
    }

    /**
     * Guides and the bounding box are drawn only while the layer is in edit mode.
     */
    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)

        if (settings.isInEditMode) {
            // Snapping Guides
            RecyclerMark.obtain().also { mark ->
                val helper = snappingHelper

                // Each pooled object is chained onto mark.last with setAlsoRecyclable, so the
                // single mark.recycle() call below returns all of them to their pools, including
                // the visible-region rect obtained into the mark.
                val spriteRect = obtainSpriteScreenBounds(false).also {
                    mark.last.setAlsoRecyclable(it)
                    mark.last = it
                }
                val transformedVector = obtainSpriteVector(imageToScreenUITransformation).also {
                    mark.last.setAlsoRecyclable(it)
                    mark.last = it
                }
                val bitmapBounds = obtainSpriteScreenBounds(true).also {
                    mark.last.setAlsoRecyclable(it)
                    mark.last = it
                }

                helper.drawSnappingGuides(
                    canvas, transformedVector, spriteRect, bitmapBounds,
                    showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtainIn(mark))
                )
                // The objects are recycled right after drawing the guides, before updateUIElements
                // obtains its own temporaries.
                mark.recycle()

                // Must set bounds before draw
                updateUIElements()

                boundingBoxUIElement.draw(canvas)
            }
        }
    }

    /**
     * The layer receives settings events in onStateChangeEvent only between onAttachedToUI and
     * onDetachedFromUI.
     */
    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeCallback(this)
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.addCallback(this)
    }

    /**
     * This method keeps the sprite's flip in step with the image flip. It toggles only when the
     * two differ, so repeated events don't flip the sprite back and forth.
     */
    @OnEvent("TransformSettings.HORIZONTAL_FLIP")
    fun onFlipImage(transformSettings: TransformSettings) {
        if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
            settings.flipHorizontal()
        }
    }

    /**
     * This method centers the sprite in the visible image region with a screen radius of 75% of
     * the region's shorter side and no rotation. For example, a 1000x600 region gives a radius of
     * 450. The values are then read back in relative source units and stored in the settings.
     */
    open fun setInitialPosition() {
        RecyclerMark.obtain().also { mark ->
            obtainSpriteVector(imageToScreenUITransformation).also {
                mark.last.setAlsoRecyclable(it)
                mark.last = it
            }.also { vec ->

                    showState.obtainVisibleImageRegion().also {
                        mark.last.setAlsoRecyclable(it)
                        mark.last = it
                    }.also { bounds ->

                            vec.setDestination(
                                bounds.centerX(),
                                bounds.centerY(),
                                min(bounds.width(), bounds.height()) * 0.75f,
                                0f
                            )

                            settings.setPosition(
                                vec.relativeSourcePositionX,
                                vec.relativeSourcePositionY,
                                vec.sourceRotation,
                                vec.relativeSourceRadiusShortSide
                            )

                            // When the image's horizontal flip differs from the sprite's, this
                            // branch calls flipVertical on the settings.
                            if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
                                settings.flipVertical()
                            }
                        }
                }.also {
                    mark.recycle()
                }
        }
    }

    /**
     * The sprite is drawn only after a first texture exists. Until then the frame is flagged
     * incomplete, and in preview mode a texture load is kicked off.
     */
    override fun onDrawLayer(requested: Requested) {
        RecyclerMark.obtain().also { mark ->
            if (isInitialTextureRendered) {
                // Calculate correct matrices
                val matrix = obtainSpriteMatrix()
                matrix.postConcat(requested.transformation)
                val backBounds = requested.region

                // obtain sandbox for the sprite
                val layerRect = transformSettings.obtainFitRect(requested.transformation).also { rect ->
                    mark.last.setAlsoRecyclable(rect)
                    mark.last = rect
                }
                // The cut-out rect is the sprite rect shrunk by 1 on each side and serves as the
                // texture coordinate range for the invert-cut quad.
                val cutOutRect = obtainSpriteDestinationRect(requested.transformation)
                    .addMargin(-1f).also { rect ->
                        mark.last.setAlsoRecyclable(rect)
                        mark.last = rect
                    }
                val backgroundRect = obtainSpriteBackgroundDestinationRect(requested.transformation).also { rect ->
                    mark.last.setAlsoRecyclable(rect)
                    mark.last = rect
                }
                val spriteRect = obtainSpriteDestinationRect(requested.transformation).also { rect ->
                    mark.last.setAlsoRecyclable(rect)
                    mark.last = rect
                }

                // ----- OVERLAY -----
                glLayerRect.setShape(spriteRect, matrix, requested.region)
                glLayerRect.setTexCoords(spriteRect, matrix, layerRect)

                // ----- INVERT CUT -----
                glInvertCutRect.setShape(backgroundRect, matrix, requested.region)
                glInvertCutRect.setTexCoords(backgroundRect, null, cutOutRect)

                // ----- SIZE RECT SHADER ----
                val centerX = layerRect.centerX() / backBounds.width()
                val centerY = layerRect.centerY() / backBounds.height()
                val width = layerRect.width() / backBounds.width()
                val height = layerRect.height() / backBounds.height()
                val aspect = backBounds.width() / backBounds.height()

                // DRAW invert cut if needed
                if (settings.isInverted()) {
                    // Needs to clear the surface around bbx
                    glClearScissor.setScissor(layerRect, backBounds)
                    glClearScissor.enable()

                    val color = settings.color
                    glInvertCutRect.enable(glProgramInvertCut)

                    // Each Android color channel from 0 to 255 is scaled to 0..1 for the shader,
                    // so red 255 becomes 1.0.
                    glProgramInvertCut.setUniformBackground_color(
                        Color.red(color) / 255F,
                        Color.green(color) / 255F,
                        Color.blue(color) / 255F,
                        Color.alpha(color) / 255F
                    )

                    glInvertCutRect.draw()
                    glInvertCutRect.disable()
                    glClearScissor.disable()
                }

                // In final, non-preview output, the budget is the sprite's area at output
                // resolution, and the texture is loaded synchronously so it matches that
                // resolution before it is drawn.
                if (!requested.isPreviewMode) {
                    val target = obtainSpriteDestinationRect(requested.transformation).run {
                        val size = width() * height()
                        recycle()
                        size.roundToLong()
                    }
                    loadBitmapCache(target, true)
                }

                // When updateTexture returns false, the frame is flagged incomplete and the sprite
                // goes back to waiting for a texture.
                if (glTexture.updateTexture()) {
                    glLayerRect.enable(glProgramSticker)
                    glProgramSticker.setUniformImage(glTexture)
                    glProgramSticker.setAndroidColorMatrix(settings.colorMatrix)

                    // The outside-line color, aspect and range rect tell the sticker shader where
                    // the image fit rect lies within the output.
                    glProgramSticker.setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA)
                    glProgramSticker.setUniformOutsideLineAspect(aspect)
                    glProgramSticker.setUniformOutsideRangeRect(
                        centerX,
                        centerY,
                        width,
                        height
                    )
                    glLayerRect.draw()
                    glLayerRect.disable()
                } else {
                    flagAsIncomplete()
                    isInitialTextureRendered = false
                }
            } else {
                // We need to wait
                if (requested.isPreviewMode) loadBitmapCache()
                flagAsIncomplete()
            }
        }.recycle()

        // In preview mode, a texture sized to the on-screen background is requested after every
        // draw. The call starts nothing while a load is running or while the size changed by less
        // than the threshold.
        if (requested.isPreviewMode) loadBitmapCache()
    }

    override fun isRelativeToCrop(): Boolean {
        return false
    }

    /**
     * This method maps the first pointer position through the inverse of obtainSpriteMatrix into
     * the sprite's local frame. It then tests that point against the sprite rect grown by
     * uiDensity * 10 on every side, so slightly missed taps still hit.
     */
    fun isInBitmap(event: TransformedMotionEvent): Boolean {
        val destinationRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
        destinationRect.addMargin(uiDensity * 10)

        val eventDown = event.getPosition(0)
        obtainSpriteMatrix().obtainInverted().also {
            it.mapPoints(eventDown)
            it.recycle()
        }

        return destinationRect.contains(eventDown[0], eventDown[1]).also { destinationRect.recycle() }
    }

    override fun doRespondOnClick(event: TransformedMotionEvent) = isInBitmap(event)

    /**
     * The full text is drawn at its own width with the canvas origin moved to fullRange's top-left
     * corner, and the canvas state is restored afterwards.
     */
    fun drawStickerSlice(canvas: Canvas, region: RectF, fullRange: RectF) {
        canvas.save()
        canvas.translate(fullRange.left, fullRange.top)
        textDesignRenderer.drawToCanvas(canvas, fullRange.width(), settings.color, settings.isInverted())
        canvas.restore()
    }

    /**
     * Every gesture starts with a checkpoint event that records the start state. Each later move
     * recomputes the result from that start state plus the cumulative difference. Release only
     * resets snapping.
     */
    override fun onMotionEvent(event: TransformedMotionEvent) {
        RecyclerMark.obtain().also { mark ->
            if (isMovable()) {
                // The UI elements are updated first, so the touched-element test below sees the
                // thumbs at their current screen positions.
                updateUIElements()

                // Obtain transformations
                startPos.updateTransformation(
                    imageToScreenUITransformation,
                    imageRect.width(),
                    imageRect.height()
                )
                formatPos.updateTransformation(
                    imageToScreenUITransformation,
                    imageRect.width(),
                    imageRect.height()
                )
                startPadding.updateTransformation(
                    imageToScreenUITransformation,
                    imageRect.width(),
                    imageRect.height()
                )
                val spriteScreenBounds = obtainSpriteScreenBounds().also {
                    mark.last.setAlsoRecyclable(it)
                    mark.last = it
                }

                val bounds =
                    showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtainIn(mark))

                // Checkpoint branch: it snapshots the sprite settings into startPos and decides
                // the mode for the rest of the gesture.
                if (event.isCheckpoint) {
                    // make a copy of start
                    startPos.setRelativeSource(
                        settings.spriteX,
                        settings.spriteY,
                        settings.getStickerSize(),
                        settings.stickerRotation
                    )

                    // Check if we have started the drag event on an EdgeUIElement
                    val touchedElement = boundingBoxUIElement.getTouchedElement(
                        event.screenEvent.getPosition(0)
                    )

                    // Padding drag: the thumb's world position is stored as the start point in
                    // screen space. The padding is converted to a screen radius through the
                    // shortened relative size, and the sprite radius is added, so
                    // destinationRadius measures the distance from the center to the thumb.
                    if (touchedElement != null &&
                        touchedElement.id == ScaleBackgroundBoundingBoxUIElement.ELEMENT_ADJUST_BACKGROUND
                    ) {
                        isPaddingAdjustmentMotion = true
                        startMotionWithFixedCenterPoint = true

                        boundingBoxUIElement.obtainLocalToWorldTransformedVector()
                            .also { localToWorld ->
                                // Store start pos in screen coordinates in destination
                                localToWorld.setSource(touchedElement.worldX, touchedElement.worldY, 0f, 0f, 0f)
                                startPadding.setDestination(
                                    localToWorld.destinationPositionX,
                                    localToWorld.destinationPositionY
                                )
                                localToWorld.recycle()
                            }
                        startPadding.relativeSourceRadiusShortSide =
                            settings.paddingRelativeToImageSmallerSide / paddingThumbShorteningFactor

                        startPadding.destinationRadius += startPos.destinationRadius

                    } else {
                        isPaddingAdjustmentMotion = false
                        // Dragging any other edge element scales around the fixed center, while
                        // touching the body moves the sprite freely.
                        startMotionWithFixedCenterPoint =
                            touchedElement is EdgeUIElement
                    }
                    if (startMotionWithFixedCenterPoint) {
                        fixedCenterPointX = startPos.destinationPositionX
                        fixedCenterPointY = startPos.destinationPositionY
                        event.screenEvent.setFixedCenterPoint(fixedCenterPointX, fixedCenterPointY)
                    }
                    // The start position and rotation are mapped into the snap system once per
                    // gesture, and the helper is reset, so that the from-snap mapping on later
                    // moves works from a clean start.
                    event.screenEvent.obtainTransformDifference().also {
                        mark.last.setAlsoRecyclable(it)
                        mark.last = it
                    }.also { diff ->
                        val scaleAtStart = diff.distance

                        // First motion | First down event on screen
                        // Handle snapping
                        startPos.setDestination(
                            snappingHelper.mapXToSnapSystem(
                                startPos.destinationPositionX,
                                bounds,
                                spriteScreenBounds
                            ),
                            snappingHelper.mapYToSnapSystem(
                                startPos.destinationPositionY,
                                bounds,
                                spriteScreenBounds
                            ),
                            rotation = snappingHelper.mapRotationToSnapSystem(
                                startPos.destinationRotation,
                                scaleAtStart
                            )
                        )

                        // Reset snapping helper
                        snappingHelper.reset()
                    }
                } else if (event.isRelease) {
                    // Handle release event: No movement
                    snappingHelper.reset()
                } else {
                    // Move branch.
                    if (startMotionWithFixedCenterPoint) {
                        // keep center point all the time fixed
                        event.screenEvent.setFixedCenterPoint(fixedCenterPointX, fixedCenterPointY)
                    }
                    // Padding move: the new distance from the center to the thumb is the start
                    // distance plus orthogonalDistanceTo of the drag, and the sprite radius is
                    // subtracted, clamped at 0. For example, start 230 with sprite radius 200 and
                    // a drag of +20 gives a padding radius of 50. That radius is multiplied by the
                    // factor before it is stored.
                    if (isPaddingAdjustmentMotion) {
                        val diff = event.screenEvent.obtainTransformDifference()
                        val padding = startPadding.destinationRadius + orthogonalDistanceTo(
                            diff,
                            startPadding.destinationPositionX,
                            startPadding.destinationPositionY
                        )
                        formatPos.destinationRadius = (padding - startPos.destinationRadius).butMin(0f)
                        settings.setPaddingRelativeToImageSmallerSide(
                            formatPos.relativeSourceRadiusShortSide * paddingThumbShorteningFactor)
                        diff.recycle()
                    } else {
                        //reset dest to start position
                        formatPos.setDestination(
                            startPos.destinationPositionX,
                            startPos.destinationPositionY,
                            startPos.destinationRadius,
                            startPos.destinationRotation
                        )
                        event.screenEvent.obtainTransformDifference().also {
                            mark.last.setAlsoRecyclable(it)
                            mark.last = it
                        }.also { diff ->

                            // Handle position
                            formatPos.setDestinationPositionOffset(diff.xDiff, diff.yDiff)
                            // Height and Width can both be scaled at the same point.
                            formatPos.destinationRadius *= diff.scale
                            // Handle rotation
                            val altered = event.pointerCount > 1 || startMotionWithFixedCenterPoint
                            formatPos.destinationRotation =
                                snappingHelper.mapRotationFromSnapSystem(
                                    formatPos.destinationRotation + diff.angleDiff,
                                    diff.distance,
                                    altered
                                )
                            // Handle snapping
                            formatPos.setDestinationPosition(
                                snappingHelper.mapXFromSnapSystem(
                                    formatPos.destinationPositionX,
                                    bounds,
                                    spriteScreenBounds
                                ),
                                snappingHelper.mapYFromSnapSystem(
                                    formatPos.destinationPositionY,
                                    bounds,
                                    spriteScreenBounds
                                )
                            )
                            // Handle too far out
                            formatPos.setDestinationPosition(
                                MathUtils.clamp(formatPos.destinationPositionX, bounds.left, bounds.right),
                                MathUtils.clamp(
                                    formatPos.destinationPositionY,
                                    bounds.top,
                                    bounds.bottom
                                )
                            )

                            // Apply everything back to sticker
                            settings.setPosition(
                                formatPos.relativeSourcePositionX,
                                formatPos.relativeSourcePositionY,
                                formatPos.sourceRotation,
                                formatPos.relativeSourceRadiusShortSide
                            )
                            // update start if needed
                            if (snappingHelper.hasOffset()) {
                                startPos.setDestinationPositionOffset(
                                    snappingHelper.appliedOffsetX,
                                    snappingHelper.appliedOffsetY
                                )
                            }
                        }
                    }
                }
            }
        }.recycle()
        // A render is requested after every motion event, including release.
        render()
    }

    /**
     * This method stores the image rect, recomputes the padding thumb factor from it, and re-runs
     * init, which sets the default position when needed and requests a render.
     */
    override fun setImageRect(rect: Rect) {
        imageRect.set(rect)

        // Update factor
        paddingThumbShorteningFactor =
            (max(imageRect.width(), imageRect.height())
                    * 2 / min(imageRect.width(), imageRect.height())).toFloat()

        init()
    }


    /**
     * The annotation subscribes this override to the show-state transformation event, and the
     * override only delegates to the base class.
     */
    @OnEvent("EditorShowState.TRANSFORMATION")
    override fun onWorldTransformationChanged(showState: EditorShowState) {
        super.onWorldTransformationChanged(showState)
    }

    /**
     * Activation and deactivation change whether the edit UI is shown, so both trigger a redraw.
     */
    override fun onActivated() {
        super.onActivated()
        render()
    }

    override fun onDeactivated() {
        super.onDeactivated()
        render()
    }

    /**
     * Text, color, config, invert and seed events change the rendered pixels, so they trigger
     * refresh(true): a re-layout and a synchronous re-render. Padding, filter and position events
     * change only geometry or shader input, so render() is enough.
     */
    override fun onStateChangeEvent(event: String) {
        // handle StickerAttributes change
        when (event) {
            "TextDesignLayerSettings.EDIT_MODE" -> render()
            "TextDesignLayerSettings.COLOR",
            "TextDesignLayerSettings.CONFIG",
            "TextDesignLayerSettings.INVERT",
            "TextDesignLayerSettings.SEED",
            "TextDesignLayerSettings.TEXT" -> {
                refresh(true)
            }
            "TextDesignLayerSettings.PADDING",
            "TextDesignLayerSettings.SpriteLayer.COLOR_FILTER",
            "TextDesignLayerSettings.SpriteLayer.PLACEMENT_INVALID",
            "TextDesignLayerSettings.SpriteLayer.POSITION" -> render()
            "TextDesignLayerSettings.STATE_REVERTED" -> {
                // After a revert, the texture is rebuilt and a redraw is requested.
                refresh()
                render()
            }
        }
    }

    /**
     * This method creates the GL objects, uses linear filtering with edge clamping for the
     * texture, and ends with refresh(true) so the first texture is rendered synchronously. The
     * method returns whether that load was started.
     */
    override fun glSetup(): Boolean {
        glLayerRect = GlRect()
        glInvertCutRect = GlRect()

        glTexture = GlCanvasTexture(0).also { glTexture ->
            glTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        }

        glProgramSticker = GlProgramStickerDraw()
        glProgramSticker.setUseDynamicInput(true)
        glProgramInvertCut = GlProgramTextDesignColorCut()

        glClearScissor = GlClearScissor()
        return refresh(true)
    }

    /**
     * This method resets the cache state: the sprite is hidden until a new texture arrives, and
     * cachePixelSize = -1 forces the next loadBitmapCache to render.
     */
    override fun onRebound() {
        super.onRebound()
        isInitialTextureRendered = false
        isCacheLoading = false
        cachePixelSize = -1
        render()
    }

    /**
     * A non-synchronous refresh during a load only records wantRefresh and returns false.
     * Otherwise the method marks the layout dirty, invalidates the cached size and requests a
     * synchronous load. A synchronous refresh during a load returns false from loadBitmapCache,
     * but needLayouting stays set.
     */
    fun refresh(sync: Boolean = true): Boolean {
        if (isCacheLoading && !sync) {
            wantRefresh = true
            return false
        }
        needLayouting = true
        cachePixelSize = -1
        return loadBitmapCache(true)
    }

    /**
     * This method returns true whenever the image rect is valid and no load is running, even if
     * the size threshold then leads loadBitmapCache(Long, Boolean) to skip rendering.
     */
    fun loadBitmapCache(sync: Boolean = false): Boolean {
        if (!isCacheLoading && imageRect.width() > 0 && imageRect.height() > 0) {
            // The budget is the padded background's area on screen.
            val rect = obtainSpriteBackgroundDestinationRect(imageToScreenUITransformation)
            val size = rect.width() * rect.height()
            rect.recycle()
            loadBitmapCache(size.roundToLong(), sync)
            return true
        }
        return false
    }

    /**
     * Lazy loading to bitmap
     *
     * @param pixelSize The size in pixels (width*height) of the bitmap
     */
    fun loadBitmapCache(pixelSize: Long, sync: Boolean = false) {
        // The budget is clamped to at least CACHE_THRESHOLD and at most the screen area. For
        // example, 5000 becomes 16384, and on a 1080x1920 screen the cap is 2,073,600.
        var size = pixelSize
        if (size < CACHE_THRESHOLD) size = CACHE_THRESHOLD.toLong()

        if (size > screenHeight * screenWidth) size = (screenHeight * screenWidth).toLong()
        if (size > maxCachePixelSize) size = maxCachePixelSize

        if (!isCacheLoading && ::glTexture.isInitialized) {
            // This is the area added by growing the texture by one pixel on each side, 2w + 2h +
            // 4. For a 1000x500 texture that is 3004, which is raised to 16384.
            var areaDifference =
                (glTexture.textureWidth + 2) * (glTexture.textureHeight + 2) -
                        glTexture.textureWidth * glTexture.textureHeight

            if (areaDifference < CACHE_THRESHOLD) areaDifference = CACHE_THRESHOLD

            // A render happens only with no cached size or when the budget moved by at least that
            // area. For example, cached 200,000 and new 210,000 differ by 10,000, so no render
            // happens.
            if (cachePixelSize < 0 || abs(size - cachePixelSize) >= areaDifference) {
                isCacheLoading = true
                loadCachePixelSize = size
                cachePixelSize = size
                // A synchronous load runs the task directly on the calling thread; otherwise the
                // task is started through the ThreadUtils.ReplaceThreadRunnable invoke().
                if (sync) loadPictureCacheTask.run()
                else loadPictureCacheTask.invoke()
            }
        }
    }

    inner class LoadPictureCacheTask : ThreadUtils.ReplaceThreadRunnable(renderTaskID) {
        private val lock = ReentrantLock()
        lateinit private var textDesign: TextDesign
        lateinit private var text: String

        @Synchronized
        override fun run() {
            lock.withLock {
                try {
                    text = settings.text
                    textDesign = settings.stickerConfig
                    renderTexture()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // onPostExecute runs in finally, so the loading flag is cleared and a render
                    // is requested even when rendering throws.
                    onPostExecute()
                }
            }
        }

        /**
         * renders the sticker bitmap
         */
        private fun renderTexture() {
            // The budget is scaled by memoryScaleDown and rounded.
            var cacheSize = loadCachePixelSize.toFloat()
            cacheSize = round(memoryScaleDown * cacheSize)

            // A new layout is created when a refresh asked for one or when the renderer has none
            // yet, using the current seed.
            if (needLayouting || !textDesignRenderer.hasLayout) {
                // Create a new layout
                textDesignRenderer.createLayout(textDesign, text, settings.seed)
                needLayouting = false
            }

            val aspect = textDesignRenderer.calculateAspect()

            // Derive the texture size from the pixel budget and the aspect
            var textWidth = sqrt(cacheSize.toDouble() * aspect).roundToInt().butMin(1)
            var textHeight = (textWidth / aspect).roundToInt()

            // Width too big
            if (textWidth > MAXIMUM_TEXTURE_SIZE) {
                textWidth = MAXIMUM_TEXTURE_SIZE
                textHeight = (textWidth / aspect).roundToInt()
            }

            // Height still too big
            if (textHeight > MAXIMUM_TEXTURE_SIZE) {
                textHeight = MAXIMUM_TEXTURE_SIZE
                textWidth = (textHeight * aspect).roundToInt()
            }

            // A degenerate size, for example from an extreme aspect that rounds one side to 0,
            // skips rendering and flags the frame incomplete.
            if (textWidth < 1 || textHeight < 1) {
                flagAsIncomplete()
                return
            }

            val layer = this@TextDesignGlLayer

            glTexture.also { tex ->
                tex.setSize(textWidth, textHeight)
                tex.lockCanvas()?.also { canvas ->
                    try {
                        // The canvas is cleared to transparent first, so no leftover pixels from
                        // an earlier render remain.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        // The source size is updated before drawing, so the sprite rects and the
                        // stored aspect follow the new texture dimensions.
                        layer.setSourceSize(textWidth, textHeight)

                        layer.textDesignRenderer.drawToCanvas(
                            canvas, textWidth.toFloat(), layer.settings.color, layer.settings.isInverted()
                        )
                    } finally {
                        // The canvas is unlocked and posted in finally, so a failed draw still
                        // releases it.
                        tex.unlockCanvasAndPost()
                    }
                } ?: flagAsIncomplete()
            }

            isInitialTextureRendered = true
        }

        /**
         * This method clears the loading flag so new loads may start, and requests a redraw to
         * show the new texture.
         */
        internal fun onPostExecute() {
            isCacheLoading = false
            render()
        }
    }

    companion object {
        /**
         * CACHE_THRESHOLD is both the minimum pixel budget and the minimum budget change that
         * triggers a re-render.
         */
        private const val CACHE_THRESHOLD = 16384

        /**
         * This is an opaque dark gray with each RGB channel at 24/255, about 0.094, given to the
         * shader as the outside-line color.
         */
        @JvmField
        var OUTSIDE_COLOR_RGBA = floatArrayOf(
            (24 / 255f), (24 / 255f), (24 / 255f), 1f
        )

        /**
         * The offset of the padding thumb, in dp.
         */
        @JvmField
        var PADDING_THUMB_OFFSET_IN_DP = 5F

        /**
         * The range in dp to snap to nearest elements.
         */
        @JvmField
        var SNAP_RANGE_IN_DP = 10F

        /**
         * The percentage that will be snapped to the top image edge.
         */
        @JvmStatic
        var SNAP_PADDING_TOP = 0.05F

        /**
         * The percentage that will be snapped to the left image edge.
         */
        @JvmStatic
        var SNAP_PADDING_LEFT = 0.05F

        /**
         * The percentage that will be snapped to the right image edge.
         */
        @JvmStatic
        var SNAP_PADDING_RIGHT = 0.05F

        /**
         * The percentage that will be snapped to the bottom image edge.
         */
        @JvmStatic
        var SNAP_PADDING_BOTTOM = 0.05F

        /**
         * Set if the sticker should snap to a vertical center.
         */
        @JvmStatic
        var SNAP_TO_VERTICAL_CENTER = true

        /**
         * Set if the sticker should snap to a horizontal center.
         */
        @JvmStatic
        var SNAP_TO_HORIZONTAL_CENTER = true

        /**
         * The angles the rotation will snap to.
         */
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS_90 = floatArrayOf(
            0f, 90f, 180f, 270f, 360f
        )

        /**
         * These 45-degree steps are the default rotation snap points, through
         * SORTED_ROTATION_SNAP_POINTS.
         */
        @JvmStatic
        var SORTED_ROTATION_SNAP_POINTS_45 = floatArrayOf(
            0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f
        )

        /**
         * This value is read once per layer when its snapping helper is constructed.
         */
        @JvmStatic
        var SORTED_ROTATION_SNAP_POINTS = SORTED_ROTATION_SNAP_POINTS_45

        /**
         * MAXIMUM_TEXTURE_SIZE is the largest texture width or height that renderTexture will
         * allocate.
         */
        private const val MAXIMUM_TEXTURE_SIZE = 2048
    }

}
