/*
 * Describes a frame that is either a static image frame (a frame image, optionally a mask, and an
 * optional fixed crop aspect) or a patch-based frame built from a CustomPatchFrameAsset with a
 * relative scale; with neither, it is the "no frame" entry. The constructors fill every field
 * once, and only the frame source and patch config decide which kind an instance is. getAspect,
 * getImageLimit and frameAspect chain together: the aspect either comes from the crop aspect asset
 * or is computed from the frame image size, which is cached on first use. The two size caches are
 * written to and read from parcels along with everything else.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.MathContext
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.utils.Is

/**
 * Configuration for a frame asset.
 */
open class FrameAsset : AbstractAsset {

  /**
   * Delegates with scaleIsFixed = false, which in turn ends with groupId = Int.MIN_VALUE;
   * NONE_FRAME is built through this path.
   */
  constructor(
      id: String,
      customPatchFrameAsset: CustomPatchFrameAsset?,
      fixedRelativeScale: Float)
      : this(id, customPatchFrameAsset, fixedRelativeScale, false)

  override fun describeContents() = 0

  /**
   * Returns aspect ratio
   */
  open fun getAspect(): BigDecimal? {
    // A patch frame or a "no frame" entry imposes no aspect (null). Otherwise a non-free crop
    // aspect wins. Only when neither applies is the aspect computed from the frame image; that
    // branch always has a non-null frameSource, because frameConfig is null and isNonFrame is
    // false.
    return if (isAspectFittingFrame()) {
      null
    } else if (aspectConfig?.isFreeCrop() == false) {
      aspectConfig?.getAspect()
    } else {
      frameAspect
    }
  }

  /**
   * Returns true if frame doesn't fix the aspect ratio
   */
  open fun isAspectFittingFrame() = frameConfig != null || isNonFrame()

  override fun getConfigType(): Class<out AbstractAsset> = FrameAsset::class.java
  /**
   * True for every patch frame, since those constructors leave aspectConfig null.
   */
  open fun isFreeCrop(): Boolean = aspectConfig == null || aspectConfig?.isFreeCrop() == true

  private val aspectConfig: CropAspectAsset?
  private val scaleIsFixed: Boolean

  val frameSource: ImageSource?
  val fixedRelativeScale: Float
  val frameMaskSource: ImageSource?
  var frameConfig: CustomPatchFrameAsset?
    private set
  /**
   * frameLimits and imageLimit start null and are filled lazily by getFrameLimit and
   * getImageLimit; both are also carried through parcels.
   */
  private var frameLimits: Rect?
  private var imageLimit: Rect?

  /**
   * Returns the limits of the image, falling back to the frame limits
   */
  open fun getImageLimit(): Rect? {
    // On first use the frame limit Rect object itself is stored, so both cache fields then share
    // one Rect instance.
    if (imageLimit == null) {
      imageLimit = getFrameLimit()
    }
    return imageLimit
  }

  private val hasMaskResource: Boolean
  val groupId: Int

  open fun hasEqualAspect(aspectAsset: CropAspectAsset?): Boolean {
    // Identity match first. Otherwise the absolute difference between the two aspects must be at
    // most FRAME_THRESHOLD, e.g. 1.5 against 1.5004 gives 0.0004 ≤ 0.001 and matches. When
    // getAspect() is null, the asset is compared with itself, so any non-null asset matches.
    return aspectConfig === aspectAsset || aspectAsset != null
        && Is.value(aspectAsset.getAspect().subtract(getAspect() ?: aspectAsset.getAspect())
        .abs())
        .lessOrEqual(BigDecimal(FRAME_THRESHOLD))
  }

  /**
   * Returns true if the frame has a mask
   */
  open fun hasMask(): Boolean = hasMaskResource

