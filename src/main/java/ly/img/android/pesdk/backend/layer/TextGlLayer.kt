/*
 * Draws one text sticker layer: the text is laid out by a TextInBoundsDrawer, drawn onto a GL
 * canvas texture and shown on screen through a sticker shader program, with an edit-mode bounding
 * box and snapping guides on top. The layer does nothing until setImageRect has run init. Content
 * changes run through refreshTexture, which updates the drawer, pushes its state to the worker
 * copy and asks loadBitmapCache for a texture of the on-screen size, drawn on a background task.
 * Preview drawing reuses that cached texture, while export draws the text again at the requested
 * region's size. isCacheLoading, wantRefresh and the cache-size arrays link the main thread, the
 * drawing task and the render calls.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.opengl.GLES20

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.math.roundToInt

import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.SnappingHelper
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.layer.AdjustableBoundingBoxUIElement
import ly.img.android.pesdk.ui.layer.EdgeUIElement
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.orthogonalDistanceTo

@SuppressLint("ViewConstructor")
open class TextGlLayer constructor(stateHandler: StateHandler, private val settings: TextLayerSettings) : AbstractSpriteLayer(stateHandler, settings), EventListenerInterface {
  private val transformSettings: TransformSettings by lazy { this.stateHandler.getStateModel(TransformSettings::class.java) }
  private val loadState: LoadState by lazy { this.stateHandler.getStateModel(LoadState::class.java) }
  private val config: TextStickerConfig get() = settings.stickerConfig
  /**
   * Unique per instance because it comes from this object's identity hash; it names the background
   * cache-drawing task.
   */
  private val renderTaskID = "TextRenderer${System.identityHashCode(this)}"
  private val formatPos = TransformedVector()
  private val startPos = TransformedVector()
  private val startAdjustWidth = TransformedVector()
  private var imageDataIsInvalid = true
  /**
   * Cached source image size, read again from loadState when setImageRect has set
   * imageDataIsInvalid or when the cached size is zero.
   */
  private val imageSize: ImageSize by SingletonReference(isInvalid = {
    imageDataIsInvalid || it.isZero
  }, create = {
    imageDataIsInvalid = false
    loadState.sourceSize
  })

  /**
   * Clamped pixel size that loadPictureCacheTask draws the cached texture at; it is written just
   * before the task is started.
   */
  private val neededCacheSize = intArrayOf(0, 0)
  /**
   * Last clamped size passed to the drawing task. Zero in either slot forces the next
   * loadBitmapCache call to start a new draw, which is why glSetup, refreshTexture and onRebound
   * clear it.
   */
  private val lastRequestedCacheSize = intArrayOf(0, 0)
  private val textDrawer = TextInBoundsDrawer()
  /**
   * A fifth of the line height, in drawer units. It is added around the text bounds before they
   * are scaled into image space.
   */
  private val textPadding get() = textDrawer.lineHeight / 5
  private val backgroundPaint = Paint()
  private val boundingBoxUIElement = AdjustableBoundingBoxUIElement()
  private val snappingHelper = SnappingHelper(SNAP_RANGE_IN_DP, SNAP_PADDING_LEFT, SNAP_PADDING_TOP,
      SNAP_PADDING_RIGHT, SNAP_PADDING_BOTTOM,
      SNAP_TO_HORIZONTAL_CENTER, SNAP_TO_VERTICAL_CENTER, SORTED_ROTATION_SNAP_POINTS, stateHandler)

  private val glTexture by GlLayerBase.SetupInit { GlCanvasTexture(0).apply { setBehave(GLES20.GL_LINEAR) } }
  private val glLayerRect by GlLayerBase.SetupInit { GlRect() }
  private val glProgramSticker by GlLayerBase.SetupInit { GlProgramStickerDraw() }

  ///region Updating and UI
  private var isMotionWithFixedCenterPoint: Boolean = false
  private var isMotionToAdjustBoundingBox: Boolean = false
  private var startFixedCenterPointX = 0f
  private var startFixedCenterPointY = 0f

  /**
   * On the UI thread the drawer is read directly; other threads read the worker-safe copy that
   * pushStateToWorker filled. The caller owns the returned MultiRect and must recycle it.
   */
  private fun obtainRealBounds(): MultiRect {
    return if (ThreadUtils.thisIsUiThread()) {
      textDrawer.getRealBounds(MultiRect.obtain())
    } else {
      textDrawer.workerSafe.getRealBounds(MultiRect.obtain())
    }
  }

  /**
   * The typeface and alignment are set before setText so the first layout uses them. A stored
   * position only needs the drawer width derived from it, while a new sticker gets its default
   * placement first. The state is pushed to the worker before any texture work, and
   * isInitialInfoLoaded is what later allows glSetup and refreshTexture to proceed.
   */
  private fun init() {
    val stickerConfig = settings.stickerConfig
    val text = stickerConfig.getText()
    textDrawer.apply {
      paint.apply {
        typeface = stickerConfig.getTypeface()
        textAlign = stickerConfig.getAlign()
      }
      setText(text, false, paint)
    }
    // Emoji go through the separate bitmap pass in drawText only when the global flag allows it
    // and the text actually contains emoji.
    renderEmoji = ALLOW_SYSTEM_EMOJI && TextInBoundsDrawer.textContainsEmoji(text)

    if (settings.hasInitialPosition) {
      updateDrawerWidth()
    } else {
      setInitialPosition()
    }

    textDrawer.pushStateToWorker()
    refreshTexture()
    isInitialInfoLoaded = true
    render()
  }

  @OnEvent("EditorShowState.TRANSFORMATION")
  override fun onWorldTransformationChanged(showState: EditorShowState) {
    super.onWorldTransformationChanged(showState)
  }

  /**
   * Places the edit-mode bounding box at the sticker's screen position and rotation and sizes it
   * to the unrotated destination rect under the image-to-screen transformation.
   */
  private fun updateUIElements() {
    val destRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
    val stickerVector = TransformedVector.obtain()
    stickerVector.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
    stickerVector.setRelativeSource(settings.spriteX, settings.spriteY,
        settings.stickerWidth, settings.stickerTextSize,
        settings.stickerRotation)

    MultiRect.obtain().also {
      boundingBoxUIElement.worldTransformation = imageToScreenUITransformation
      boundingBoxUIElement.setPos(stickerVector.sourcePositionX, stickerVector.sourcePositionY)
      boundingBoxUIElement.rotation = stickerVector.sourceRotation

      it.recycle()
    }

    val sizeRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
    boundingBoxUIElement.setSize(sizeRect.width, sizeRect.height)
    sizeRect.recycle()

    stickerVector.recycle()
  }
  ///endregion Updating and UI

  ///region OpenGL Callbacks
  override fun afterGlSetupDone() {
    refreshTexture(true)
  }

  /**
   * Hit test in screen space. The sticker's local rect, grown by 10 dp, is tested through the
   * sprite matrix followed by the image-to-screen transformation. The RecyclerMark chain lets one
   * recycle call at the end free the rect and the matrix together.
   */
  override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
    val mark = RecyclerMark.obtain()

    val rect = obtainSpriteDestinationRect(imageToScreenUITransformation)
    rect.addMargin(uiDensity * 10)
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

  /**
   * Synchronized because both the background cache task and export rendering draw through this
   * method, and both share backgroundPaint and the worker paint it changes.
   */
  @Synchronized
  open fun drawText(canvas: Canvas, config: TextStickerConfig, workerSafe: TextInBoundsDrawer.WorkerSafe) {
    val paint = workerSafe.paint
    backgroundPaint.color = config.backgroundColor
    val textRect = workerSafe.obtainRealRectWithBounds()
    canvas.apply {
      canvas.save()
      try {
        // Moves the text rect's top-left to the canvas origin, so the caller's matrix or scale
        // maps drawer units starting at zero.
        this.translate(-textRect.left, -textRect.top)
        drawRect(textRect, backgroundPaint)

        // Emoji pass on a bitmap at a quarter of the resolution. For example, an 800 x 200 text
        // rect gives a 200 x 50 bitmap. The white draw is then partly erased by a DST_OUT draw,
        // stroked 8 units wide so glyph edges go too, and the rest is stretched back over textRect
        // before the coloured text is drawn on top.
        if (renderEmoji) {
          val emojiScaleRate = 4f
          val width = (textRect.width / emojiScaleRate).roundToInt()
          val height = (textRect.height / emojiScaleRate).roundToInt()
          val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
          val emojiCanvas = Canvas(bitmap)
          emojiCanvas.apply {
            save()
            val scale = 1f / emojiScaleRate
            this.scale(scale, scale)
            this.translate(-textRect.left, -textRect.top)
            paint.color = Color.WHITE
            workerSafe.draw(this, true)

            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = emojiScaleRate * 2
            workerSafe.draw(this, false)
            paint.style = Paint.Style.FILL
            // Resets the xfermode and style on the shared worker paint so the final text draw and
            // later draws are not erased.
            paint.xfermode = null

            restore()
          }
          drawBitmap(bitmap, null, textRect, emojiImagePaint)
        }

        textRect.recycle()

        // The normal text is drawn last in the configured colour, above the background and any
        // emoji bitmap.
        paint.color = config.color
        workerSafe.draw(canvas, false)
      } finally {
        canvas.restore()
      }
    }
  }

  val emojiImagePaint = Paint().apply {
    this.isFilterBitmap = true
  }

  /**
   * Refuses setup until init has loaded the text. It also resets the cache state so the first
   * loadBitmapCache after setup always starts a draw.
   */
  override fun glSetup(): Boolean {
    if (isInitialInfoLoaded.not()) return false
    isCacheLoading = false
    lastRequestedCacheSize[0] = 0
    lastRequestedCacheSize[1] = 0
    return true
  }

  @Volatile
  private var isCacheLoading = false
  private var isInitialInfoLoaded = false
  private var isInitialTextureRendered = false
  private var renderEmoji = false
  @Volatile
  private var wantRefresh = false

  @Deprecated("Use doRespondOnClick instead")
  open fun isInBitmap(event: TransformedMotionEvent): Boolean {
    return doRespondOnClick(event)
  }

  override fun isRelativeToCrop(): Boolean = false

  /**
   * Parsed as (!sync && !isSetupDone()) || isHeadlessRenderer. When it skips, it clears
   * isCacheLoading so later refreshes are not held back. Otherwise the requested size is the
   * sticker's current on-screen size.
   */
  open fun loadBitmapCache(sync: Boolean = false) {
    if (!sync && !isSetupDone() || isHeadlessRenderer) {
      isCacheLoading = false
      return
    }

    val destRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
    loadBitmapCache(destRect.width.roundToInt(), destRect.height.roundToInt(), sync)
    destRect.recycle()
  }


  ///endregion OpenGL Callbacks

  ///region Calculation & Helper
  open fun obtainSpriteVector(transformation: Transformation?): TransformedVector {
    val vector = TransformedVector.obtain()
    vector.updateTransformation(transformation, imageSize.width, imageSize.height)
    vector.setRelativeSource(settings.spriteX, settings.spriteY,
        settings.stickerWidth, settings.stickerTextSize,
        settings.stickerRotation)
    return vector
  }

  /**
   * Image-space placement of the sticker's local, origin-centred rect: move it to the sticker
   * centre, mirror it about that centre when flipped, then rotate it about the same centre.
   */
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

  /**
   * Screen-space bounds used for snapping. For example, text bounds of 5000 x 1000 drawer units
   * are shifted to span -2500..2500 by -500..500. A padding of 200 makes that 5400 x 1400, which
   * is then scaled by destinationHeight/1000, recentred and finally moved, flipped and optionally
   * rotated onto the screen.
   */
  open fun obtainSpriteScreenBounds(withRotation: Boolean = true): MultiRect {
    val vector = obtainSpriteVector(imageToScreenUITransformation)
    val rect = obtainRealBounds()
    val scaleHeight = vector.destinationHeight / 1000f
    rect.offset(-rect.right / 2f, -rect.bottom / 2f)
    rect.addMargin(textPadding)
    rect.scaleSize(scaleHeight)
    // Recentres on the origin after padding and scaling, so the translation that follows puts the
    // rect's centre exactly on the sticker position.
    rect.offset(-rect.centerX(), -rect.centerY())

    val matrix = Transformation.obtain()
    matrix.postTranslate(vector.destinationPositionX, vector.destinationPositionY)
    if (settings.isHorizontalFlipped) {
      matrix.postScale(-1f, 1f, vector.destinationPositionX, vector.destinationPositionY)
    }
    if (withRotation) {
      matrix.postRotate(vector.destinationRotation, vector.destinationPositionX, vector.destinationPositionY)
    }
    matrix.mapRect(rect)
    matrix.recycle()
    vector.recycle()
    return rect
  }

  /**
   * Same padded, origin-centred text rect, but scaled into image units with sourceHeight/1000 and
   * not placed. Callers pair it with obtainSpriteMatrix to position it.
   */
  open fun obtainSpriteDestinationRect(transformation: Transformation): MultiRect {
    val vector = obtainSpriteVector(transformation)
    val scaleHeight = vector.sourceHeight / 1000f

    val bounds = obtainRealBounds()
    bounds.offset(-bounds.right / 2f, -bounds.bottom / 2f)
    bounds.addMargin(textPadding)
    bounds.scaleSize(scaleHeight)
    vector.recycle()
    return bounds
  }

  ///endregion Calculation & Helper

  ///region Content Update
  override fun setImageRect(rect: Rect) {
    showState.obtainWorldTransformation().also {
      imageToScreenUITransformation.set(it)
      it.recycle()
    }
    imageDataIsInvalid = true
    init()
  }

  fun updateDrawerWidth() {
    val layerVector = obtainSpriteVector(imageToScreenUITransformation)
    // The drawer lays text out as if the sticker were 1000 units tall, so its width is scaled to
    // match. For example, a sticker 300 px wide and 60 px tall gives 300 * 1000 / 60 = 5000 drawer
    // units.
    textDrawer.setWidth(((layerVector.sourceWidth * 1000f) / layerVector.sourceHeight).roundToInt())
    layerVector.recycle()
  }

  open fun setInitialPosition() {
    val mark = RecyclerMark.obtain()
    val layerVector = obtainSpriteVector(imageToScreenUITransformation)
    mark.last.setAlsoRecyclable(layerVector)
    mark.last = layerVector
    val imageRect = showState.obtainVisibleImageRegion()
    mark.last.setAlsoRecyclable(imageRect)
    mark.last = imageRect

    // Default placement: centred in the visible region, with width 75 % and height 5 % of its
    // short side, and no rotation. For a 1000 x 800 region that is 600 x 40 px at the centre.
    layerVector.setDestination(imageRect.centerX(), imageRect.centerY(),
        Math.min(imageRect.width, imageRect.height) * 0.75f, Math.min(imageRect.width, imageRect.height) * 0.05f,
        0f)

    settings.setPosition(layerVector.relativeSourcePositionX, layerVector.relativeSourcePositionY,
        layerVector.sourceRotation,
        layerVector.relativeSourceHeightShortSide, layerVector.relativeSourceWidthShortSide)

    if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
      settings.flipVertical()
    }

    // Shrinks the default width to what the text actually needs, capped by the visible width.
    setFitSize()
    mark.recycle()
  }

  /**
   * Converts the visible width into drawer units (divided by sourceHeight/1000), lets the drawer
   * fit its bounds to the text within it, and converts the fitted width back. For example, at 40
   * px height and a 1000 px visible width the limit is 25000 units, and a 8000-unit text gives a
   * 320 px sticker width, stored relative to the short side.
   */
  fun setFitSize() {
    val layerVector = obtainSpriteVector(imageToScreenUITransformation)
    formatPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
    val visibleRect = showState.obtainVisibleImageRegion()
    val scaleHeight = layerVector.sourceHeight / 1000f
    val fixYRatioWidth = visibleRect.width / scaleHeight
    val spriteWidth = textDrawer.resetBoundsToFitSize(fixYRatioWidth.roundToInt()) * scaleHeight
    formatPos.sourceRadius = spriteWidth

    visibleRect.recycle()

    settings.setStickerWidth(formatPos.relativeSourceRadiusShortSide)

    layerVector.recycle()
  }

  /**
   * Rebuilds the text layout and requests a new cached texture. A call made while a draw is
   * running is deferred through wantRefresh unless sync is set. The cache-size memory is cleared
   * so the new texture is always drawn, even when its size is unchanged.
   */
  open fun refreshTexture(sync: Boolean = false) {
    if (!isInitialInfoLoaded) return
    if (isCacheLoading && !sync) {
      wantRefresh = true
      return
    } else {
      isCacheLoading = true
    }
    lastRequestedCacheSize[0] = 0
    lastRequestedCacheSize[1] = 0

    val paint = textDrawer.paint
    val fontEqualOld = paint.typeface == config.getTypeface()
    val textEqualOld = textDrawer.getText() == config.getText()
    if (textEqualOld.not()) {
      renderEmoji = ALLOW_SYSTEM_EMOJI && TextInBoundsDrawer.textContainsEmoji(config.getText())
    }

    paint.textAlign = config.getAlign()
    if (fontEqualOld && textEqualOld) {
      // A negative stored width means the sticker has no fixed width, so it is fitted to the text.
      // Otherwise the drawer keeps the width taken from the settings.
      if (settings.stickerWidth < 0) {
        setFitSize()
      } else {
        updateDrawerWidth()
      }
    } else {
      paint.typeface = config.getTypeface()
      // A new font or text invalidates the old layout. With auto-fit on, the width is fitted
      // again; otherwise the stored width is kept.
      textDrawer.invalidate(BOUNDING_BOX_WIDTH_AUTO_FIT)
      textDrawer.setText(config.getText(), BOUNDING_BOX_WIDTH_AUTO_FIT)

      if (BOUNDING_BOX_WIDTH_AUTO_FIT)
        setFitSize()
      else
        updateDrawerWidth()
    }

    // Must come before loadBitmapCache, because the drawing task and obtainRealBounds off the UI
    // thread read only the worker copy.
    textDrawer.pushStateToWorker()

    loadBitmapCache(sync)
    render()
  }

  ///endregion Content Update

  ///region Events & Callbacks
  @OnEvent("TransformSettings.HORIZONTAL_FLIP")
  fun onFlipImage(transformSettings: TransformSettings) {
    if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
      settings.flipHorizontal()
    }
  }

  /**
   * Ignored before GL setup. Text, config or revert events rebuild the texture, while placement,
   * filter and edit-mode events only redraw with the existing texture.
   */
  override fun onStateChangeEvent(event: String) {
    if (!isSetupDone()) return

    when (event) {
      "TextLayerSettings.BOUNDING_BOX",
      "TextLayerSettings.CONFIG",
      "TextLayerSettings.STATE_REVERTED" -> {
        refreshTexture()
      }
      // Rendering only, do not reload the texture
      "TextLayerSettings.SpriteLayer.PLACEMENT_INVALID",
      "TextLayerSettings.SpriteLayer.COLOR_FILTER",
      "TextLayerSettings.EDIT_MODE",
      "TextLayerSettings.SpriteLayer.POSITION" -> {
        render()
      }
    }
  }
  ///endregion Events & Callbacks

  ///region OpenGL Rendering
  override fun onDrawLayer(requested: Requested) {
    val mark = RecyclerMark.obtain()
    val isPreviewRendering = requested.isPreviewMode && !isHeadlessRenderer

    val region = requested.region
    val destRect = obtainSpriteDestinationRect(requested.transformation)
    mark.last.setAlsoRecyclable(destRect)
    mark.last = destRect

    if (isInitialTextureRendered || !isPreviewRendering) {

      val cropElementExport = transformSettings.obtainFitRect(requested.transformation)
      mark.last.setAlsoRecyclable(cropElementExport)
      mark.last = cropElementExport

      val spriteElementMatrix = obtainSpriteMatrix()
      mark.last.setAlsoRecyclable(spriteElementMatrix)
      mark.last = spriteElementMatrix

      spriteElementMatrix.postConcat(requested.transformation)

      if (isPreviewRendering) {
        glLayerRect.setShape(destRect, spriteElementMatrix, region)
        glLayerRect.setTexCoords(destRect, spriteElementMatrix, cropElementExport)
        // Goes through the main thread to loadBitmapCache, which starts a new draw only when the
        // on-screen size has moved more than CACHE_THRESHOLD from the last requested size.
        requestCacheReloading.invoke()
      } else {
        val spriteSafe = textDrawer.workerSafe.update()

        glLayerRect.setShape(region, null, region)
        glLayerRect.setTexCoords(region, null, cropElementExport)

        // Starting values only; getEdges overwrites both arrays before the mapping is built.
        val regionEdges = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)
        val destinationEdges = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)

        val mapMatrix = Transformation.obtainIn(mark)

        val localRect = spriteSafe.obtainRealRectWithBounds()

        mark.last.setAlsoRecyclable(localRect)
        mark.last = localRect
        localRect.offset(-localRect.left, -localRect.top)
        localRect.getEdges(regionEdges)
        destRect.getEdges(destinationEdges)

        // Maps the local text rect's corners onto destRect's corners, then applies the sprite
        // placement. The export canvas therefore draws the text exactly where the sprite lies in
        // the requested image space.
        mapMatrix.setToCordsMapping(regionEdges, destinationEdges)
        mapMatrix.postConcat(spriteElementMatrix)

        // The _eye_ is moved to the region
        mapMatrix.postTranslate(-region.left, -region.top)

        // A region of at most 1 px in both dimensions gets no new texture. If no canvas can be
        // locked, the frame is flagged incomplete and drawing stops.
        if (region.width > 1f || region.height > 1f) {
          glTexture.setSize(region.width.roundToInt(), region.height.roundToInt())
          val canvas = glTexture.lockCanvas()
          if (canvas != null) {
            try {
              canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
              canvas.setMatrix(mapMatrix)
              drawText(canvas, settings.stickerConfig, spriteSafe)
            } finally {
              glTexture.unlockCanvasAndPost()
            }
          } else {
            flagAsIncomplete()
            mark.recycle()
            return
          }
        }
      }

      // Crop rect relative to the region, for the shader's outside-area colouring. For example, a
      // 1000 x 500 region with a crop centred at (500, 250) and 800 px wide gives X 0.5, Y 0.5,
      // width 0.8 and aspect 2.
      val outsideRangeX = cropElementExport.centerX() / region.width
      val outsideRangeY = cropElementExport.centerY() / region.height
      val outsideAspectRatio = region.width / region.height
      val outsideRangeWidth = cropElementExport.width / region.width
      val outsideRangeHeight = cropElementExport.height / region.height

      if (glTexture.updateTexture()) {
        glProgramSticker.setProgramConfig(glTexture.isExternalTexture)

        val setProgram = glProgramSticker

        glLayerRect.enable(setProgram)

        with(setProgram) {
          setUniformImage(glTexture)
          setAndroidColorMatrix(settings.colorMatrix)

          setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA)
          setUniformOutsideLineAspect(outsideAspectRatio)
          setUniformOutsideRangeRect(outsideRangeX, outsideRangeY, outsideRangeWidth, outsideRangeHeight)
        }

        glLayerRect.draw()
        glLayerRect.disable()

      } else {
        // A failed texture upload marks the frame incomplete and makes preview wait again for a
        // freshly drawn cache.
        this.flagAsIncomplete()
        this.isInitialTextureRendered = false
      }
    }
    mark.recycle()
  }

  /**
   * Edit mode only. Snapping guides need both the unrotated and the rotated screen bounds, and the
   * bounding box is updated and drawn after the guides so it sits on top.
   */
  override fun onDrawUI(canvas: Canvas) {
    super.onDrawUI(canvas)
    if (!settings.isInEditMode) return
    val mark = RecyclerMark.obtain()

    val snappingHelper = snappingHelper
    val unalignedSnapRect = obtainSpriteScreenBounds(false)
    mark.last.setAlsoRecyclable(unalignedSnapRect)
    mark.last = unalignedSnapRect

    val alignedSnapRect = obtainSpriteScreenBounds(true)
    mark.last.setAlsoRecyclable(alignedSnapRect)
    mark.last = alignedSnapRect

    val layerVector = obtainSpriteVector(imageToScreenUITransformation)
    mark.last.setAlsoRecyclable(layerVector)
    mark.last = layerVector

    val visibleImageCropRegion = showState.obtainVisibleImageRegion()
    mark.last.setAlsoRecyclable(visibleImageCropRegion)
    mark.last = visibleImageCropRegion

    snappingHelper.drawSnappingGuides(canvas, layerVector, unalignedSnapRect, alignedSnapRect, visibleImageCropRegion)

    mark.recycle()

    updateUIElements()
    boundingBoxUIElement.draw(canvas)
  }
  ///endregion OpenGL Rendering

  ///region Touch Management
  override fun onMotionEvent(event: TransformedMotionEvent) {
    val mark = RecyclerMark.obtain()
    if (isMovable()) {
      updateUIElements()
      startPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
      formatPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
      startAdjustWidth.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)

      val snappingHelper = this.snappingHelper
      val unalignedSnapRect = obtainSpriteScreenBounds()
      mark.last.setAlsoRecyclable(unalignedSnapRect)
      mark.last = unalignedSnapRect
      val visibleImageCropRegion = showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtainIn(mark))

      // Gesture checkpoint. It chooses the mode: the adjust handle resizes the width around a
      // fixed centre, an edge element transforms around a fixed centre, and anything else is a
      // free move. It then moves the start position into the snapping system.
      if (event.isCheckpoint()) {
        startPos.setRelativeSource(settings.spriteX, settings.spriteY,
            settings.stickerWidth, settings.stickerTextSize,
            settings.stickerRotation)

        val element = boundingBoxUIElement.getTouchedElement(event.getScreenEvent().getPosition(0))
        if (element != null && element.id == AdjustableBoundingBoxUIElement.ELEMENT_ADJUST) {
          isMotionToAdjustBoundingBox = true
          isMotionWithFixedCenterPoint = true
          val tmpCenterStartPointVector = boundingBoxUIElement.obtainLocalToWorldTransformedVector()
          tmpCenterStartPointVector.setSource(element.worldX, element.worldY, 0f, 0f, 0f)
          startAdjustWidth.setDestination(tmpCenterStartPointVector.destinationPositionX, tmpCenterStartPointVector.destinationPositionY)
          tmpCenterStartPointVector.recycle()
          // Remembers the width in effect when the handle was grabbed; each move adds the handle
          // offset to it.
          startAdjustWidth.relativeSourceRadiusShortSide = settings.stickerWidth
        } else {
          isMotionToAdjustBoundingBox = false
          isMotionWithFixedCenterPoint = element is EdgeUIElement
        }
        if (isMotionWithFixedCenterPoint) {
          startFixedCenterPointX = startPos.destinationPositionX
          startFixedCenterPointY = startPos.destinationPositionY
          event.getScreenEvent().setFixedCenterPoint(startFixedCenterPointX, startFixedCenterPointY)
        }

        val diff = event.getScreenEvent().obtainTransformDifference()
        mark.last.setAlsoRecyclable(diff)
        mark.last = diff
        val distance = diff.distance

        startPos.setDestination(
            snappingHelper.mapXToSnapSystem(startPos.destinationPositionX, visibleImageCropRegion, unalignedSnapRect),
            snappingHelper.mapYToSnapSystem(startPos.destinationPositionY, visibleImageCropRegion, unalignedSnapRect),
            rotation = snappingHelper.mapRotationToSnapSystem(startPos.destinationRotation, distance))
        snappingHelper.reset()
      } else if (event.isRelease()) {
        snappingHelper.reset()
      } else {
        if (isMotionWithFixedCenterPoint)
          event.getScreenEvent().setFixedCenterPoint(startFixedCenterPointX, startFixedCenterPointY)
        if (isMotionToAdjustBoundingBox) {
          val diff = event.getScreenEvent().obtainTransformDifference()
          // Doubled because the centre stays fixed while the box grows on both sides.
          val startTouchCenterDiff = orthogonalDistanceTo(diff,
              startAdjustWidth.destinationPositionX, startAdjustWidth.destinationPositionY) * 2

          // butMin keeps the width at least one text line tall in image pixels (sourceHeight *
          // lineHeight / 1000), so the text can still be laid out.
          formatPos.destinationRadius = butMin(startTouchCenterDiff + startAdjustWidth.destinationRadius,
              startPos.sourceHeight * textDrawer.lineHeight / 1000f)
          settings.setStickerWidth(formatPos.relativeSourceRadiusShortSide)
          diff.recycle()
          // The new width goes into the drawer layout at once, so the box and the text follow the
          // handle live.
          updateDrawerWidth()
        } else {

          // Every move starts again from the gesture start plus the total gesture difference, so
          // errors don't build up across events.
          formatPos.setDestination(startPos.destinationPositionX, startPos.destinationPositionY,
              startPos.destinationWidth, startPos.destinationHeight,
              startPos.destinationRotation)

          // Ok, applying the Scale and Rotation is now easy
          val diff = event.getScreenEvent().obtainTransformDifference()
          mark.last.setAlsoRecyclable(diff)
          mark.last = diff
          formatPos.setDestinationPositionOffset(diff.xDiff,
              diff.yDiff)
          formatPos.destinationWidth = formatPos.destinationWidth * diff.scale
          formatPos.destinationHeight = formatPos.destinationHeight * diff.scale
          // Rotation snapping is told whether a multi-pointer or fixed-centre gesture is active,
          // because only those gestures rotate.
          formatPos.destinationRotation = snappingHelper.mapRotationFromSnapSystem(
              formatPos.destinationRotation + diff.angleDiff, diff.distance,
              event.getPointerCount() > 1 || isMotionWithFixedCenterPoint)

          formatPos.setDestinationPosition(
              snappingHelper.mapXFromSnapSystem(formatPos.destinationPositionX, visibleImageCropRegion, unalignedSnapRect),
              snappingHelper.mapYFromSnapSystem(formatPos.destinationPositionY, visibleImageCropRegion, unalignedSnapRect))

          // position ons pointer update and clamping
          formatPos.setDestinationPosition(
              MathUtils.clamp(formatPos.destinationPositionX, visibleImageCropRegion.left, visibleImageCropRegion.right),
              MathUtils.clamp(formatPos.destinationPositionY, visibleImageCropRegion.top, visibleImageCropRegion.bottom))
          settings.setPosition(formatPos.relativeSourcePositionX,
              formatPos.relativeSourcePositionY,
              formatPos.sourceRotation,
              formatPos.relativeSourceHeightShortSide,
              formatPos.relativeSourceWidthShortSide)
          // Carries the snap offset into startPos, which later move events of this gesture start
          // from.
          if (snappingHelper.hasOffset()) {
            startPos.setDestinationPositionOffset(snappingHelper.appliedOffsetX, snappingHelper.appliedOffsetY)
          }
        }
      }

      render()
    }
    mark.recycle()
  }

  /**
   * After a rebound any cache draw in progress is treated as gone, so the loading flag and size
   * memory are cleared to let the next request draw again.
   */
  override fun onRebound() {
    super.onRebound()
    isCacheLoading = false
    lastRequestedCacheSize[0] = 0
    lastRequestedCacheSize[1] = 0
    render()
  }

  ///endregion Touch Management

  ///region Font Cache Management

  private val requestCacheReloading = object : ThreadUtils.MainThreadRunnable() {
    override fun run() {
      loadBitmapCache()
    }
  }

  /**
   * Keeps two runs of the cache-drawing task from drawing into the shared texture at the same
   * time.
   */
  private val loadPictureCacheTaskLook = ReentrantLock()
  private val loadPictureCacheTask = object : ThreadUtils.ReplaceThreadRunnable("$renderTaskID${System.identityHashCode(null)}") {
    override fun run() {
      loadPictureCacheTaskLook.withLock {
        try {
          if (isSetupDone()) {

            // Takes a snapshot of the worker-side drawer state, so the layout stays the same for
            // this whole draw even if the main thread changes the drawer.
            val worker = this@TextGlLayer.textDrawer.workerSafe.update()

            val realRect = worker.obtainRealRectWithBounds()

            // Clamped again to 1..2048 so the texture size is always valid, even when
            // neededCacheSize was never set.
            val cacheWidth = clamp(neededCacheSize[0], 1, MAXIMUM_TEXTURE_SIZE)
            val cacheHeight = clamp(neededCacheSize[1], 1, MAXIMUM_TEXTURE_SIZE)

            if (cacheWidth >= 1 && cacheHeight >= 1) {
              glTexture.setSize(cacheWidth, cacheHeight)
              val canvas = glTexture.lockCanvas()
              if (canvas != null) {
                try {
                  canvas.apply {
                    drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    // Stretches the text rect onto the cache size on each axis separately. For
                    // example, a 1000 x 200 rect drawn into a 500 x 128 cache is scaled by 0.5 and
                    // 0.64.
                    scale(cacheWidth / realRect.width(), cacheHeight / realRect.height())
                    drawText(this, settings.stickerConfig, worker)
                  }
                } finally {
                  glTexture.unlockCanvasAndPost()
                }
              }

              isInitialTextureRendered = true
            }

            realRect.recycle()
          }
        } finally {
          // Always runs, even when drawing failed, so loading never stays stuck and the layer
          // redraws and replays any deferred refresh.
          isCacheLoading = false
          afterTextureUpdated.invoke()
        }
      }
    }

  }

  /**
   * Runs on the main thread after every cache draw. It redraws with the new texture, then performs
   * at most one refresh that was deferred while the draw ran.
   */
  private val afterTextureUpdated = object : ThreadUtils.MainThreadRunnable() {
    override fun run() {
      render()
      if (wantRefresh) {
        wantRefresh = false
        refreshTexture()
      }
    }
  }

  @SuppressLint("WrongThread")
  open fun loadBitmapCache(width: Int, height: Int, sync: Boolean = false) {
    // A sync call works before setup; otherwise GL setup must be done, and headless renderers
    // never keep a cache.
    val calledNotManualy = sync || isSetupDone()
    if (calledNotManualy && !isHeadlessRenderer) {
      // Sizes are clamped to 128..2048 px, so even tiny stickers get at least a 128 px texture.
      val cacheWidth = clamp(width, CACHE_THRESHOLD, MAXIMUM_TEXTURE_SIZE)
      val cacheHeight = clamp(height, CACHE_THRESHOLD, MAXIMUM_TEXTURE_SIZE)

      // Draws again when there is no previous size or either dimension differs by more than 128 px
      // from the last one. For example, with the last width at 512, a width of 600 (88 px off) is
      // skipped and a width of 700 (188 px off) is drawn.
      val changedFromLast = lastRequestedCacheSize[0] == 0 || lastRequestedCacheSize[1] == 0
      val largeThanThresholdX = CACHE_THRESHOLD < Math.abs(width - lastRequestedCacheSize[0])
      val largeThanThresholdY = CACHE_THRESHOLD < Math.abs(height - lastRequestedCacheSize[1])

      if (changedFromLast || largeThanThresholdX || largeThanThresholdY) {
        lastRequestedCacheSize[0] = cacheWidth
        lastRequestedCacheSize[1] = cacheHeight

        neededCacheSize[0] = cacheWidth
        neededCacheSize[1] = cacheHeight

        if (sync) {
          // Sync runs the draw at once on the calling thread; otherwise the task is started on its
          // background thread.
          loadPictureCacheTask.run()
        } else {
          loadPictureCacheTask.invoke()
        }

        return
      }

      // No new draw is needed, so the loading flag is cleared here instead of by the task's
      // finally block.
      isCacheLoading = false
    }
  }

  /**
   * Loads the config's external font off the main thread, then refreshes the texture on the main
   * thread, but only if the layer has finished GL setup by then.
   */
  private val loadExternalFont = object : ThreadUtils.SequencedThreadRunnable("FontLoader_${System.identityHashCode(this)}${System.identityHashCode(null)}") {
    override fun run() {
      settings.stickerConfig.loadExternalFont()
      object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          if (!isSetupDone()) return

          refreshTexture()
        }
      }.invoke()
    }

  }

  init {
    // Enables onDrawUI for this layer. The font load starts as soon as the layer is built, so it
    // runs alongside setup.
    willDrawUi = true

    loadExternalFont.invoke()
  }

  ///endregion Font Cache Management

  companion object {

    ///region Shared values content
    @Deprecated("ALLOW_SYSTEM_EMOJI is deprecated")
    @JvmField
    var ALLOW_SYSTEM_EMOJI = false

    /**
     * When on, a text or font change fits the sticker width to the new text; when off, the stored
     * width is kept.
     */
    @JvmField
    var BOUNDING_BOX_WIDTH_AUTO_FIT = true
    ///endregion Shared values content

    ///region Drawing Config
    @JvmField
    var OUTSIDE_COLOR_RGBA = floatArrayOf(24f / 255f, 24f / 255f, 24f / 255f, 1f)

    ///endregion Drawing Config

    ///region Touch Config

    @JvmField
    var SNAP_RANGE_IN_DP = 10f

    @JvmField
    var SNAP_PADDING_TOP = 0.05f

    @JvmField
    var SNAP_PADDING_LEFT = 0.05f

    @JvmField
    var SNAP_PADDING_RIGHT = 0.05f

    @JvmField
    var SNAP_PADDING_BOTTOM = 0.05f

    @JvmField
    var SNAP_TO_VERTICAL_CENTER = true

    @JvmField
    var SNAP_TO_HORIZONTAL_CENTER = true

    @JvmField
    var SORTED_ROTATION_SNAP_POINTS_90 = floatArrayOf(0f, 90f, 180f, 270f, 360f)

    @JvmField
    var SORTED_ROTATION_SNAP_POINTS_45 = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)

    /**
     * Rotation snapping uses 45-degree steps by default; assign SORTED_ROTATION_SNAP_POINTS_90 for
     * right angles only. It is read when each layer's SnappingHelper is built.
     */
    @JvmField
    var SORTED_ROTATION_SNAP_POINTS = SORTED_ROTATION_SNAP_POINTS_45

    ///endregion Touch Config

    ///region Texture Cache Config
    private const val MAXIMUM_TEXTURE_SIZE = 2048
    /**
     * Used twice in loadBitmapCache: as the smallest cache dimension and as the size change needed
     * before the cache is drawn again.
     */
    private const val CACHE_THRESHOLD = 128
    ///endregion Texture Cache Config
  }
}
