/*
 * Mixes several 16-bit PCM streams into one stereo AudioTrack in software. Producers create a
 * Track, call play() and write() timestamped sample arrays into a small per-track queue. A
 * background mixer loop asks each playing Track for a buffer resampled to the output rate, sums
 * them with mixSample and writes the result to the AudioTrack. The set of playing tracks is
 * guarded by a fair read-write lock: adding the first track starts output and the mixer thread,
 * and removing the last one ends both.
 */
package ly.img.android.pesdk.backend.encoder

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.convert

@Suppress("MemberVisibilityCanPrivate")
class MultiAudio(private val outputSampleRate: Int = 48000) {

    /**
     * Minimum buffer size in bytes for stereo 16-bit output; the mixer writes half this many
     * shorts per pass, since each sample takes two bytes.
     */
    private val bufferSize = AudioTrack.getMinBufferSize(
        outputSampleRate,
        AudioFormat.CHANNEL_OUT_STEREO,
        AudioFormat.ENCODING_PCM_16BIT
    )

    private val audioTrack = AudioTrack(
        AudioManager.STREAM_MUSIC,
        outputSampleRate,
        AudioFormat.CHANNEL_OUT_STEREO,
        AudioFormat.ENCODING_PCM_16BIT,
        bufferSize,
        AudioTrack.MODE_STREAM
    )

    /**
     * The mixer reads the track set under the read lock, while playTrack and stopTrack change it
     * under the write lock.
     */
    private val trackLock = ReentrantReadWriteLock(true)
    private val tracks = hashSetOf<Track>()

    val playState: State
        get() {
            return State.get(audioTrack.playState)
        }

