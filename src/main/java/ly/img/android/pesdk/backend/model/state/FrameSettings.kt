package ly.img.android.pesdk.backend.model.state

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.layer.FrameGlLayer
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Use this setting for the behavior of the frame feature in the Editor UI
 */
@Suppress("unused")
open class FrameSettings : AbsLayerSettings {

  @SuppressLint("ParcelClassLoader")
  constructor(parcel: Parcel) : super(parcel)

  constructor() : super()

  @ImglyEvents
  object Event {
    private const val CLASS = "FrameSettings"

    /**
     * Dispatch if the frame config is changed
     */
    const val FRAME_CONFIG = "$CLASS.FRAME_CONFIG"

    /**
     * Dispatch if the frame scale is changed
     */
    const val FRAME_SCALE = "$CLASS.FRAME_SCALE"

    /**
     * Dispatch if the frame opacity is changed
     */
    const val FRAME_OPACITY = "$CLASS.FRAME_OPACITY"

    /**
     * Direct event from the "onRevert()" method in the state.
     * This event will dispatch if the [FrameSettings] load back an previous configuration.
     */
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
  }


  private var frameConfigValue: FrameAsset by ValueImp(
      FrameAsset.NONE_FRAME, FrameAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
      null, null, null, null, null
  )

  /**
   * Set a new frame config
   */
  var frameConfig: FrameAsset
    get() = frameConfigValue
    set(value) {
      // The setter writes the backing value directly so one FRAME_CONFIG event is sent after scale
      // and group are updated, not one per field.
      frameConfigValue = value
      // Each frame asset carries its own scale, so picking a frame overwrites any scale set before
      // it.
      frameScale = value.fixedRelativeScale
      // The group is remembered so an aspect change can later pick the frame of the same group
      // that fits the new aspect.
      groupId = value.groupId
      dispatchEvent(Event.FRAME_CONFIG)
    }

  private var groupId: Int by ValueImp(
      -1, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
      null, null, null, null, null
  )

  // ======================================== Methods ========================================

  /**
   * Implied from the license
   */
  final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.FRAME)

  override fun layerCanvasMode(): Int? = 0

  @OnEvent(TransformSettings.Event.ASPECT)
  fun onAspectInvalidate(transformSettings: TransformSettings, config: AssetConfig) {
    val aspect = transformSettings.aspectConfig
    // Frames that fit any aspect, or already match the new one, stay as they are.
    if (!frameConfigValue.isAspectFittingFrame() && !frameConfigValue.hasEqualAspect(transformSettings.aspectConfig)) {
      val frameImage = config.getAssetMap(FrameAsset::class.java)
      // Falls back to the last asset in the map when no frame of the same group has the new
      // aspect; an empty asset map throws here.
      this.frameConfigValue = frameImage.firstOrNull {
        it.groupId == groupId && it.hasEqualAspect(aspect)
      } ?: frameImage.last()
      // Scale and group follow the new frame, as the frameConfig setter derives them.
      frameScale = frameConfigValue.fixedRelativeScale
      groupId = frameConfigValue.groupId
      // The event is sent by hand because the backing value was written directly, bypassing the
      // frameConfig setter.
      this.dispatchEvent(Event.FRAME_CONFIG)
    }
  }


  /**
   * Use to set the frame scale.
   */
  var frameScale: Float by ValueImp(
      0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.FRAME_SCALE),
      null, null, null, null, null
  )

  /**
   * The opacity of the overlay.
   *
   * Values must be in the interval `[0...1]` with `0` being fully transparent and `1` being
   * fully opaque.
   */
  var frameOpacity: Float by ValueImp(
      1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.FRAME_OPACITY),
      null, null, null, null, null
  )

  /**
   * [StateHandler.saveInitState] on bind
   */
  override fun onBind(stateHandler: StateHandler) {
    super.onBind(stateHandler)
    // The state right after binding becomes the baseline that later reverts return to.
    saveInitState()
  }

  /**
   * Will restart this settings to its [isAllowedWithLicensed] state
   */
  override fun reset() {
    super.reset()
    // Without the frame license the values are left as they are after the base reset.
    if (isAllowedWithLicensed()) {
      frameOpacity = 1f
      frameScale = 0f
      // Writes the backing value, so scale and group are not derived from NONE_FRAME and no
      // FRAME_CONFIG event is sent.
      frameConfigValue = FrameAsset.NONE_FRAME

    }
  }

  override val isSingleton: Boolean
    get() = true

  /**
   * Equality ignores all fields, so any two FrameSettings are equal; the hash differs by group, so
   * hashing containers may treat equal instances as distinct.
   */
  override fun hashCode(): Int = groupId

  override fun clone(): Any {
    return super.clone()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    return true
  }

  companion object {
    /**
     * [Parcelable.Creator]
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<FrameSettings> {
      override fun createFromParcel(parcel: Parcel) = FrameSettings(parcel)
      override fun newArray(size: Int) = arrayOfNulls<FrameSettings>(size)
    }

    /**
     * In this Mode the size of the stickers and the text in the ui will scaled down and therefore the
     * subset gets largen. It's better to allow the user to emphasis the important point of the frames.
     */
    @JvmField
    var DOWN_SCALE_FACTOR_IN_FRAME_MODE = 1.1f
  }

  /**
   * Layer content is shrunk by this shared factor while a frame is shown; changing the companion
   * value affects every instance.
   */
  override val scaleDownFactor: Float
    get() = DOWN_SCALE_FACTOR_IN_FRAME_MODE

  override fun createLayer() = FrameGlLayer(settingsHandler!!, this)
  override val layerToolId: String
    get() = "imgly_tool_frame"

}
