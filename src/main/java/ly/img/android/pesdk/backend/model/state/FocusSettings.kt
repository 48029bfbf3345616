package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.FocusUILayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Stores the given [FocusSettings.MODE] and almost all corresponding [FocusSettings] options
 * onto the [StateHandler].
 */
open class FocusSettings : AbsLayerSettings {
  constructor() : super()

  constructor(parcel: Parcel) : super(parcel)

  override fun clone(): Any {
    return super.clone()
  }

  override val layerToolId: String? = null
  /**
   * The layer draws in canvas mode 0.
   */
  override fun layerCanvasMode(): Int? = 0

  override fun createLayer(): LayerI {
    // Requires a bound settings handler, otherwise this throws a NullPointerException.
    return FocusUILayer(settingsHandler!!)
  }

  override val isSingleton: Boolean
    get() = true

  final override fun isAllowedWithLicensed(): Boolean {
    return hasFeature(Feature.FOCUS)
  }

  // region [MODE] View dependence

  /**
   * This will store the primary gradient rotation angle
   */
  var focusAngle: Float by ValueImp(
      value = 0F,
      persistentClass = Float::class.javaObjectType,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf()
  )
    private set

  /**
   * This will store the primary focus x value in percentage from 0.0 to 1.0
   */
  var focusX: Double by ValueImp(
      value = 0.5,
      persistentClass = Double::class.javaObjectType,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf()
  )
    private set

  /**
   * This will store the primary focus y value in percentage from 0.0 to 1.0
   */
  var focusY: Double by ValueImp(
      value = 0.5,
      persistentClass = Double::class.javaObjectType,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf()
  )
    private set

  private var focusInnerRadiusValue: Double by ValueImp(
      value = 0.25,
      persistentClass = Double::class.javaObjectType,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf()
  )

  var focusInnerRadius: Double
    /**
     * This will return the focus radius for the transition area of the [MODE.RADIAL] and
     * [MODE.MIRRORED].
     */
    get() {
      // The stored value is clamped only on read, so any value can be stored and reads return 0.01
      // to 1.5. A stored 0.0 reads as 0.01, and 2.0 reads as 1.5.
      return focusInnerRadiusValue.coerceIn(MIN_FOCUS_RADIUS, 1.5)
    }
    set(focusInnerRadius) {
      // The raw value is stored and the event is sent explicitly, because this backing delegate
      // declares no events of its own.
      focusInnerRadiusValue = focusInnerRadius
      dispatchEvent(Event.GRADIENT_RADIUS)
    }

  private var focusOuterRadiusValue: Double by ValueImp(
      value = 0.5,
      persistentClass = Double::class.javaObjectType,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf()
  )

  var focusOuterRadius: Double
    /**
     * This will return the focus radius for the transition area of the [MODE.RADIAL] and
     * [MODE.MIRRORED].
     */
    get() {
      val value = focusOuterRadiusValue
      // The outer radius always stays at least intensity / 20 beyond the inner one. With inner
      // 0.25 and intensity 0.5 the minimum is 0.275, so a stored 0.26 reads back as 0.275.
      val minimum = focusInnerRadius + intensity / 20
      return when {
        value < minimum -> minimum
        // Above the upper bound the value is capped: a stored 3.0 reads back as 2.5. The minimum
        // check runs first, so when the minimum itself exceeds 2.5 the result is 2.5.
        value > 2.5 -> 2.5
        else -> value
      }
    }
    set(focusOuterRadius) {
      focusOuterRadiusValue = focusOuterRadius
      dispatchEvent(Event.GRADIENT_RADIUS)
    }

  /**
   * This will set the focus_x and focus_y position value used by the mode
   * [MODE.RADIAL] or [MODE.MIRRORED]
   */
  fun setFocusPosition(
    focusX: Double,
    focusY: Double,
    focusAngle: Float,
    focusInnerRadius: Double,
    focusOuterRadius: Double
  ): FocusSettings {
    this.focusX = focusX
    this.focusY = focusY
    this.focusAngle = focusAngle
    // The backing fields are written directly, so no GRADIENT_RADIUS event fires per field. The
    // events are dispatched once after all values are set.
    focusInnerRadiusValue = focusInnerRadius
    // Dividing and then multiplying by the inner radius leaves the outer radius unchanged only
    // when the inner radius is a finite nonzero value. With an inner radius of 0 the result is
    // NaN.
    focusOuterRadiusValue = focusOuterRadius / focusInnerRadius * focusInnerRadius

    // POSITION is dispatched before GRADIENT_RADIUS, so position listeners run first.
    dispatchEvent(Event.POSITION)
    dispatchEvent(Event.GRADIENT_RADIUS)
    return this
  }
  // endregion

  /**
   * Defines the blur intensity
   */
  var intensity: Float by ValueImp(
      value = 0.5f,
      persistentClass = Float::class.javaObjectType,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf(Event.INTENSITY)
  )

  // region blur mode switch
  /**
   * Defines the current [MODE].
   */
  var focusMode: MODE by ValueImp(
      value = MODE.NO_FOCUS,
      persistentClass = MODE::class.java,
      revertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker = true,
      callOnChange = arrayOf(Event.MODE)
  )
  // endregion

  /**
   * @suppress
   */
  override fun reset() {
    super.reset()
    // Without the FOCUS feature, reset leaves the focus values untouched.
    if (isAllowedWithLicensed()) {
      focusX = 0.5
      focusY = 0.5
      focusMode = MODE.NO_FOCUS
      intensity = 0.5f
      focusAngle = 0F
      // The radius backing fields are reset directly, so no GRADIENT_RADIUS event is dispatched
      // here.
      focusInnerRadiusValue = 0.25
      focusOuterRadiusValue = 0.5
    }
  }

  @ImglyEvents
  object Event {
    private const val CLASS = "FocusSettings"
    //region StateObservable Event's
    /**
     * Will be dispatched if the blur [FocusSettings.MODE] has changed
     */
    const val MODE = "$CLASS.MODE"

    /**
     * Will be dispatched if the blur intensity has changed
     */
    const val INTENSITY = "$CLASS.INTENSITY"

    /**
     * Will be dispatched if the requested gradient radius has changed
     */
    const val GRADIENT_RADIUS = "$CLASS.GRADIENT_RADIUS"

    /**
     * Will be dispatched if the gradient position has changed
     */
    const val POSITION = "$CLASS.POSITION"
    //endregion

    //region State tracking Events
    /**
     * Will be dispatched when the state is reverted
     */
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
    //endregion
  }

  /**
   * All available [FocusSettings] modes.
   */
  enum class MODE {
    /**
     * Disable any Blur
     */
    NO_FOCUS,

    /**
     * Radial blur gradient
     */
    RADIAL,

    /**
     * Mirrored blur gradient
     */
    MIRRORED,

    /**
     * Linear blur gradient
     */
    LINEAR,

    /**
     * Gaussian blur
     */
    GAUSSIAN
  }

  companion object {
    /**
     * The lower bound for the inner radius, which keeps a zero or negative radius from being
     * returned.
     */
    private const val MIN_FOCUS_RADIUS = 0.01

    @JvmField
    val CREATOR = object : Parcelable.Creator<FocusSettings> {
      override fun createFromParcel(source: Parcel): FocusSettings {
        return FocusSettings(source)
      }

      override fun newArray(size: Int): Array<FocusSettings?> {
        return arrayOfNulls(size)
      }
    }
  }
}
