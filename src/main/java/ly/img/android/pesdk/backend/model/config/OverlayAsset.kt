/*
 * Describes an overlay image asset: an image source plus the blend mode and intensity it starts
 * with, which can be written to a Parcel and rebuilt from one. Equality and hashing use only the
 * overlay source, so assets that differ only in id, blend mode or intensity compare equal. The
 * parcel constructor must read fields in the order writeToParcel writes them: superclass data,
 * source, intensity, then the blend mode ordinal.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import kr.zalnobex.me.idus.R
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.BlendMode

open class OverlayAsset : AbstractAsset {

  /**
   * The alpha value at which the overlay should be blended
   */
  var intensity: Float = 0.5f
    private set
  var blendMode: BlendMode = BlendMode.NORMAL
    private set

  val overlaySource: ImageSource

  /**
   * Both public constructors pass id with !!, so a null id throws before any field is set.
   */
  constructor(id: String?, overlayResId: Int, defaultBlendMode: BlendMode,
      defaultIntensity: Float)
      : super(id!!) {
    overlaySource = ImageSource.create(overlayResId)
    blendMode = defaultBlendMode
    intensity = defaultIntensity
  }

  constructor(id: String?, overlaySource: ImageSource, defaultBlendMode: BlendMode,
      defaultIntensity: Float)
      : super(id!!) {
    this.overlaySource = overlaySource
    blendMode = defaultBlendMode
    intensity = defaultIntensity
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverlayAsset

    if (overlaySource != other.overlaySource) return false

    return true
  }

  override fun getConfigType(): Class<out AbstractAsset> {
    return OverlayAsset::class.java
  }

  override fun hashCode(): Int {
    // Matches equals, which compares only overlaySource.
    return overlaySource.hashCode()
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(overlaySource, flags)
    dest.writeFloat(intensity)
    // Stored as its ordinal, so the reader must see the same BlendMode constant order.
    dest.writeInt(blendMode.ordinal)
  }

  companion object {

    const val NONE_BACKDROP_ID = "imgly_overlay_none"
    @JvmField
    val NONE_BACKDROP = OverlayAsset(
        NONE_BACKDROP_ID,
        R.drawable.imgly_broken_or_missing_file,
        BlendMode.NORMAL, 1f)

    @JvmField
    val CREATOR: Parcelable.Creator<OverlayAsset> = object : Parcelable.Creator<OverlayAsset> {
      override fun createFromParcel(source: Parcel): OverlayAsset {
        return OverlayAsset(source)
      }

      override fun newArray(size: Int): Array<OverlayAsset?> {
        return arrayOfNulls(size)
      }
    }
  }

  internal constructor(parcel: Parcel) : super(parcel) {
    overlaySource = parcel.readParcelable(ImageSource::class.java.classLoader)!!
    intensity = parcel.readFloat()
    // The ordinal indexes values(); an int outside its range throws.
    blendMode = BlendMode.values()[parcel.readInt()]
  }
}
