package ly.img.android.pesdk.backend.decoder

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.ApplicationContextProvider as IMGLY
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.kotlin_extension.get
import ly.img.android.pesdk.kotlin_extension.readLazy
import ly.img.android.pesdk.kotlin_extension.set
import ly.img.android.pesdk.kotlin_extension.setDataSourceCompat
import ly.img.android.pesdk.kotlin_extension.writeLazy
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.convert
import ly.img.android.pesdk.utils.getAssetResourceFileDescriptor
import ly.img.android.pesdk.utils.hasExternalSchema
import ly.img.android.pesdk.utils.isAssetResource
import ly.img.android.pesdk.utils.lazyInit
import ly.img.android.pesdk.utils.paramInt
import ly.img.android.pesdk.utils.restoreWithReadPermission
import ly.img.android.pesdk.utils.saveReadPermission
import ly.img.android.pesdk.utils.waitForAccessPermission
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * A `VideoSource` defines your video input data or resource. It can be a raw resource, an asset,
 * a uri or an empty composition with a defined size and frame rate.
 *
 * Example:
 * ```
 * val videoSource = VideoSource.create(File("/path/to/video"))
 * ```
 */
class VideoSource : Parcelable {
  companion object {
    private fun getResources() = IMGLY.getAppResource()

    /**
     * Create a video source of a uri.
     * @param uri the uri to the container
     * @param headers optional http headers for web-sources
     * @return the new video source
     */
    @JvmStatic
    @JvmOverloads
    fun create(uri: Uri, headers: Map<String, String>? = null): VideoSource {
      return when (uri.scheme?.uppercase(Locale.ROOT)) {
        "VESDK" -> {
          // The missing parameter throws instead of falling back to a default, so a malformed
          // composition uri fails at creation time.
          val width = uri.paramInt("width") ?: throw RuntimeException("Empty Source URI has not width parameter")
          val height = uri.paramInt("height") ?: throw RuntimeException("Empty Source URI has not height parameter")
          val fps = uri.paramInt("fps") ?: throw RuntimeException("Empty Source URI has not fps parameter")
          return VideoSource.createComposition(width, height, fps)
        }
        else -> VideoSource(uri, headers)
      }
    }

    /**
     * Create a video source of a raw resource.
     * @param resourceId the resource id
     * @return the video source
     */
    @JvmStatic
    fun create(resourceId: Int): VideoSource = VideoSource(resourceId)

    @JvmStatic
    fun create(file: File): VideoSource {
      return VideoSource(Uri.fromFile(file))
    }

    /**
     * Create an empty composition source with the given size and frame rate.
     *
     * @param width the export width of the video
     * @param height the export height of the video
     * @param framesPerSecond the export fps value an integer
     */
    @JvmStatic
    fun createComposition(width: Int, height: Int, framesPerSecond: Int = DEFAULT_FPS.roundToInt()): VideoSource {
      // A composition has no real container, so an artificial video format carries its size and
      // frame rate, with rotation fixed at 0.
      val format = MediaFormat.createVideoFormat("video/composition", width, height)
      format.setInteger(MediaFormat.KEY_FRAME_RATE, framesPerSecond)
      format.setInteger(KEY_ROTATION, 0)
      return VideoSource(format)
    }

    /**
     * This will parse the [MediaFormat] and wrap it into a [FormatInfo] object.
     * @param videoFormat is a video [MediaFormat] from a [MediaExtractor] container
     * @param trackIndex is the index of the video track in the media container
     *
     * @returns the [FormatInfo]
     */
    fun parseFormatInfo(videoFormat: MediaFormat, trackIndex: Int): FormatInfo {
      val width = videoFormat[MediaFormat.KEY_WIDTH, 0]
      val height = videoFormat[MediaFormat.KEY_HEIGHT, 0]
      val rotation = videoFormat[KEY_ROTATION, 0]
      val cropTop = videoFormat[MediaFormat.KEY_CROP_TOP, 0]
      val cropLeft = videoFormat[MediaFormat.KEY_CROP_LEFT, 0]
      // KEY_CROP_RIGHT and KEY_CROP_BOTTOM are inclusive pixel indices, so the +1 turns them into
      // an exclusive edge and the result is the inset from that edge; e.g. width 1920 with
      // crop-right 1919 gives 0. With the key absent the default of 0 yields width - 1, not 0.
      val cropRight = width - (videoFormat[MediaFormat.KEY_CROP_RIGHT, 0] + 1)
      val cropBottom = height - (videoFormat[MediaFormat.KEY_CROP_BOTTOM, 0] + 1)
      val mimeType = videoFormat[MediaFormat.KEY_MIME, "UNKNOWN"]
      val frameRate = videoFormat[MediaFormat.KEY_FRAME_RATE, 30]
      val durationUs = videoFormat[MediaFormat.KEY_DURATION, 0L]
      val keyFrameIntervalS = videoFormat[MediaFormat.KEY_I_FRAME_INTERVAL, 1L]
      // A zero or negative interval is raised to one second before conversion, so the interval is
      // never below 1_000_000 µs.
      val keyFrameIntervalInUs = keyFrameIntervalS.butMin(1L).convert(TimeUnit.SECONDS, TimeUnit.MICROSECONDS)
      val maxInputSize = videoFormat[MediaFormat.KEY_MAX_INPUT_SIZE, 32 * 1024]
      // Doubled to leave headroom over the advertised maximum sample size; FormatInfo.native
      // halves it again when rebuilding a MediaFormat, so the two must stay in step.
      val bufferSize = maxInputSize * 2

      return FormatInfo(
        rotation = rotation, width = width, height = height, mimeType = mimeType,
        bufferSize = bufferSize, trackIndex = trackIndex,
        frameRate = frameRate.toDouble(),
        durationInUs = durationUs,
        keyFrameIntervalInUs = keyFrameIntervalInUs,
        cropTop = cropTop,
        cropLeft = cropLeft,
        cropRight = cropRight,
        cropBottom = cropBottom,
        nativeFormat = videoFormat)
    }

    /**
     * This will find the first video stream and
     * returns the [FormatInfo] of this stream
     *
     * @param extractor the [MediaExtractor] with the object `setDataSource(...)` called.
     *
     * @return null if no video stream was detected
     */
    fun readFormatInfoFromHeader(extractor: MediaExtractor): FormatInfo? {
      var result: FormatInfo? = null
      val numTracks = extractor.trackCount
      for (i in 0 until numTracks) {
        val format = extractor.getTrackFormat(i)
        // Tracks without a mime type are skipped rather than treated as failures.
        val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
        if (mime.startsWith("video/")) {
          result = parseFormatInfo(format, i)
          break
        }
      }
      return result
    }

    const val DEFAULT_FPS = 60.0

    private const val KEY_ROTATION = "rotation-degrees"

    @JvmField
    val CREATOR: Parcelable.Creator<VideoSource> = object : Parcelable.Creator<VideoSource> {
      override fun createFromParcel(source: Parcel): VideoSource = VideoSource(source)
      override fun newArray(size: Int): Array<VideoSource?> = arrayOfNulls(size)
    }

    /**
     * Converts a nanosecond duration to a frame index; e.g. 1_500_000_000 ns at 30 fps gives 45e9,
     * truncated to 45 frames by the unit conversion.
     */
    fun durationInNanoToFrame(duration: Long, framesPerSecond: Double) =
      (duration * framesPerSecond).roundToLong().convert(TimeUnit.NANOSECONDS, TimeUnit.SECONDS
      ).toInt()

    /**
     * Rounds a duration down to the start of the frame it falls in; e.g. 1_520_000_000 ns at 30
     * fps is frame 45, giving 1_500_000_000 ns.
     */
    fun durationSnapToFrame(duration: Long, framesPerSecond: Double) =
      framesDurationInNano(
        durationInNanoToFrame(duration, framesPerSecond),
        framesPerSecond)

    /**
     * Start time of a frame in nanoseconds; e.g. frame 45 at 30 fps gives 45e9 / 30 =
     * 1_500_000_000 ns.
     */
    fun framesDurationInNano(frameIndex: Int, framesPerSecond: Double) =
      (frameIndex.toLong().convert(TimeUnit.SECONDS, TimeUnit.NANOSECONDS) / framesPerSecond).roundToLong()
  }

