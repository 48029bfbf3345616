package ly.img.android.pesdk.utils

import java.util.concurrent.TimeUnit

/**
 * Decoded PCM audio; the companion converts between sample indices and presentation times.
 */
class PCMAudioData {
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
