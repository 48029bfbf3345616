/*
 * Plays PCM audio from an IPCMAudioData source through a streaming AudioTrack on a background
 * thread bound to the editor state. play() creates the decoder thread on demand. Its loop reads
 * one buffer of samples at currentIndex, writes it to the track and advances, first resyncing to
 * the video preview clock or to a pending seek. Setting isPlaying, isMuted, appIsInForeground or
 * audioSource recomputes doDecodeAndPlay, and the loop sleeps while it is false. Editor events
 * toggle foreground and mute state, and stop() tears down the thread and releases the source.
 */
package ly.img.android.pesdk.backend.decoder.sound

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Process
import android.util.Log

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.kotlin_extension.AtomicSleep
import ly.img.android.pesdk.utils.FastArrayOp
import ly.img.android.pesdk.utils.IPCMAudioData
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread

class AudioSourcePlayer(
    stateHandler: StateHandler,
    audioSource: IPCMAudioData? = null,
    private val usePreviewTime: Boolean = false,
    private val listenToGlobalMuteState: Boolean = false
) : StateHandlerBindable {
    override var stateHandler: StateHandler = stateHandler


    /**
     * Sample-frame index where the next read starts; only the decoder thread writes it, from
     * playAudioAt's return value.
     */
    private var currentIndex = 0L

    var isPlaying: Boolean = false
        private set(value) {
            field = value
            updateShouldDecodeAndPlay()
        }

    var isStopped: Boolean = false

    /**
     * Pending seek position in nanoseconds, or -1 when none; volatile because callers set it while
     * the decoder thread reads and clears it.
     */
    @Volatile
    private var seekTime = -1L

    var audioSource: IPCMAudioData? = audioSource
        set(value) {
            field = value
            // A new source restarts at time zero, but the loop applies this only when
            // usePreviewTime is false.
            seekTime = 0L
            updateShouldDecodeAndPlay()
        }

    private val trimSettings: TrimSettings by lazy { this.stateHandler.getStateModel(TrimSettings::class.java) }

    private val videoPlayState: VideoState by lazy { this.stateHandler.getStateModel(VideoState::class.java) }

    /**
     * Seeded from the global mute state at construction, which forces trimSettings to load.
     */
    private var isMuted = trimSettings.isMuted
        set(value) {
            field = value
            updateShouldDecodeAndPlay()
        }

    private var appIsInForeground: Boolean = true
        set(value) {
            field = value
            updateShouldDecodeAndPlay()
        }

    private val startLock = ReentrantLock(true)
    /**
     * Initial wake flag; unlike updateShouldDecodeAndPlay, it does not check audioSource.
     */
    private var doDecodeAndPlay = AtomicSleep(!isMuted && appIsInForeground && isPlaying)

    private var recentlyPlayedIndex: Long = -1L
    private val lastPreviewTime: Long = -1L

    /**
     * Decoder thread body: it raises its priority, owns one AudioTrack for its lifetime and
     * releases it once the loop ends.
     */
    private val audioDecoderRunnable = { runnable: TerminableLoop ->
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)

        val audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC, SAMPLE_RATE,
            channelMask, AudioFormat.ENCODING_PCM_16BIT,
            bufferSize, AudioTrack.MODE_STREAM
        )

        while (runnable.isAlive) {
            // Playback also waits while the video is not ready; a null source is handled inside
            // playAudioAt.
            if (appIsInForeground && !isMuted && isPlaying && !videoPlayState.videoNotReady) {
                var startIndex = currentIndex

                val projectedIndexToNanoTime = PCMAudioData.sampleIndexToNanoTime(startIndex, SAMPLE_RATE)

                if (usePreviewTime) {
                    val previewPlayTimeInNano = videoPlayState.previewPlayTimeInNano

                    when {
                        // lastPreviewTime stays -1, so this branch is taken only when the preview
                        // time reads -1, and it replays from lastPlayedIndex.
                        previewPlayTimeInNano == lastPreviewTime -> startIndex = lastPlayedIndex

                        // Resyncs to the preview clock only when the projected time drifts more
                        // than bufferTime either way, so small jitter does not cause jumps.
                        projectedIndexToNanoTime < previewPlayTimeInNano - bufferTime || projectedIndexToNanoTime > previewPlayTimeInNano + bufferTime -> {
                            startIndex = PCMAudioData.nanoTimeToSampleIndex(videoPlayState.previewPlayTimeInNano, SAMPLE_RATE)
                            Log.i(
                                "audio-play",
                                "Correct time shifted index " +
                                        "${PCMAudioData.nanoTimeToSampleIndex(videoPlayState.previewPlayTimeInNano, SAMPLE_RATE)} " +
                                        "$currentIndex"
                            )
                        }
                    }
                } else if (seekTime >= 0L) {
                    startIndex = PCMAudioData.nanoTimeToSampleIndex(seekTime, SAMPLE_RATE)
                    // Clearing the seek means it is applied only once.
                    seekTime = -1L
                }

                // Starts the track whenever it is not playing, for example on the first pass of a
                // new thread.
                if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.play()
                }

                // recentlyPlayedIndex stays -1, so any non-negative index is played.
                if (recentlyPlayedIndex != startIndex) {
                    currentIndex = playAudioAt(audioTrack, startIndex)
                }

            }

            /////! Start of Sleep logic !/////
            // Waits only while sleep is enacted (nothing to decode and play); the one-second bound
            // makes the loop recheck its state even without a wakeup.
            if (runnable.isAlive && !doDecodeAndPlay.get()) {
                // wait at most one second, then check the loop state again.
                doDecodeAndPlay.sleepUntilAwake(1000.toLong())
            }
            /////! End of Sleep logic !/////
        }

        audioTrack.flush()
        audioTrack.release()
    }

    /**
     * Created on first play(); destroying it sets doDecodeAndPlay to true so the loop is not held
     * in its sleep, then terminates the thread asynchronously.
     */
    @Suppress("EXPERIMENTAL_OVERRIDE")
    private var decoderThread: SingletonReference<out TerminableThread> = SingletonReference(
        // destroy Action
        destroy = { it ->
            doDecodeAndPlay.set(true)
            it.terminateAsync()
        },
        // instantiation
        create = {
            TerminableThread("AudioSourceMixPlayer decoder", audioDecoderRunnable).apply {
                start()
            }
        })

    /**
     * bufferSize is in bytes and samples are 16-bit, so this holds bufferSize / 2 shorts; for
     * example, 4096 bytes gives 2048 shorts, which is 1024 stereo frames.
     */
    private val sourceSampleBuffer = ShortArray(bufferSize / 2)

    private var lastPlayedIndex = -1L

    init {
        this.stateHandler.registerSettingsEventListener(this)
    }

    /**
     * Returns the frame index to read next; on any failure it returns startIndex, so the loop
     * retries the same position.
     */
    private fun playAudioAt(audioTrack: AudioTrack, startIndex: Long = Long.MAX_VALUE): Long {
      return try {
        // Clearing first means the buffer is written as silence when no read happens.
        FastArrayOp.clear(sourceSampleBuffer)
        // Fallback advance of one buffer in frames (shorts divided by two channels), used when
        // there is no source or the index was already read.
        var nextStartIndex = startIndex + sourceSampleBuffer.size / 2

        val source = audioSource
        // Skipping a repeated index keeps the same samples from being read twice; the cleared
        // buffer is written instead.
        if (source != null && lastPlayedIndex != startIndex) {
            try {
                nextStartIndex = source.readData(sourceSampleBuffer, startIndex, SAMPLE_RATE, CHANNEL_COUNT)
            } catch (e: Exception) {
                e.printStackTrace()
                // Returns before writing, so nothing reaches the track on this pass.
                return startIndex
            }
            lastPlayedIndex = startIndex
        }

        // In stream mode this write blocks until the data is queued, which paces the decoder loop
        // to playback speed.
        audioTrack.write(sourceSampleBuffer, 0, sourceSampleBuffer.size)

        nextStartIndex
    } catch (e: Exception) {
        e.printStackTrace()
        startIndex
    }
    }

    private fun updateShouldDecodeAndPlay() {
        // Also false without a source, so the loop sleeps while nothing can be read.
        doDecodeAndPlay.set(!isMuted && appIsInForeground && isPlaying && audioSource != null)
    }

    /**
     * Unregisters from events, then stops the thread and releases the source.
     */
    fun release() {
        finalize()
        stop();
    }

    fun finalize() {
        stateHandler.unregisterSettingsEventListener(this)
    }

    @OnEvent(value = arrayOf("EditorShowState.PAUSE"), doInitCall = false)
    fun onAppPause() {
        appIsInForeground = false
    }

    @OnEvent(value = arrayOf("EditorShowState.RESUME"), doInitCall = false)
    fun onAppResume() {
        appIsInForeground = true
    }

    @OnEvent(value = arrayOf("EditorShowState.SHUTDOWN"), doInitCall = false)
    fun onAppStop() {
        stop()
    }

    @OnEvent(value = arrayOf("TrimSettings.MUTE_STATE"), doInitCall = false)
    fun onMuteChange() {
        // Global mute changes apply only when the player was built to follow them.
        if (listenToGlobalMuteState) {
            isMuted = trimSettings.isMuted
        }
    }

    fun pause() {
        isStopped = false
        isPlaying = false
    }

    fun play() {
        isStopped = false
        isPlaying = true
        // Reading value under the fair lock creates and starts the decoder thread when none
        // exists, with concurrent callers serialized.
        startLock.withLock {
            decoderThread.value
        }
    }

    fun stop() {
        // Rewinds so the next non-preview playback starts at zero.
        seekTime = 0L
        isPlaying = false
        isStopped = true
        // Tears down the decoder thread, then releases the source it read from.
        decoderThread.forceDestroy()
        audioSource?.release()
    }

    companion object {
        const val SAMPLE_RATE = 44100
        const val CHANNEL_COUNT = 2
        private const val channelMask = AudioFormat.CHANNEL_OUT_STEREO
        /**
         * Minimum stream buffer size in bytes reported by AudioTrack, queried once for all
         * players.
         */
        private val bufferSize =
            AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL_COUNT, AudioFormat.ENCODING_PCM_16BIT)

        /**
         * Duration of one buffer, used as the drift tolerance around the preview clock.
         */
        private val bufferTime = PCMAudioData.sampleIndexToNanoTime(bufferSize.toLong(), SAMPLE_RATE, CHANNEL_COUNT)
    }

}