    /**
     * Callers see 0 whenever the output is paused or stopped.
     */
    val playbackHeadPosition: Int
        get() {
            return if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.playbackHeadPosition
            } else {
                0
            }
        }

    /**
     * Runs on the mixer thread until it is terminated or no track is left; while the output is not
     * playing it loops without writing.
     */
    private val mixerRunnable: TerminableLoop.() -> Unit = {
        while (isAlive && tracks.size > 0) {
            if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                val streamBufferSize = bufferSize / 2
                // Fresh arrays each pass, so writeBuffer starts as silence and each track's
                // resampled samples are added onto it.
                val writeBuffer = ShortArray(streamBufferSize)
                val readBuffer = ShortArray(streamBufferSize)

                trackLock.read {
                    tracks.forEach { track ->
                        val newSamplesWereGet = track.get16BitSamples(readBuffer, outputSampleRate)
                        if (newSamplesWereGet) {
                            mixSample(writeBuffer, readBuffer)
                        }
                    }
                }

                // In streaming mode this write blocks until the data is queued, and it runs
                // outside the lock so tracks can be added or removed meanwhile.
                audioTrack.write(writeBuffer, 0, streamBufferSize)
            }
        }
    }
    /**
     * Created on first access from playTrack: the factory starts AudioTrack playback, then the
     * mixer thread; stopTrack destroys it again.
     */
    private val mixerThread = SingletonReference {
        TerminableThread("audio mixer", mixerRunnable).also { mixer ->
            audioTrack.play()
            mixer.start()
        }
    }

    /**
     * One queued chunk of samples with its presentation time in microseconds; a negative time
     * marks the silent placeholder.
     */
    data class SampleInfo(val samples: ShortArray, val presentationTimeUs: Long) {
        val size: Int get() = samples.size

        operator fun get(index: Int): Short {
            return samples[index]
        }
    }

    /**
     * Values match AudioTrack's PLAYSTATE_STOPPED (1), PLAYSTATE_PAUSED (2) and PLAYSTATE_PLAYING
     * (3); get throws RuntimeException for any other value.
     */
    enum class State(val value: Int) {
        PAUSED(0x00000002),
        PLAYING(0x00000003),
        STOPPED(0x00000001);

        companion object {
            fun get(value: Int): State {
                return when (value) {
                    0x00000002 -> {
                        PAUSED
                    }
                    0x00000003 -> {
                        PLAYING
                    }
                    0x00000001 -> {
                        STOPPED
                    }
                    else -> {
                        throw RuntimeException()
                    }
                }
            }
        }
    }

    /**
     * Input stream of one producer at its own sampleRate. write() fills a queue of at most five
     * chunks. The mixer pulls samples out through get16BitSamples and take, which keep two chunks
     * in hand so interpolation can look back across a chunk boundary.
     */
    inner class Track(private var sampleRate: Int) {
        private val bufferSize = AudioTrack.getMinBufferSize(
            sampleRate,
            AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT
        )

        /**
         * Time one minimum buffer spans at the construction rate, in nanoseconds; e.g. 3840 bytes
         * at 48000 Hz gives 1,000,000,000 * 3840 / 48000 = 80,000,000 ns. It is not recomputed
         * when the rate changes.
         */
        private val bufferTime =
            1.convert(
                TimeUnit.SECONDS,
                TimeUnit.NANOSECONDS
            ) * bufferSize / this.sampleRate

        /**
         * Once five chunks wait, put in write() blocks, which paces producers to the mixer.
         */
        private val combineBuffer = LinkedBlockingQueue<SampleInfo>(5)

        /**
         * A single zero sample with time -1, used whenever the queue is empty, so the mixer plays
         * silence instead of waiting.
         */
        private var dummyBuffer = SampleInfo(shortArrayOf(0), -1)
        /**
         * Two-slot ring: currentBuffersIndex names the chunk being read, and the other slot keeps
         * the previous chunk for negative indices.
         */
        private val currentBuffers = arrayOf(dummyBuffer, dummyBuffer)
        /**
         * Added to a pass-relative index to get the position inside the current chunk;
         * lastBufferIndex holds the position read last.
         */
        private var currentBufferOffset = 0
        private var currentBuffersIndex = 0
        private var lastBufferIndex = 0
        /**
         * Presentation time in ns of the last real chunk and the System.nanoTime when it was
         * taken; a take time of -1 turns off extrapolation.
         */
        private var lastTakenPresentationTimeInNano = -1L
        private var lastTakenTakeTime = 0L
        var muted = false
        var enableExternalTickTime = false
        var externalTickTime = 0L

        /**
         * Maps index 0 of the next pass to the position read last in the previous pass.
         */
        private fun startNewIndex() {
            currentBufferOffset = lastBufferIndex
        }

        /**
         * Crosses at most one chunk boundary per call. Past the end, it subtracts the finished
         * chunk's size from the offset, moves to the other slot and polls the queue for 1 ns,
         * falling back to the placeholder.
         */
        private fun take(index: Int): Short {
            var offsetedIndex = index + currentBufferOffset
            // Example: after a switch at position 1024 of a 1024-sample chunk, the offset drops by
            // 1024, so a later take of an interpolation floor can give -1, the previous chunk's
            // last sample.
            if (offsetedIndex < 0) {
                // Negative indices read from the end of the other buffer; mod keeps the index in range 0..1
                return currentBuffers[(currentBuffersIndex + 1) % 2]
                    .get(currentBuffers[(currentBuffersIndex + 1) % 2].size + offsetedIndex)
            }
            var sampleInfo = currentBuffers[currentBuffersIndex]
            if (offsetedIndex >= sampleInfo.size) {
                currentBufferOffset -= sampleInfo.size
                currentBuffersIndex = (currentBuffersIndex + 1) % 2
                currentBuffers[currentBuffersIndex] = combineBuffer.poll(1, TimeUnit.NANOSECONDS) ?: dummyBuffer

                sampleInfo = currentBuffers[currentBuffersIndex]
                // Only real chunks update the timing; the placeholder clears the take time, so the
                // reported position holds during silence.
                if (sampleInfo.presentationTimeUs >= 0L) {
                    lastTakenPresentationTimeInNano = sampleInfo.presentationTimeUs * 1000
                    lastTakenTakeTime = System.nanoTime()
                } else {
                    lastTakenTakeTime = -1
                }

                offsetedIndex = index + currentBufferOffset
            }
            lastBufferIndex = offsetedIndex
            return sampleInfo[offsetedIndex]
        }

        fun flush() {
            combineBuffer.clear()
        }

        /**
         * Playing means only that this track is in the mixer's set.
         */
        fun getPlayState(): Int {
            return trackLock.read {
                if (tracks.contains(this)) {
                    AudioTrack.PLAYSTATE_PLAYING
                } else {
                    AudioTrack.PLAYSTATE_STOPPED
                }
            }
        }

        /**
         * Extrapolates from the last real chunk: a chunk at 2,000,000 µs taken 5 ms ago gives
         * 2,000,000,000 + 5,000,000 = 2,005,000,000 ns.
         */
        fun getPlaybackPositionInNano(): Long {
            if (lastTakenTakeTime >= 0) {
                return System.nanoTime() - lastTakenTakeTime + lastTakenPresentationTimeInNano
            }
            return lastTakenPresentationTimeInNano
        }

        fun getPlaybackRate(): Int {
            return sampleRate
        }

        /**
         * Derived from the shared output head, not from this track: 48,000 frames at 48,000 Hz
         * give 1,000,000.0.
         */
        fun getPresentationTimeInNanoseconds(): Double {
            return playbackHeadPosition * 1_000_000.0 / outputSampleRate
        }

        fun getRemainingCapacity(): Int {
            return combineBuffer.remainingCapacity()
        }

        fun getSampleRate(): Int {
            return sampleRate
        }

        /**
         * Returns the state of the shared AudioTrack, the same for every track.
         */
        fun getState(): Int {
            return audioTrack.state
        }

        /**
         * The take time is cleared only when the track was newly added, so the position holds
         * until the next real chunk.
         */
        fun play() {
            if (playTrack(this)) {
                lastTakenTakeTime = -1
            }
        }

        fun release() {
            // Nothing to release here
        }

        fun reloadStaticData() {
            lastTakenTakeTime = -1
        }

        /**
         * Playback rate and sample rate are one field; a new rate changes resampling from the next
         * pass on but leaves bufferSize and bufferTime as built.
         */
        fun setPlaybackRate(rate: Int) {
            sampleRate = rate
        }

        fun setSampleRate(sampleRate: Int) {
            this.sampleRate = sampleRate
        }

        fun stop() {
            stopTrack(this)
        }

        @Throws(InterruptedException::class)
        fun write(audioData: ShortArray, presentationTimeUs: Long): Int {
            // With external tick time on, chunks stamped more than bufferTime before
            // externalTickTime are dropped. For example, a tick of 1,000,000,000 ns and a
            // bufferTime of 80,000,000 ns drop chunks below 920,000 µs. The full size is returned
            // either way.
            if (!enableExternalTickTime || (presentationTimeUs * 1000) >= externalTickTime - bufferTime) {
                combineBuffer.put(SampleInfo(audioData, presentationTimeUs))
            }
            return audioData.size
        }

        /**
         * Fills [buffer] with samples resampled to [destinationSampleRate].
         * @return always true
         */
        internal fun get16BitSamples(buffer: ShortArray, destinationSampleRate: Int): Boolean {
            startNewIndex()
            // Source samples advanced per output sample; 44100 to 48000 Hz gives 0.91875, so
            // output 1 blends take(0) * 0.08125 and take(1) * 0.91875.
            val stepPerSample = sampleRate.toFloat() / destinationSampleRate

            for (i in buffer.indices) {
                var next = 0
                if (stepPerSample == 1f) {
                    next = take(i).toInt()
                } else {
                    val current = i * stepPerSample
                    val p = current - floor(current.toDouble()).toFloat()
                    next = (take(current.toInt()) * (1 - p) + take(ceil(current.toDouble()).toInt()) * p).toInt()
                }

                buffer[i] = next.toShort()
                // Muting zeroes the output after reading, so the queue is still drained and the
                // timing keeps moving.
                if (muted) {
                    buffer[i] = 0
                }
            }
            // Because this is always true, the mixer adds every track on every pass.
            return true
        }
    }

    /**
     * HashSet.add returns false for a track already playing, so neither the timing reset in play()
     * nor the mixer start repeats.
     */
    private fun playTrack(track: Track): Boolean {
        return trackLock.write {
            tracks.add(track).apply {
                if (this && audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
                    // Read only for its side effect of creating the mixer thread.
                    mixerThread.value
                }
            }
        }
    }

    private fun stopTrack(track: Track) {
        trackLock.write {
            tracks.remove(track)
            // When the last track leaves, the mixer thread is ended first, then the AudioTrack is
            // stopped, flushed and reloaded, all under the write lock, so playTrack cannot add a
            // track midway.
            if (tracks.size <= 0 && audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                mixerThread.destroy {
                    it.terminateSync()
                    audioTrack.stop()
                    audioTrack.flush()
                    @Suppress("DEPRECATION")
                    audioTrack.reloadStaticData()
                }
            }
        }
    }

    private fun internalCreateTrack(sampleRate: Int): Track {
        return Track(sampleRate)
    }

    companion object {
        /**
         * The maximum possible sample rate to cover all possible devices
         */
        const val MAX_POSSIBLE_SAMPLE_RATE = 384000
        /**
         * Shared mixer at the default 48000 Hz; createTrack binds every new Track to it.
         */
        val instance = MultiAudio()

        @JvmStatic
        fun createTrack(sampleRate: Int): Track {
            return instance.internalCreateTrack(sampleRate)
        }

        @JvmStatic
        fun mixSample(result: ShortArray, samplesToAdd: ShortArray, level: Float = 0f) {
            if (result.size != samplesToAdd.size) {
                throw IllegalArgumentException("array size must be equal")
            }
            result.indices.forEach {
                result[it] = mixSample(result[it], samplesToAdd[it], level).toShort()
            }
        }

        @JvmStatic
        fun mixSample(firstSample: Short, secondSample: Short, level: Float = 0f): Int {
            val firstLevel = butMax(1f - level, 1f)
            val secondLevel = butMax(level + 1f, 1f)
            return (firstSample * firstLevel + secondSample * secondLevel).roundToInt()
                .clamp(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
        }
    }
}
