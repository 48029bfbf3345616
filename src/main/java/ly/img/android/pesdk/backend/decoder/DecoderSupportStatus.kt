// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

/**
 * What is known about whether a media source can be decoded: first the container is opened,
 * then a codec is looked for, then decoding itself shows whether it works.
 */
enum class DecoderSupportStatus {
    UNKNOWN,
    CONTAINER_SUPPORTED,
    CONTAINER_UNSUPPORTED,
    CODEC_SUPPORTED,
    CODEC_UNSUPPORTED,
    DECODING_SUPPORTED,
    DECODING_UNSUPPORTED,
    DECODING_CRASHED
}
