package ly.img.android.pesdk.backend.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.PaintGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class BrushSettings : AbsLayerSettings {

  /**
   * Gets the size for the brush tool.
   *
   * @return the size of the brush
   */
  var brushSize
        by ValueImp(initial = 0.05f, changeAbleImportantOn = arrayOf(Event.SIZE))

  var brushHardness
        by ValueImp(initial = 0.5f, changeAbleImportantOn = arrayOf(Event.HARDNESS))

  private var brushColorValue
        by ValueImp<Int?>(changeAbleImportantOn = arrayOf(Event.COLOR))

  /**
   * Get the painting for the PaintLayer
   *
   * @return The painting object
   */
  var painting: Painting
        by ValueImp(initial = Painting(), revertible = RevertStrategy.REVERTIBLE_INTERFACE, addToHistory = true)
        private set

  /**
   * This is a singleton settings. This means you can only have one settings object of this type
   * in your SettingsList.
   *
   * @return returns true, because not more than one brush is allowed
   */
  override val isSingleton: Boolean
    get() = true

  constructor() {
    // A second Painting is assigned here so the parcel constructor keeps the painting restored by
    // super instead of replacing it.
    painting = Painting()
  }

  constructor(parcel: Parcel) : super(parcel)

  /**
   * {@inheritDoc}
   */
  final override fun isAllowedWithLicensed() = hasFeature(Feature.BRUSH)

  /**
   * {@inheritDoc}
   */
  override val layerToolId: String
    get() = "imgly_tool_brush"

  /**
   * {@inheritDoc}
   */
  override val scaleDownFactor: Float
    get() = 1f

  override fun layerCanvasMode(): Int? = 2

  override fun createLayer(): LayerI = PaintGlLayer(settingsHandler!!, this)

  /**
   * Gets the color that the brush tool will use to draw.
   *
   * @return the color of the brush
   */
  fun getBrushColor() = brushColorValue ?: DEFAULT_COLOR

  /**
   * Returns `true` if a brush color is set.
   *
   * @return true if the brush color is set
   */
  open fun hasBrushColor() = brushColorValue != null

  /**
   * Sets the color that the brush tool will use to draw.
   *
   * @param color the color of the brush
   */
  fun setBrushColor(color: Int) {
    brushColorValue = color
  }

  override fun onBind(stateHandler: StateHandler) {
    super.onBind(stateHandler)
    // The state right after binding becomes the baseline that later reverts and history compare
    // against.
    saveInitState()
  }

  override fun reset() {
    super.reset()
    if (isAllowedWithLicensed()) {
      brushSize = 0.05f
      brushHardness = 0.5f
      // Null, not DEFAULT_COLOR, so hasBrushColor turns false again and getBrushColor follows
      // later changes to DEFAULT_COLOR.
      brushColorValue = null
      // The painting is cleared in place rather than replaced, because its setter is private and
      // other holders keep the same object.
      painting.clear()
    }
  }

  /**
   * {@inheritDoc}
   */
  override fun hasNonDefaults(): Boolean {
    // The chunk list is locked so the size read does not race with painting code that writes
    // chunks concurrently; unlock sits in finally so an exception cannot leave the list locked.
    val paintChunks = painting.paintChunks
    paintChunks.lock()
    try {
      return paintChunks.size > 0
    } finally {
      paintChunks.unlock()
    }
  }

  /**
   * Gets the [Brush] that while be used in the brush tool.
   *
   * @return a new Brush
   */
  fun getBrush(): Brush {
    // A new Brush is built on every call from the current size, hardness and color; later setting
    // changes do not alter a Brush already returned.
    return Brush(brushSize.toDouble(), brushHardness.toDouble(), getBrushColor())
  }

  companion object {
    /**
     * The default color of the color the brush while draw with.
     */
    @JvmField
    var DEFAULT_COLOR = Color.WHITE

    @Suppress("MemberVisibilityCanPrivate")
    @JvmField
    val CREATOR: Parcelable.Creator<BrushSettings> = object : Parcelable.Creator<BrushSettings> {
      override fun createFromParcel(source: Parcel): BrushSettings = BrushSettings(source)
      override fun newArray(size: Int): Array<BrushSettings?> = arrayOfNulls(size)
    }
  }

  @ImglyEvents
  object Event {

    private const val CLASS = "BrushSettings"

    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
    const val SIZE = "$CLASS.SIZE"
    const val HARDNESS = "$CLASS.HARDNESS"
    const val COLOR = "$CLASS.COLOR"
  }
}
