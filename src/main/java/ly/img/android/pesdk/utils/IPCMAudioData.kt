// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

/**
 * Decoded audio that can be read as 16 bit PCM samples at any sample rate and channel count.
 * Sample indices count frames at the destination sample rate.
 */
interface IPCMAudioData {
    /**
     * How much of the data from [startIndex] on is decoded already (0 .. 1), where [minIndex] is
     * the first index still needed.
     */
    fun getBufferFillRate(startIndex: Long, minIndex: Long, destinationSampleRate: Int): Float

    /**
     * Fills [buffer] with the samples from [startIndex] on, converted to [destinationSampleRate]
     * and [destinationOutputChannelCount] interleaved channels; returns the index after the last
     * sample written.
     */
    fun readData(buffer: ShortArray, startIndex: Long, destinationSampleRate: Int, destinationOutputChannelCount: Int): Long

    /** Frees the decoders and buffers. */
    fun release()
}
