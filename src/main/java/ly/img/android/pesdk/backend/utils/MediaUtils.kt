// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.utils

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

/** Finding and configuring the device's media codecs. */
object MediaUtils {

    private val regularCodecs: Array<MediaCodecInfo> by lazy {
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
    }

    private fun MediaCodecInfo.supports(mimeType: String) =
        supportedTypes.any { it.equals(mimeType, ignoreCase = true) }

    object Audio {
        /** The mime type of the encoded audio (AAC). */
        const val ENCODER_MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC

        /** Bit rate of the encoded audio per channel. */
        private const val BIT_RATE_PER_CHANNEL = 64_000

        /**
         * An AAC encoder, configured for the sample rate and channel count of [format] (the
         * decoded audio that is fed into it).
         */
        @JvmStatic
        fun configureMatchingEncoderFor(format: MediaFormat): MediaCodec {
            val sampleRate = if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) format.getInteger(MediaFormat.KEY_SAMPLE_RATE) else 44100
            val channels = if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) else 2
            val encoderFormat = MediaFormat.createAudioFormat(ENCODER_MIME_TYPE, sampleRate, channels).apply {
                setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE_PER_CHANNEL * channels)
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
            }
            val codec = MediaCodec.createEncoderByType(ENCODER_MIME_TYPE)
            codec.configure(encoderFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            return codec
        }
    }

    object Video {
        /** A configured video encoder and the frame size it was configured with. */
        class EncoderConfig(val codec: MediaCodec, val width: Int, val height: Int, val rotation: Int = 0)

        /**
         * A video encoder for surface input. The size is rounded to what the encoder accepts
         * (alignment, limits); with [allowMetaTagRotation] a size the encoder only takes turned
         * by 90° is used turned (the caller writes the rotation into the container).
         */
        @JvmStatic
        fun configureVideoEncoder(
            width: Int,
            height: Int,
            bitRate: Int,
            frameRate: Int,
            iFrameIntervalInSeconds: Int,
            mimeType: String,
            allowMetaTagRotation: Boolean
        ): EncoderConfig {
            val codec = MediaCodec.createEncoderByType(mimeType)
            var encodeWidth = width
            var encodeHeight = height
            // 90 when the frames are encoded turned and the container's orientation hint turns them back.
            var rotation = 0
            val capabilities = codec.codecInfo.getCapabilitiesForType(mimeType).videoCapabilities
            if (capabilities != null) {
                val alignW = capabilities.widthAlignment
                val alignH = capabilities.heightAlignment
                fun align(value: Int, alignment: Int) = maxOf(alignment, value / alignment * alignment)
                encodeWidth = align(width, alignW)
                encodeHeight = align(height, alignH)
                if (!capabilities.isSizeSupported(encodeWidth, encodeHeight)) {
                    if (allowMetaTagRotation && capabilities.isSizeSupported(encodeHeight, encodeWidth)) {
                        val swap = encodeWidth
                        encodeWidth = encodeHeight
                        encodeHeight = swap
                        rotation = 90
                    } else {
                        // Scale down into the supported range, keeping the aspect.
                        val maxWidth = capabilities.supportedWidths.upper
                        val scale = minOf(1.0, maxWidth.toDouble() / encodeWidth,
                            capabilities.getSupportedHeightsFor(align(minOf(encodeWidth, maxWidth), alignW)).upper.toDouble() / encodeHeight)
                        encodeWidth = align((encodeWidth * scale).toInt(), alignW)
                        encodeHeight = align((encodeHeight * scale).toInt(), alignH)
                    }
                }
            }
            val format = MediaFormat.createVideoFormat(mimeType, encodeWidth, encodeHeight).apply {
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameIntervalInSeconds)
            }
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            return EncoderConfig(codec, encodeWidth, encodeHeight, rotation)
        }

        /**
         * The name of a decoder for [mimeType] that handles the size and frame rate, skipping
         * [blockedCodecs] (e.g. ones that failed before); null when there is none.
         */
        @JvmStatic
        fun findVideoDecoderCodec(
            mimeType: String,
            width: Int,
            height: Int,
            frameRate: Double,
            blockedCodecs: Collection<String>
        ): String? {
            val candidates = regularCodecs.filter { !it.isEncoder && it.supports(mimeType) && it.name !in blockedCodecs }
            return candidates.firstOrNull { info ->
                val capabilities = info.getCapabilitiesForType(mimeType).videoCapabilities
                capabilities == null || capabilities.areSizeAndRateSupported(width, height, frameRate) ||
                    capabilities.isSizeSupported(width, height)
            }?.name
        }
    }
}
