// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.kotlin_extension.get
import ly.img.android.pesdk.kotlin_extension.setDataSourceCompat
import ly.img.android.pesdk.utils.convert
import ly.img.android.pesdk.utils.getAssetResourceFileDescriptor
import ly.img.android.pesdk.utils.isAssetResource
import ly.img.android.pesdk.utils.lazyInit
import ly.img.android.pesdk.utils.restoreWithReadPermission
import ly.img.android.pesdk.utils.saveReadPermission
import ly.img.android.pesdk.utils.waitForAccessPermission

/**
 * An audio source: a media file (address or raw resource) or the audio track of a [VideoSource].
 * It opens the first audio track and tells its format and metadata.
 */
class AudioSource : Parcelable {

    private val uri: Uri?
    private val resourceId: Int
    private val videoSource: VideoSource?

    private constructor(uri: Uri) {
        this.uri = uri
        resourceId = 0
        videoSource = null
    }

    private constructor(resourceId: Int) {
        uri = null
        this.resourceId = resourceId
        videoSource = null
    }

    private constructor(videoSource: VideoSource) {
        uri = null
        resourceId = 0
        this.videoSource = videoSource
    }

    private constructor(parcel: Parcel) {
        uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader).restoreWithReadPermission()
        resourceId = parcel.readInt()
        videoSource = parcel.readParcelable(VideoSource::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri.saveReadPermission(), flags)
        dest.writeInt(resourceId)
        dest.writeParcelable(videoSource, flags)
    }

    /** The address the audio is read from. */
    fun getSourceAsUri(): Uri? = when {
        videoSource != null -> videoSource.getSourceAsUri()
        resourceId != 0 -> Decoder.resourceToUri(ApplicationContextProvider.getAppResources(), resourceId)
        else -> uri
    }

    private fun openInto(extractor: MediaExtractor) {
        val context = ApplicationContextProvider.getAppContext()
        when {
            videoSource != null -> extractor.setDataSource(context, videoSource.getSourceAsUri(), null)
            resourceId != 0 -> context.resources.openRawResourceFd(resourceId).use { extractor.setDataSourceCompat(it) }
            uri != null && isAssetResource(uri) -> uri.getAssetResourceFileDescriptor()?.use { extractor.setDataSourceCompat(it) }
            uri != null -> extractor.setDataSource(context, uri.waitForAccessPermission(), null)
        }
    }

    /** The index of the first audio track, or -1. */
    private fun findAudioTrack(extractor: MediaExtractor): Int =
        (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
        } ?: -1

    /** A new extractor with the first audio track selected, or null when there is none. */
    fun createMediaExtractor(): MediaExtractor? {
        val extractor = MediaExtractor()
        try {
            openInto(extractor)
            val track = findAudioTrack(extractor)
            if (track >= 0) {
                extractor.selectTrack(track)
                return extractor
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        extractor.release()
        return null
    }

    private val formatInfo = lazyInit<FormatInfo?> {
        createMediaExtractor()?.run {
            try {
                val track = findAudioTrack(this)
                parseFormatInfo(getTrackFormat(track), track)
            } finally {
                release()
            }
        }
    }

    private val metadata = lazyInit {
        val retriever = MediaMetadataRetriever()
        try {
            val context = ApplicationContextProvider.getAppContext()
            when {
                resourceId != 0 -> context.resources.openRawResourceFd(resourceId).use { retriever.setDataSourceCompat(it) }
                uri != null && isAssetResource(uri) -> uri.getAssetResourceFileDescriptor()?.use { retriever.setDataSourceCompat(it) }
                else -> getSourceAsUri()?.let { retriever.setDataSource(context, it.waitForAccessPermission()) }
            }
            Metadata(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                    ?: getSourceAsUri()?.lastPathSegment ?: "",
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST),
                retriever.embeddedPicture
            )
        } catch (e: Exception) {
            Metadata(getSourceAsUri()?.lastPathSegment ?: "", null, null)
        } finally {
            retriever.release()
        }
    }

    /** The format of the first audio track, or null when the source has none. */
    fun fetchFormatInfo(): FormatInfo? = formatInfo.value

    /** Title, artist and cover image of the source. */
    fun fetchMetadata(): Metadata = metadata.value

    /** True when the source can be opened and has an audio track. */
    val isValidMediaFile: Boolean
        get() = fetchFormatInfo() != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioSource) return false
        return uri == other.uri && resourceId == other.resourceId && videoSource == other.videoSource
    }

    override fun hashCode(): Int {
        var result = uri?.hashCode() ?: 0
        result = 31 * result + resourceId
        result = 31 * result + (videoSource?.hashCode() ?: 0)
        return result
    }

    /** Metadata of an audio source; [cover] is the encoded embedded picture, if any. */
    class Metadata(val title: String, val artist: String?, val cover: ByteArray?)

    /** The format of an audio track. */
    class FormatInfo(
        val mimeType: String,
        val sampleRate: Int,
        val channelCount: Int,
        val bufferSize: Int,
        val trackIndex: Int,
        val durationInUs: Long,
        nativeFormat: MediaFormat?
    ) {
        val durationInNanoseconds: Long = durationInUs.convert(TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)

        val durationInSeconds: Int = durationInUs.convert(TimeUnit.MICROSECONDS, TimeUnit.SECONDS).toInt()

        /** The format to configure codecs with. */
        val native: MediaFormat = nativeFormat ?: MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount).apply {
            setLong(MediaFormat.KEY_DURATION, durationInUs)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize)
        }
    }

    companion object {
        /** Byte order of decoded 16 bit PCM samples. */
        @JvmField
        val PCM_BYTE_ORDER: ByteOrder = ByteOrder.nativeOrder()

        /** Buffer size used when the format does not tell its maximum input size. */
        private const val DEFAULT_BUFFER_SIZE = 32 * 1024

        @JvmStatic
        fun create(uri: Uri): AudioSource = AudioSource(uri)

        @JvmStatic
        fun create(resourceId: Int): AudioSource = AudioSource(resourceId)

        /** The audio track of [videoSource]. */
        @JvmStatic
        fun create(videoSource: VideoSource): AudioSource = AudioSource(videoSource)

        /** Reads the format of an audio track. */
        @JvmStatic
        fun parseFormatInfo(format: MediaFormat, trackIndex: Int): FormatInfo = FormatInfo(
            mimeType = format[MediaFormat.KEY_MIME, "audio/raw"],
            sampleRate = format[MediaFormat.KEY_SAMPLE_RATE, 44100],
            channelCount = format[MediaFormat.KEY_CHANNEL_COUNT, 2],
            bufferSize = format[MediaFormat.KEY_MAX_INPUT_SIZE, DEFAULT_BUFFER_SIZE],
            trackIndex = trackIndex,
            durationInUs = format[MediaFormat.KEY_DURATION, 0L],
            nativeFormat = format
        )

        @JvmField
        val CREATOR: Parcelable.Creator<AudioSource> = object : Parcelable.Creator<AudioSource> {
            override fun createFromParcel(source: Parcel): AudioSource = AudioSource(source)
            override fun newArray(size: Int): Array<AudioSource?> = arrayOfNulls(size)
        }
    }
}