  private constructor(resourceId: Int) {
    // Resource id 0 marks an unset resource, so the source becomes NONE.
    sourceType = if (resourceId == 0) SOURCE_TYPE.NONE else SOURCE_TYPE.RESOURCE
    this.resourceId = resourceId
  }

  /**
   * A composition never holds a video track, so hasVideoTrack is set to false up front and
   * createMediaExtractor never opens anything for it.
   */
  private constructor(videoFormat: MediaFormat) {
    this.sourceType = SOURCE_TYPE.EMPTY
    this.hasVideoTrack = false
    // Track index -1 marks that this format info does not come from a real container track.
    this.videoFormatInfo.value = parseFormatInfo(videoFormat, -1)
  }

  private constructor(uri: Uri, headers: Map<String, String>? = null) {
    sourceType = if (isAssetResource(uri)) {
      SOURCE_TYPE.ASSET
    } else {
      SOURCE_TYPE.URI
    }
    this.uri = uri

    if (headers != null) {
      this.headers.putAll(headers)
    }
  }

  constructor(parcel: Parcel) {
    // The read order here must match writeToParcel exactly: type ordinal, resource id, uri, header
    // count with key/value pairs, then the two lazy caches. Reordering the enum constants also
    // changes the ordinal mapping of already written parcels.
    sourceType = SOURCE_TYPE.values()[parcel.readInt()]
    resourceId = parcel.readInt()
    this.uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader!!
    ).restoreWithReadPermission()