  /**
   * Returns the frame aspect
   */
  open val frameAspect: BigDecimal
    get() {
      // Computed on each read, not cached. DECIMAL32 keeps 7 significant digits, e.g. a 1000×300
      // limit gives 3.333333.
      val imageLimit = getImageLimit()!!
      return BigDecimal(imageLimit.width())
          .divide(BigDecimal(imageLimit.height()), MathContext.DECIMAL32)
    }

  /**
   * Returns the limits of the frame
   */
  open fun getFrameLimit(): Rect {
    // Built once from the frame source's size as a Rect anchored at 0,0 and stored in frameLimits;
    // later calls return the same object. Without a source, ImageSize.ZERO is used.
    return frameLimits
        ?: (frameSource?.size ?: ImageSize.ZERO).let {
          RectRecycler.obtain(0, 0, it.width, it.height)
        }.also { frameLimits = it }
  }

  /**
   * Returns having a fixed relative scale
   */
  open fun hasFixedRelativeScale(): Boolean = scaleIsFixed

  /**
   * Returns true if the frame has neither a source nor a config
   */
  open fun isNonFrame(): Boolean = frameSource == null && frameConfig == null

  constructor(id: String, frameResId: Int, aspectAsset: CropAspectAsset?,
              groupId: Int)
      : this(id, ImageSource.create(frameResId), aspectAsset, groupId)

  /**
   * Scaling isn't recommended. Always scale the source instead.
   */
  constructor(id: String, frameSource: ImageSource,
              aspectConfig: CropAspectAsset?, groupId: Int)
      : super(id) {
    // Static-frame constructor: the scale is pinned to 1 and marked fixed, and there is no mask or
    // patch config.
    this.frameSource = frameSource
    frameMaskSource = null
    imageLimit = null
    frameLimits = null
    // Static frames need a concrete aspect, so FREE_CROP is rejected by identity before any aspect
    // is stored.
    if (aspectConfig === CropAspectAsset.FREE_CROP) {
      throw IllegalArgumentException("FREE_CROP is not compatible with static frames.")
    }
    this.aspectConfig = aspectConfig
    frameConfig = null
    fixedRelativeScale = 1F
    scaleIsFixed = true
    hasMaskResource = false
    this.groupId = groupId
    frameSource.logErrorIfScaledResource()
  }

  /**
   * Non-fix scale
   */
  private constructor(
      id: String,
      customPatchFrameAsset: CustomPatchFrameAsset?,
      fixedRelativeScale: Float, groupId: Int)
      : this(id, customPatchFrameAsset, fixedRelativeScale, false, groupId)

  constructor(
      id: String,
      customPatchFrameAsset: CustomPatchFrameAsset?,
      fixedRelativeScale: Float, scaleIsFixed: Boolean)
      : this(id, customPatchFrameAsset,
      fixedRelativeScale, scaleIsFixed, Int.MIN_VALUE)

  private constructor(
      id: String,
      customPatchFrameAsset: CustomPatchFrameAsset?,
      fixedRelativeScale: Float, scaleIsFixed: Boolean, groupId: Int)
      : super(id) {
    frameSource = null
    frameMaskSource = null
    imageLimit = null
    frameLimits = null
    aspectConfig = null
    frameConfig = customPatchFrameAsset
    this.scaleIsFixed = scaleIsFixed
    this.fixedRelativeScale = fixedRelativeScale
    hasMaskResource = false
    this.groupId = groupId
  }

  /**
   * Uses -1f as the relative scale with scaleIsFixed false; hasFixedRelativeScale then reports
   * false.
   */
  constructor(id: String, customPatchFrameAsset: CustomPatchFrameAsset?)
      : this(id, customPatchFrameAsset, -1f, false)

  /**
   * Scaling isn't recommended. Always scale the source instead.
   */
  constructor(id: String, frameResId: Int, frameMaskResId: Int,
              aspectAsset: CropAspectAsset?, groupId: Int)
      : this(id, ImageSource.create(frameResId),
      ImageSource.create(frameMaskResId), aspectAsset, groupId)

