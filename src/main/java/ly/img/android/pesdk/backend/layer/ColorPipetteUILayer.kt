/*
 * Draws a color pipette loupe over the image: a ring in the state's smoothed color, a round
 * preview bitmap, two outline circles and a crosshair. Touch events move the position stored in
 * ColorPipetteState, clamped to the visible image region, and mark the color dirty after every
 * event. The outline and crosshair tints flip between dark and light, with hysteresis on the
 * picked color's luminance. The position is first set to the center of the visible stage when the
 * image rect event fires. It is clamped again whenever the layer is activated.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.layer.base.UILayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.VectorUtils
import kotlin.math.roundToInt

class ColorPipetteUILayer(stateHandler: StateHandler) : UILayer(stateHandler) {

  private val colorPipetteState: ColorPipetteState = stateHandler.getStateModel(ColorPipetteState::class.java)

  /**
   * Every read recomputes the region into the same permanent MultiRect. Callers should not keep
   * the result across calls.
   */
  private val limits: MultiRect = MultiRect.permanent()
    get() {
      val limits = field
      showState.getVisibleImageRegion(imageToScreenUITransformation, limits)
      // Shrinking right and bottom by 1 makes them the last pixel inside. A region from 0 to 1080
      // wide clamps x to 0..1079, after rounding to whole values.
      limits.bottom -= 1f
      limits.right -= 1f
      limits.set(limits.left.roundToInt(), limits.top.roundToInt(), limits.right.roundToInt(), limits.bottom.roundToInt())
      return limits
    }
  private val layerSavePaint = Paint().apply {
    this.isAntiAlias = true
    this.isFilterBitmap = true
  }
  private val previewPaint = Paint().apply {
    // SRC_IN keeps preview pixels only where the mask circle was drawn in the saved layer. The
    // square bitmap therefore appears as a circle.
    this.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    this.isAntiAlias = true
    this.isFilterBitmap = false
  }
  private val maskPaint = Paint().apply {
    this.isAntiAlias = true
    this.isFilterBitmap = true
  }
  private val ringPaint = Paint().apply {
    this.style = Paint.Style.FILL
    this.color = 0x66FFFFFF
    this.isAntiAlias = true
    this.isFilterBitmap = true
  }

  /**
   * This dot paint is used to render a color cross focus.
   *
   * If the preview color contains a value for the luminance of over than 70% it will use
   * more a dark color. If its less than 30% it will use more a bright color.
   * If this color is between 30% and 70% it will use the last known color, either bright
   * or dark.
   */
  private val dotPaint: Paint = Paint().apply {
    this.style = Paint.Style.STROKE
    this.strokeWidth = uiDensity * 2f
    this.isAntiAlias = true
    this.isFilterBitmap = true
  }
    get() {
      // The tint is chosen again each time the paint is read, so it follows the current color.
      field.color = if (isCrossfireColorBlack()) 0x66000000 else 0x66FFFFFF
      return field
    }

  /**
   * This paint is used to draw two dark and white circles around the color picker preview.
   *
   * If the preview color contains a value for the luminance of over than 70% it will use
   * more a dark color. If its less than 30% it will use more a bright color.
   * If this color is between 30% and 70% it will use the last known color, either bright
   * or dark.
   */
  private val outlineColor: Paint = Paint().apply {
    this.style = Paint.Style.STROKE
    this.strokeWidth = uiDensity * 1f
    this.isAntiAlias = true
    this.isFilterBitmap = true
  }
    get() {
      field.color = if (isCrossfireColorBlack()) 0x29000000 else 0x29FFFFFF
      return field
    }

  /**
   * Holds the last dark-or-light decision. Luminance between 0.3 and 0.7 keeps it unchanged.
   */
  private var isCrossfireColorBlack: Boolean = false


  /**
   * Reports no click handling here; taps move the pipette in onMotionEvent instead.
   */
  override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
    return false
  }

  /**
   * The position of the color picker should not keep relative after crop
   */
  override fun isRelativeToCrop(): Boolean {
    return false
  }

  override fun onActivated() {
    super.onActivated()
    val limits = this.limits
    // Clamping applies only to a position that already exists. Otherwise onPreviewRect sets the
    // first position.
    if (colorPipetteState.hasInitialPosition()) {
      colorPipetteState.setPosition(
          MathUtils.clamp(colorPipetteState.positionX, limits.left, limits.right),
          MathUtils.clamp(colorPipetteState.positionY, limits.top, limits.bottom)
      )
    }
  }

  override fun onDrawUI(canvas: Canvas) {
    if (colorPipetteState.isInEditMode) {
      val previewRect = obtainPreviewMultiRect()
      val circleCenterX = previewRect.centerX()
      val circleCenterY = previewRect.centerY()
      // The ring is 53 dp against a 45 dp preview, leaving an 8 dp band of color. At density 2
      // these are 106 px and 90 px.
      val circleRadius = ringRadiusInDPI * uiDensity

      // Ring
      ringPaint.color = colorPipetteState.smoothColor
      canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, ringPaint)

      // The separate layer lets SRC_IN composite against the mask circle only, not against the
      // ring already drawn below it.
      canvas.saveLayer(previewRect, layerSavePaint, Canvas.ALL_SAVE_FLAG)

      // Mask Circle
      val maskCircleCenterX = previewRect.centerX()
      val maskCircleCenterY = previewRect.centerY()
      val maskCircleRadius = radiusInDPI * uiDensity
      maskPaint.color = 0xffFFFFFF.toInt()
      canvas.drawCircle(maskCircleCenterX, maskCircleCenterY, maskCircleRadius, maskPaint)

      // Draw preview
      val previewBitmap = colorPipetteState.lockPreview()
      if (previewBitmap != null) {
        canvas.drawBitmap(previewBitmap, null, previewRect, previewPaint)
      }
      // Unlock is called even when no bitmap was returned, which keeps lock and unlock paired.
      colorPipetteState.unlockPreview()
      canvas.restore()

      // Inside outside line
      canvas.drawCircle(previewRect.centerX(), previewRect.centerY(), radiusInDPI * uiDensity,
          outlineColor)
      canvas.drawCircle(previewRect.centerX(), previewRect.centerY(), ringRadiusInDPI * uiDensity,
          outlineColor)
      // Dot
      val holeRadius = 2 * uiDensity
      val lineRadius = holeRadius + 3 * uiDensity
      canvas.drawLine(previewRect.centerX(), previewRect.centerY() - holeRadius,
          previewRect.centerX(), previewRect.centerY() - lineRadius, dotPaint)
      canvas.drawLine(previewRect.centerX(), previewRect.centerY() + holeRadius,
          previewRect.centerX(), previewRect.centerY() + lineRadius, dotPaint)
      canvas.drawLine(previewRect.centerX() - holeRadius, previewRect.centerY(),
          previewRect.centerX() - lineRadius, previewRect.centerY(), dotPaint)
      canvas.drawLine(previewRect.centerX() + holeRadius, previewRect.centerY(),
          previewRect.centerX() + lineRadius, previewRect.centerY(), dotPaint)

      previewRect.recycle()
    }
  }

  override fun onMotionEvent(event: TransformedMotionEvent) {
    super.onMotionEvent(event)

    val screenEvent = event.screenEvent
    val diff = screenEvent.obtainTransformDifference()
    val limits = this.limits

    // A tap is a click within 150 ms of the last checkpoint with movement under 20 dp. It jumps
    // the pipette to the pointer position minus the transform difference, clamped to the limits.
    if (event.hasClicked() && 150L > System.currentTimeMillis() - startTime && 20 * uiDensity > VectorUtils.distance(0f, 0f, diff.xDiff, diff.yDiff)) {
      val position = screenEvent.getPosition(0)
      colorPipetteState.setPosition(
          MathUtils.clamp(position[0] - diff.xDiff, limits.left, limits.right),
          MathUtils.clamp(position[1] - diff.yDiff, limits.top, limits.bottom)
      )
    } else if (event.isCheckpoint()) {
      // Each checkpoint sets the base time and position that the next taps and drags are measured
      // from.
      startTime = System.currentTimeMillis()
      startPosX = colorPipetteState.positionX
      startPosY = colorPipetteState.positionY
    } else {
      // When the drag target passes a limit, the base is shifted by the overshoot, so reversing
      // direction moves the pipette at once. With left limit 0, base 50 and diff -80, the base
      // becomes 80 and x becomes 0. A following diff of -70 then gives 10.
      var moveX = startPosX + diff.xDiff
      var moveY = startPosY + diff.yDiff
      var value: Float

      value = moveX
      if (limits.left > value) {
        startPosX += limits.left - value
        value = limits.left
      }
      moveX = value
      value = moveX
      if (limits.right < value) {
        startPosX += limits.right - value
        value = limits.right
      }
      moveX = value
      value = moveY
      if (limits.top > value) {
        startPosY += limits.top - value
        value = limits.top
      }
      moveY = value
      value = moveY
      if (limits.bottom < value) {
        startPosY += limits.bottom - value
        value = limits.bottom
      }

      moveY = value
      // Moving halfway from the current position to the target smooths motion. From 100 with a
      // target of 200, the pipette moves to 150.
      colorPipetteState.setPosition(
          moveX * 0.5f + colorPipetteState.positionX * 0.5f,
          moveY * 0.5f + colorPipetteState.positionY * 0.5f
      )
    }

    // The color is marked for recalculation after every event, including taps and checkpoints.
    colorPipetteState.setColorDirtyFlag()

    diff.recycle()
    screenEvent.recycle()
    postInvalidateUi()
  }

  /**
   * The drag base is set at each checkpoint and shifted whenever a drag hits a limit.
   */
  private var startPosX: Float = 0f
  private var startPosY: Float = 0f
  private var startTime: Long = 0

  override fun setImageRect(rect: Rect) {

  }

  @OnEvent("EditorShowState.IMAGE_RECT")
  fun onPreviewRect(editorShowState: EditorShowState) {
    // The position is seeded only once, so later image rect changes do not reset it.
    if (!colorPipetteState.hasInitialPosition()) {
      val startRect = editorShowState.obtainVisibleStage()
      colorPipetteState.setPosition(startRect.centerX(), startRect.centerY())
      startRect.recycle()
    }
  }

  private fun isCrossfireColorBlack(): Boolean {
    var luminance = Color.red(colorPipetteState.color) * 0.2126f /*contribution of Red to Luminance*/
    luminance += Color.green(colorPipetteState.color) * 0.7152f /*contribution of Green to Luminance*/
    luminance += Color.blue(colorPipetteState.color) * 0.0722f /*contribution of Blue to Luminance*/
    // The weighted sum is rounded and divided by 255 to give 0..1. Pure white gives 1.0, which
    // switches to the dark tint.
    luminance = Math.rint(luminance.toDouble()).toFloat() / 255.0f

    // Hysteresis: the tint turns dark above 0.7 and light below 0.3. With no stored state, a
    // luminance of 0.5 would leave the tint unchanged.
    if (!isCrossfireColorBlack && luminance > 0.7f) {
      this.isCrossfireColorBlack = true
    } else if (isCrossfireColorBlack && luminance < 0.3f) {
      this.isCrossfireColorBlack = false
    }

    return isCrossfireColorBlack
  }

  private fun obtainPreviewMultiRect(): MultiRect {
    // The rect reaches this distance on every side of the center, so each side is twice the
    // preview radius and it bounds the mask circle exactly. The caller must recycle it.
    val previewDiameter = radiusInDPI * uiDensity
    val previewRect = MultiRect.obtain(
        -previewDiameter, -previewDiameter,
        previewDiameter, previewDiameter
    )

    previewRect.setCenter(colorPipetteState.positionX, colorPipetteState.positionY)
    return previewRect
  }

  companion object {
    /**
     * Both radii are in dp and are multiplied by uiDensity when drawing.
     */
    @JvmField
    val radiusInDPI = 45
    @JvmField
    val ringRadiusInDPI = 53
  }
}
