package ly.img.android.pesdk.backend.model.config

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.UUID
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.AssetResolver
import ly.img.android.pesdk.kotlin_extension.setField

/**
 * Class representing an Audio Track asset.
 * An audioAsset combines an audio source and meta information.
 * The audio title and artist name are both optional attributes and are used
 * for display purposes.
 * If title and artist name are not set, an attempt is made to extract those
 * attributes from the actual audio data.
 * An optional audio cover image can be set, if not, an attempt is made
 * to get the cover art from the audio data.
 */
@Keep
class AudioTrackAsset : AbstractAsset {
  override fun getConfigType(): Class<AudioTrackAsset> = AudioTrackAsset::class.java
  val audioSource: AudioSource
  var title: String? = null
  var artist: String? = null
  private var durationInSeconds: Int = -1
  private var cover: ImageSource? = null

  /**
   * Create an asset by Id and source
   */
  @JvmOverloads constructor(
    id: String,
    audioSource: AudioSource,
    title: String? = null,
    artist: String? = null,
    durationInSeconds: Int = -1,
    cover: ImageSource? = null
  ) : super(id) {
    this.audioSource = audioSource
    this.title = title
    this.artist = artist
    this.durationInSeconds = durationInSeconds
    this.cover = cover
  }

  /**
   * Create an asset by source with a generated Id
   */
  @JvmOverloads constructor(
    audioSource: AudioSource,
    title: String? = null,
    artist: String? = null,
    durationInSeconds: Int = -1,
    cover: ImageSource? = null
  ) : this("imgly_audio_unknown_${UUID.randomUUID()}", audioSource, title, artist, durationInSeconds, cover)

  /**
   * The read order must match writeToParcel below: base fields first, then source, title, artist,
   * duration and cover.
   */
  constructor(parcel: Parcel) : super(parcel) {
    val cLoader = AudioSource::class.java.classLoader
    // The cast fails if the parcel holds no audio source, since the property is non-null.
    this.audioSource = parcel.readParcelable<AudioSource>(cLoader) as AudioSource
    this.title = parcel.readString()
    this.artist = parcel.readString()
    this.durationInSeconds = parcel.readInt()
    this.cover = parcel.readParcelable(ImageSource::class.java.classLoader)
  }

  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(audioSource, flags)
    dest.writeString(title)
    dest.writeString(artist)
    dest.writeInt(durationInSeconds)
    dest.writeParcelable(cover, flags)
  }

  /**
   * Returns the title of the audio track asset or an empty string if title is not set
   * and `FETCH_ARTISTS_FROM_METADATA` is set to false. If title is not set and
   * `FETCH_ARTISTS_FROM_METADATA` is set to true, an attempt is made to extract
   * the title from the audioAsset source.
   */
  fun fetchTitle(): String = title ?: (if (FETCH_ARTISTS_FROM_METADATA) {
    // setField stores the fetched title, so metadata is read once; after that the stored title is
    // returned directly. An empty string is returned but not stored when metadata has no title.
    audioSource.fetchMetadata().title.setField(::title) ?: ""
  } else {
    ""
  })

  /**
   * Returns the artist field of the audioAsset or an empty string if artist is not set
   * and `FETCH_ARTISTS_FROM_METADATA` is set to false. If artist is not set and
   * `FETCH_ARTISTS_FROM_METADATA` is set to true, an attempt is made to extract
   * the artist from the audio source.
   */
  fun fetchArtist(): String = artist ?: (if (FETCH_ARTISTS_FROM_METADATA) {
    // The fetched artist is cached into the field in the same way as the title.
    audioSource.fetchMetadata().artist.setField(::artist) ?: ""
  } else {
    ""
  })

  /**
   * Returns the duration in seconds of the audio track if it is greater than zero;
   * otherwise this method tries to retrieve the duration of the audio source
   * if `FETCH_ARTISTS_FROM_METADATA` is set to true - otherwise it returns `-1`.
   */
  fun fetchDuration(): Int = durationInSeconds.takeIf { it > 0 }
      ?: if (FETCH_ARTISTS_FROM_METADATA) {
        (audioSource.fetchFormatInfo()?.durationInSeconds ?: -1).setField(::durationInSeconds)
      } else {
        -1
      }

  /**
   * Returns the cover image source of the audio track if set on object construction,
   * otherwise an image source obtained from the actual audio data if `FETCH_THUMBNAIL_FROM_METADATA`
   * is set to true, or null.
   * @see ImageSource
   */
  fun fetchCoverImageSource(): ImageSource? = (cover
      ?: if (FETCH_THUMBNAIL_FROM_METADATA) {
        // A cover is built from the audio source only when the metadata reports embedded cover
        // art; the result is cached into the cover field, and a missing cover stays null and is
        // fetched again next time.
        audioSource.fetchMetadata().cover?.run { ImageSource.create(audioSource) }.setField(::cover)
      } else {
        null
      })

  /**
   * Returns the cover bitmap of the track taken from [fetchCoverImageSource], or `null` if there is none.
   * @see ImageSource.getBitmap
   */
  fun fetchCover(): Bitmap? = fetchCoverImageSource()?.bitmap

  /**
   * These flags are shared by every instance and are read on each fetch call, so changing them
   * affects assets that already exist.
   */
  companion object {
    /**
     * If set true, the asset will obtain title, artist and duration from the audio data if they
     * were not specified at object construction.
     * `true` by default
     */
    @JvmField
    var FETCH_ARTISTS_FROM_METADATA = true

    /**
     * If set true, the asset will obtain the thumbnail from the audio data if there is any
     * thumbnail embedded and no externally defined thumbnail was specified at object construction.
     * `true` by default
     */
    @JvmField
    var FETCH_THUMBNAIL_FROM_METADATA = true

    @JvmField
    val CREATOR: Parcelable.Creator<AudioTrackAsset> = object : Parcelable.Creator<AudioTrackAsset> {
      override fun createFromParcel(source: Parcel) = AudioTrackAsset(source)
      override fun newArray(size: Int) = arrayOfNulls<AudioTrackAsset>(size)
    }

    /**
     * Creates a temporary Asset
     */
    @JvmStatic
    fun createTemporaryAsset(
      resolver: AssetResolver<AudioTrackAsset>? = null,
      id: String,
      audioSource: AudioSource,
      title: String? = null,
      artist: String? = null,
      durationInSeconds: Int = -1,
      cover: ImageSource? = null
    ): AudioTrackAsset = AudioTrackAsset(id, audioSource, title, artist, durationInSeconds, cover).also { asset ->
      asset.flagAsTemporary(resolver)
    }

    /**
     * Creates a temporary Asset with a generated Id
     */
    @JvmStatic
    fun createTemporaryAsset(
      resolver: AssetResolver<AudioTrackAsset>? = null,
      audioSource: AudioSource,
      title: String? = null,
      artist: String? = null,
      durationInSeconds: Int = -1,
      cover: ImageSource? = null
    ): AudioTrackAsset = createTemporaryAsset(
      resolver,
      "imgly_audio_unknown_${UUID.randomUUID()}",
      audioSource,
      title,
      artist,
      durationInSeconds,
      cover
    )
  }
}
