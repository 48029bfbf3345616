package ly.img.android.pesdk.backend.model.state

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Use this setting to define the load source.
 */
open class LoadSettings : ImglySettings {
  @ImglyEvents
  object Event {
    private const val CLASS = "LoadSettings"

    /**
     * Dispatch if the source change
     */
    const val SOURCE = "$CLASS.SOURCE"

    /**
     * Direct event from the "onRevert()" method in the state.
     * This event will dispatch if the [LoadSettings] load back an previous configuration.
     */
    const val STATE_REVERTED: String = "$CLASS.STATE_REVERTED"
  }

  /**
   * Unlike the frame values, the source is not marked for revert tracking, and each change sends
   * SOURCE, which starts loading in LoadState.
   */
  var source: Uri? by ValueImp(
      null, Uri::class.java, RevertStrategy.PRIMITIVE, false, arrayOf(Event.SOURCE),
      null, null, null, null, null
  )

  @SuppressLint("ParcelClassLoader")
  constructor(parcel: Parcel) : super(parcel)
  constructor() : super()

  /**
   * Always false, so the load source never counts as a user change.
   */
  override fun hasNonDefaults(): Boolean {
    return false
  }

  override fun clone(): Any {
    return super.clone()
  }

  companion object {
    /**
     * [Parcelable.Creator]
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<LoadSettings> {
      // Rebuilt through the parcel constructor; the Creator must stay named CREATOR for Android to
      // find it.
      override fun createFromParcel(parcel: Parcel) = LoadSettings(parcel)
      override fun newArray(size: Int) = arrayOfNulls<LoadSettings>(size)
    }

    /**
     * Creates a composition VESDK uri.
     */
    @JvmStatic
    fun compositionSource(width: Int,
                          height: Int,
                          framesPerSecond: Int): Uri =
            Uri.parse("VESDK://composition_video?width=$width&height=$height&fps=$framesPerSecond")
  }
}