    val headerCount = parcel.readInt()
    for (i in 0 until headerCount) {
      val key = parcel.readString() as String
      val value = parcel.readString() as String
      this.headers[key] = value
    }
    // Restores cached values so a recreated source does not reopen the container just to read
    // format info or metadata again.
    parcel.readLazy(this.videoFormatInfo, FormatInfo::class.java.classLoader!!)
    parcel.readLazy(this.metadata, Metadata::class.java.classLoader!!)
  }

  /* Parcelable Implementation =============================================================================================== */

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(sourceType.ordinal)
    dest.writeInt(resourceId)
    dest.writeParcelable(uri.saveReadPermission(), flags)

    dest.writeInt(this.headers.size)
    this.headers.forEach {
      dest.writeString(it.key)
      dest.writeString(it.value)
    }
    dest.writeLazy(videoFormatInfo, flags)
    dest.writeLazy(metadata, flags)
  }

  /**
   * Only resourceId and uri take part; sources differing only in headers, type or cached state
   * compare equal, and hashCode must stay limited to the same two fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoSource) return false

    if (resourceId != other.resourceId) return false
    if (uri != other.uri) return false

    return true
  }

  override fun hashCode(): Int {
    var result = resourceId
    result = 31 * result + (uri?.hashCode() ?: 0)
    return result
  }

  /* SOURCE CODE ================================================================================= */

  /**
   * The basic types for video sources, not always refer to a video.
   */
  enum class SOURCE_TYPE {
    /**
     * If the Source is a raw resource
     */
    RESOURCE,
    /**
     * If the Source is a video composition
     */
    EMPTY,
    /**
     * If the Source is an asset
     */
    ASSET,
    /**
     * If the Source is a uri
     */
    URI,
    /**
     * If no source type is set
     */
    NONE
  }

  /**
   * The type of this video source.
   */
  lateinit var sourceType: SOURCE_TYPE
  internal var resourceId: Int = 0
  internal var uri: Uri? = null

  /**
   * Holds the header information for web requests
   */
  private var headers = mutableMapOf<String, String>()

  /** Will cache nullable [FormatInfo] value at the Source  */
  private val videoFormatInfo = lazyInit<FormatInfo?> {
    createMediaExtractor()?.run {
      try {
        readFormatInfoFromHeader(this)
      } finally {
        release()
      }
    }
  }
  /** Will cache all MetadataInfos from the Source */
  private val metadata = lazyInit {
    if (sourceType != SOURCE_TYPE.NONE) {
      val metadataRetriever = createMetadataRetriever()
      // MediaMetadataRetriever is only AutoCloseable from API 29, so use() is limited to those
      // versions and older ones fall through without closing.
      // The else branch therefore releases the retriever itself once the metadata is read.
      if (Build.VERSION.SDK_INT >= 29) {
        metadataRetriever.use {
          Metadata(
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST),
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toIntOrNull()
              ?: -1,
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
              ?: uri?.path
              ?: BitmapFactoryUtils.getResourceName(resourceId) ?: ""
          )
        }
      } else {
        try {
          Metadata(
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST),
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toIntOrNull()
              ?: -1,
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
              ?: uri?.path
              ?: BitmapFactoryUtils.getResourceName(resourceId) ?: ""
          )
        } finally {
          metadataRetriever.release()
        }
      }
    } else {
      // A NONE source never opens a retriever; it gets a fixed placeholder title and bitrate -1.
      Metadata(null, -1, "[NO-SOURCE]")
    }
  }

  /**
   * This get the nullable FormatInfo
   */
  fun fetchFormatInfo() = videoFormatInfo.value

  /**
   * This get the metadata of the video source
   */
  fun fetchMetadata(): Metadata = metadata.value

  /**
   * This get the bitrate of the video source
   */
  fun fetchBitrate(): Int = metadata.value.bitrate

  fun getSourceAsUri(): Uri = when (sourceType) {
    SOURCE_TYPE.RESOURCE -> Decoder.resourceToUri(
      getResources(), resourceId)
    SOURCE_TYPE.ASSET -> uri as Uri
    SOURCE_TYPE.URI -> uri as Uri
    // A composition has no uri of its own, so one is rebuilt from the stored width, height and
    // rounded frame rate; without format info it becomes Uri.EMPTY.
    SOURCE_TYPE.EMPTY -> videoFormatInfo.value?.let {
      LoadSettings.compositionSource(
        it.width,
        it.height,
        it.frameRate.roundToInt()
      )
    } ?: Uri.EMPTY
    SOURCE_TYPE.NONE -> Uri.EMPTY
  }

  /**
   * This method returns a new MediaMetadataRetriever for this source.
   */
  fun createMetadataRetriever(): MediaMetadataRetriever {
    val mediaMetadataRetriever = MediaMetadataRetriever()
    // The possibly re-granted uri is stored back so later opens reuse the same permission.
    uri = uri?.waitForAccessPermission()
    try {
      when (sourceType) {
        SOURCE_TYPE.RESOURCE -> {
          val afd = getResources().openRawResourceFd(resourceId)
          mediaMetadataRetriever.setDataSourceCompat(afd)
        }
        SOURCE_TYPE.ASSET -> {
          uri?.getAssetResourceFileDescriptor()?.let {
            mediaMetadataRetriever.setDataSourceCompat(it)
          }
        }
        SOURCE_TYPE.URI -> {
          val currentUri = uri
          if (currentUri != null && !currentUri.hasExternalSchema()) {
            mediaMetadataRetriever.setDataSource(IMGLY.getAppContext(), currentUri)
          } else {
            // Sources with an external scheme go through the string overload so the stored headers
            // are sent with the request.
            mediaMetadataRetriever.setDataSource(uri?.toString(), headers)
          }
        }
        else -> {
        }
      }
      // Records whether the container could be opened; the exception is still rethrown to the
      // caller after marking it invalid.
      validContainer = true
    } catch (e: Exception) {
      validContainer = false
      // The retriever is handed to no caller, so it is released before the exception propagates.
      mediaMetadataRetriever.release()
      throw e
    }
    return mediaMetadataRetriever
  }

  /**
   * Creates an image source of the frame at the given time, by default the middle of the video.
   */
  fun getThumbnailImageSource(
    atTimeInUs: Long = videoFormatInfo.value?.run { durationInUs / 2 } ?: 0
  ): ImageSource = ImageSource.create(this, atTimeInUs.convert(
    TimeUnit.MICROSECONDS, TimeUnit.MILLISECONDS).toInt()
  )

  /**
   * This method returns a new MediaExtractor and selects the first Video Stream.
   */
  fun createMediaExtractor(): MediaExtractor? {
    uri = uri?.waitForAccessPermission()
    // Skips opening entirely once a previous attempt found no video track, and for NONE or EMPTY
    // sources, which have nothing to extract.
    if (hasVideoTrack != false && sourceType != SOURCE_TYPE.NONE && sourceType != SOURCE_TYPE.EMPTY) {
      var foundVideo = false
      val mediaExtractor = MediaExtractor()
      try {
        when (sourceType) {
          SOURCE_TYPE.RESOURCE -> {
            val afd = getResources().openRawResourceFd(resourceId)
            mediaExtractor.setDataSourceCompat(afd)
          }
          SOURCE_TYPE.ASSET -> {
            uri?.getAssetResourceFileDescriptor()?.let {
              mediaExtractor.setDataSourceCompat(it)
            }
          }
          // An empty uri leaves the extractor without a data source, and the track scan below is
          // skipped for the same case.
          SOURCE_TYPE.URI -> if (uri != Uri.EMPTY) {

            mediaExtractor.setDataSource(
              IMGLY.getAppContext(), uri!!, headers)
          }
          SOURCE_TYPE.NONE -> {
            throw RuntimeException("Should not happen")
          } else -> {
          }
        }
        // The first track with a video mime type is selected, and its format overwrites the cached
        // FormatInfo so later reads skip another open.
        if (uri != Uri.EMPTY) {
          val numTracks: Int = mediaExtractor.trackCount
          for (i in 0 until numTracks) {
            val format: MediaFormat = mediaExtractor.getTrackFormat(i)
            val mime: String = format.getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith("video/")) {
              mediaExtractor.selectTrack(i)
              videoFormatInfo.value = parseFormatInfo(format, i)
              foundVideo = true
              break
            }
          }
        }
        validContainer = true
      } catch (e: Exception) {
        validContainer = false
        e.printStackTrace()
      }

      if (foundVideo) {
        hasVideoTrack = true
        return mediaExtractor
      }

      // Reached on failure or when no video track exists; the extractor is released and the
      // negative answer is cached in hasVideoTrack.
      hasVideoTrack = false
      mediaExtractor.release()
    }
    return null
  }

  /**
   * Returns true if the source is a raw resource.
   */
  fun hasResourceId(): Boolean = sourceType == SOURCE_TYPE.RESOURCE

  /**
   * The cached answer is used when present; otherwise one extractor open fills hasVideoTrack and
   * is released immediately. A failed open leaves null, which reads as false.
   */
  fun hasVideo(): Boolean = hasVideoTrack ?: createMediaExtractor()?.run {
    try {
      hasVideoTrack
    } finally {
      release()
    }
  } ?: false


  /**
   * Same pattern as hasVideo: the container is opened once only if validity is still unknown.
   */
  fun isValidMediaFile(): Boolean = validContainer ?: createMediaExtractor()?.run {
    try {
      validContainer
    } finally {
      release()
    }
  } ?: false

  /**
   * Null means not yet checked; both flags are filled as a side effect of opening the source.
   */
  private var validContainer: Boolean? = null
  private var hasVideoTrack: Boolean? = null

  /**
   * Contains meta information about the video
   * @param artist the artist, if known
   * @param bitrate the bitrate or -1
   * @param title the title, the path or the resource name
   */
  class Metadata(val artist: String?, val bitrate: Int, val title: String)
    : Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readInt(),
      parcel.readString() as String)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(artist)
      dest.writeInt(bitrate)
      dest.writeString(title)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Metadata> = object : Parcelable.Creator<Metadata> {
        override fun createFromParcel(parcel: Parcel): Metadata = Metadata(parcel)
        override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
      }
    }
  }


  /**
   * Contains the basic media information about a VideoSource
   */
  class FormatInfo(
    val rotation: Int,
    val width: Int,
    val height: Int,
    val mimeType: String,
    val bufferSize: Int,
    val trackIndex: Int,
    val frameRate: Double,
    val keyFrameIntervalInUs: Long,
    val durationInUs: Long,
    val cropTop: Int = 0,
    val cropLeft: Int = 0,
    val cropRight: Int = 0,
    val cropBottom: Int = 0,
    nativeFormat: MediaFormat?
  ) : Parcelable {

    /**
     * Field order must mirror writeToParcel. The native MediaFormat is not parcelled, so a
     * restored instance rebuilds it from the stored fields.
     */
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString() as String,
      parcel.readInt(),
      parcel.readInt(),
      parcel.readDouble(),
      durationInUs = parcel.readLong(), keyFrameIntervalInUs = parcel.readLong(), cropTop = parcel.readInt(), cropLeft = parcel.readInt(), cropRight = parcel.readInt(), cropBottom = parcel.readInt(), nativeFormat = null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(rotation)
      dest.writeInt(width)
      dest.writeInt(height)
      dest.writeString(mimeType)
      dest.writeInt(bufferSize)
      dest.writeInt(trackIndex)
      dest.writeDouble(this.frameRate)
      dest.writeLong(this.durationInUs)
      dest.writeLong(this.keyFrameIntervalInUs)
      dest.writeInt(cropTop)
      dest.writeInt(cropLeft)
      dest.writeInt(cropRight)
      dest.writeInt(cropBottom)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<FormatInfo> = object : Parcelable.Creator<FormatInfo> {
        override fun createFromParcel(parcel: Parcel): FormatInfo = FormatInfo(parcel)
        override fun newArray(size: Int): Array<FormatInfo?> = arrayOfNulls(size)
      }
    }

    /**
     * The width and height of the video frames
     */
    val size = ImageSize(
      width,
      height)

    /**
     * The size will be rotated width and height will be switched if the rotation is not a multiple of 180.
     */
    val rotatedSize = if (rotation % 180 == 0) ImageSize(
      width,
      height) else ImageSize(
      height,
      width)

    /**
     * The aspect ratio of [size].
     */
    val aspect: Float = size.aspect.toFloat()

    /** The duration of the video in seconds */
    val durationInSec: Long = durationInUs.convert(TimeUnit.MICROSECONDS, TimeUnit.SECONDS)

    /** The duration of the video in nanoseconds */
    val durationInNano: Long = durationInUs.convert(TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)

    /** The source MediaFormat of the current format info */
    val native: MediaFormat = nativeFormat ?: MediaFormat.createVideoFormat(
      mimeType, width,
      height)
      .apply {
        set(MediaFormat.KEY_DURATION, durationInUs)
        set(KEY_ROTATION, rotation)
        set(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize / 2)
      }
  }
}
