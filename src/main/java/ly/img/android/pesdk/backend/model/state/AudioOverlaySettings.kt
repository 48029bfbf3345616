package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.clamp

open class AudioOverlaySettings : ImglySettings {
  @ImglyEvents
  object Event {

    private const val CLASS = "AudioOverlaySettings"

    /**
     * The string reads AUDIO_OVERLAY_SELECTED, not AUDIO_OVERLAY_SOURCE, so listeners must
     * subscribe using this constant rather than a literal built from its name.
     */
    const val AUDIO_OVERLAY_SOURCE = "$CLASS.AUDIO_OVERLAY_SELECTED"
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
    const val AUDIO_LEVEL = "$CLASS.AUDIO_LEVEL"
    const val START_TIME = "$CLASS.START_TIME"
  }

  /**
   * Return the selected audio asset.
   *
   * @return the audio asset
   */
  var audioOverlay: AudioTrackAsset? by ValueImp(revertible = RevertStrategy.NONE, addToHistory = true, changeAbleImportantOn = arrayOf(Event.AUDIO_OVERLAY_SOURCE))

  /**
   * Return the selected start time of audio as nanoseconds
   *
   * @return the start time
   */
  var startInNanoseconds by ValueImp(addToHistory = true, changeAbleImportantOn = arrayOf(Event.START_TIME), initial = 0L as Long)

  private var audioLevelValue by ValueImp(addToHistory = true, changeAbleImportantOn = arrayOf(Event.AUDIO_LEVEL), initial = 0f)

  /**
   * Return the selected audio track volume.
   *
   * @return the volume
   */
  var audioLevel: Float
    get() = audioLevelValue
    set(value) {
      // Values outside the range are clamped, not rejected: setting 1.7 stores 1.0 and setting -3
      // stores -1.0.
      audioLevelValue = value.clamp(-1f, 1f)
    }

  @JvmOverloads
  constructor(parcel: Parcel? = null) : super(parcel)

  /**
   * {@inheritDoc}
   */
  override fun reset() {
    super.reset()
    // Without the licensed feature, reset leaves these values unchanged.
    if (isAllowedWithLicensed()) {
      startInNanoseconds = 0
      audioOverlay = null
      audioLevel = 0f
    }
  }

  /**
   * Return the duration of the selected audio track in nanoseconds.
   *
   * @return the duration in nanoseconds
   */
  fun getDurationInNanoseconds(): Long {
    // No selected track or no audio source returns 0 at once, before any format info is fetched.
    val audioFormatInfo = (audioOverlay?.audioSource ?: return 0).fetchFormatInfo()
    // Unreadable format info also yields 0, so callers cannot tell an empty selection from a
    // failed lookup.
    return if (audioFormatInfo != null) {
      audioFormatInfo.durationInNanoseconds
    } else {
      0
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AudioOverlaySettings> = object :
      Parcelable.Creator<AudioOverlaySettings> {
      override fun createFromParcel(source: Parcel): AudioOverlaySettings = AudioOverlaySettings(source)
      override fun newArray(size: Int): Array<AudioOverlaySettings?> = arrayOfNulls(size)
    }
  }
}