  /**
   * Same as the static constructor above, but it also stores a mask source and sets
   * hasMaskResource so that hasMask() returns true.
   */
  constructor(id: String, frameSource: ImageSource,
              frameMaskSource: ImageSource,
              aspectAsset: CropAspectAsset?, groupId: Int) : super(id) {
    this.frameSource = frameSource
    this.frameMaskSource = frameMaskSource
    imageLimit = null
    frameLimits = null
    if (aspectAsset === CropAspectAsset.FREE_CROP) {
      throw IllegalArgumentException("FREE_CROP is not compatible with static frames.")
    }
    aspectConfig = aspectAsset
    frameConfig = null
    fixedRelativeScale = 1F
    scaleIsFixed = true
    hasMaskResource = true
    this.groupId = groupId
    frameSource.logErrorIfScaledResource()
  }

  /**
   * The read order must match writeToParcel exactly, field for field; adding or moving a field
   * requires changing both.
   */
  constructor(parcel: Parcel) : super(parcel) {
    hasMaskResource = parcel.readByte() != 0.toByte()
    frameSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    frameMaskSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    aspectConfig = parcel.readParcelable(CropAspectAsset::class.java.classLoader)
    imageLimit = parcel.readParcelable(Rect::class.java.classLoader)
    groupId = parcel.readInt()
    frameConfig = parcel.readParcelable(CustomPatchFrameAsset::class.java.classLoader)
    fixedRelativeScale = parcel.readFloat()
    scaleIsFixed = parcel.readInt() != 0
    frameLimits = parcel.readParcelable(Rect::class.java.classLoader)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeByte(if (hasMaskResource) 1.toByte() else 0.toByte())
    dest.writeParcelable(frameSource, flags)
    dest.writeParcelable(frameMaskSource, flags)
    dest.writeParcelable(aspectConfig, flags)
    dest.writeParcelable(imageLimit, flags)
    dest.writeInt(groupId)
    dest.writeParcelable(frameConfig, flags)
    dest.writeFloat(fixedRelativeScale)
    dest.writeInt(if (scaleIsFixed) 1 else 0)
    dest.writeParcelable(frameLimits, flags)
  }

  /**
   * Returns the hashCode.
   * @return Int
   */
  override fun hashCode(): Int {
    // Uses only groupId, which equals also requires to match, so equal objects share a hash.
    return groupId
  }

  /**
   * Returns if a FrameAsset is equal.
   * @return Boolean
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || javaClass != other.javaClass) {
      return false
    }
    other as FrameAsset
    return groupId == other.groupId &&
        (frameSource != null && frameSource == other.frameSource ||
            frameSource == null && other.frameSource == null) &&
        (frameMaskSource != null && frameMaskSource == other.frameMaskSource ||
            frameMaskSource == null && other.frameMaskSource == null) &&
        fixedRelativeScale == other.fixedRelativeScale &&
        frameConfig != null &&
        (frameConfig == other.frameConfig || frameConfig != null && other.frameConfig == null)
  }

  companion object {
    /**
     * NONE_FRAME has neither a source nor a config, so isNonFrame() and isAspectFittingFrame() are
     * true and getAspect() returns null.
     */
    const val NONE_FRAME_ID = "imgly_frame_none"
    @JvmField
    val NONE_FRAME = FrameAsset(
        NONE_FRAME_ID,
        null,
        1F)
    @JvmField
    val CREATOR = object : Parcelable.Creator<FrameAsset> {
      override fun createFromParcel(parcel: Parcel): FrameAsset {
        return FrameAsset(parcel)
      }

      override fun newArray(size: Int): Array<FrameAsset?> {
        return arrayOfNulls(size)
      }
    }
    /**
     * Mutable and global: changing it affects hasEqualAspect for all frames.
     */
    @JvmField
    var FRAME_THRESHOLD = 0.001
  }
}
