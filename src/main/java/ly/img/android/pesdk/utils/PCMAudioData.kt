package ly.img.android.pesdk.utils

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.audio.NativeAudioDecoder

/**
 * Decoded PCM audio of [source]; the companion converts between sample indices and presentation
 * times. The source is decoded into memory as it is needed (with [autoPreBuffer] ahead of time on
 * an own thread) and read resampled to any rate and channel count.
 */
class PCMAudioData @JvmOverloads constructor(
    val source: AudioSource,
    private val autoPreBuffer: Boolean = true
) : IPCMAudioData {

    private val lock = ReentrantLock()
    private var decoder: NativeAudioDecoder? = null
    private var sourceSampleRate = 44100
    private var sourceChannelCount = 1

    /** The decoded interleaved samples; [decodedSampleCount] of them are valid. */
    private var samples = ShortArray(0)
    private var decodedSampleCount = 0
    @Volatile
    private var decodingEnded = false
    @Volatile
    private var released = false

    private val preBufferThread: Thread? = if (autoPreBuffer) {
        Thread({
            while (!released && !decodingEnded) {
                lock.withLock { decodeNextChunk() }
            }
        }, "PCMAudioData ${System.identityHashCode(this)}").also { it.start() }
    } else {
        null
    }

    private fun openDecoder(): NativeAudioDecoder? {
        decoder?.let { return it }
        if (released) return null
        return try {
            NativeAudioDecoder(source).also {
                val format = it.format
                sourceSampleRate = format.sampleRate.takeIf { rate -> rate > 0 } ?: sourceSampleRate
                sourceChannelCount = format.channelCount.takeIf { count -> count > 0 } ?: sourceChannelCount
                decoder = it
            }
        } catch (e: Exception) {
            decodingEnded = true
            null
        }
    }

    /** Decodes the next frame of the source; must hold [lock]. */
    private fun decodeNextChunk() {
        val audioDecoder = openDecoder() ?: return
        val hasMore = audioDecoder.pullNextShortData { _, data ->
            if (decodedSampleCount + data.size > samples.size) {
                samples = samples.copyOf(maxOf(samples.size * 2, decodedSampleCount + data.size, 4096))
            }
            System.arraycopy(data, 0, samples, decodedSampleCount, data.size)
            decodedSampleCount += data.size
        }
        if (!hasMore) decodingEnded = true
    }

    /** The number of decoded frames at [sampleRate]. */
    private fun decodedFrames(sampleRate: Int): Long =
        decodedSampleCount.toLong() / sourceChannelCount * sampleRate / sourceSampleRate

    /** Decodes until the frame [sourceFrame] is decoded or the source ended; must hold [lock]. */
    private fun decodeUpTo(sourceFrame: Long) {
        while (!decodingEnded && !released && decodedSampleCount.toLong() / sourceChannelCount <= sourceFrame) {
            decodeNextChunk()
        }
    }

    override fun getBufferFillRate(startIndex: Long, minIndex: Long, destinationSampleRate: Int): Float = lock.withLock {
        if (decodingEnded) return 1f
        if (decoder == null) openDecoder()
        // The buffer counts as full with one second decoded from the start on.
        val decodedAhead = decodedFrames(destinationSampleRate) - maxOf(startIndex, minIndex)
        return (decodedAhead.toFloat() / destinationSampleRate).coerceIn(0f, 1f)
    }

    override fun readData(buffer: ShortArray, startIndex: Long, destinationSampleRate: Int, destinationOutputChannelCount: Int): Long = lock.withLock {
        val channels = maxOf(1, destinationOutputChannelCount)
        val frames = buffer.size / channels
        if (decoder == null) openDecoder()
        val lastSourceFrame = (startIndex + frames) * sourceSampleRate / destinationSampleRate
        decodeUpTo(lastSourceFrame)
        for (frame in 0 until frames) {
            val sourceFrame = (startIndex + frame) * sourceSampleRate / destinationSampleRate
            for (channel in 0 until channels) {
                val sourceIndex = sourceFrame * sourceChannelCount + minOf(channel, sourceChannelCount - 1)
                buffer[frame * channels + channel] =
                    if (sourceIndex >= 0 && sourceIndex < decodedSampleCount) samples[sourceIndex.toInt()] else 0
            }
        }
        return startIndex + frames
    }

    override fun release() {
        released = true
        preBufferThread?.join()
        lock.withLock {
            decoder?.release()
            decoder = null
            samples = ShortArray(0)
            decodedSampleCount = 0
        }
    }

    companion object {
        /**
         * The time in nanoseconds at which the sample at [sampleIndex] plays, for interleaved
         * samples of [channelCount] channels at [sampleRate].
         */
        @JvmStatic
        @JvmOverloads
        fun sampleIndexToNanoTime(sampleIndex: Long, sampleRate: Int, channelCount: Int = 1): Long =
            sampleIndex * TimeUnit.SECONDS.toNanos(1) / (sampleRate.toLong() * channelCount)

        /**
         * The index of the sample that plays at [nanoTime], for a single channel at [sampleRate].
         */
        @JvmStatic
        fun nanoTimeToSampleIndex(nanoTime: Long, sampleRate: Int): Long =
            nanoTime * sampleRate / TimeUnit.SECONDS.toNanos(1)
    }
}
