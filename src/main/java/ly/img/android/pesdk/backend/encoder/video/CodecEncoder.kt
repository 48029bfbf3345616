// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.encoder.video

/**
 * An encoder that feeds one track of a NativeMediaMuxer; the muxer starts once every encoder it
 * was given has added its track.
 */
interface CodecEncoder {
    /** Starts encoding. */
    fun start()

    /** Stops encoding and frees the codec. */
    fun stop()
}
