/*
 * Feeds mixed PCM audio from a composition into a MediaCodec audio encoder and writes the encoded
 * output to a NativeMediaMuxer track. A decode thread fills encoder input buffers until the
 * presentation time reaches the bound set by decodeSource, and sleeps when it has caught up. An
 * encode thread drains encoder output, adds the muxer track when the output format arrives and
 * writes the samples. Call start() first, then raise the bound with decodeSource, then call
 * signalEndOfInputStream and stop(). The bound and the decoder's stop flag are written under
 * audioDecoderSleepLock.
 */
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.media.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.media.OutputBufferCompat
import ly.img.android.pesdk.backend.decoder.sound.AudioCompositionPCMData
import ly.img.android.pesdk.backend.encoder.AudioCodec
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.get
import ly.img.android.pesdk.utils.ConditionalCache
import ly.img.android.pesdk.utils.FastArrayOp
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread
import ly.img.android.pesdk.utils.convert

/**
 * Encodes audio data into the muxer.
 */
class CompositionAudioEncoder(
  private val stateHandler: StateHandler,
  private val muxer: NativeMediaMuxer,
  private val codec: AudioCodec,
  private val startAtNanosecond: Long = 0,
  private val endAtNanosecond: Long = Long.MAX_VALUE

) : CodecEncoder {

  private var mediaFormat = codec.format
  /**
   * Stays -1 until INFO_OUTPUT_FORMAT_CHANGED hands back a muxer track.
   */
  private var trackIndex = -1
  private var bufferInfo = MediaCodec.BufferInfo()

  private var sampleRate = mediaFormat.get(MediaFormat.KEY_SAMPLE_RATE, DEFAULT_SAMPLE_RATE)
  private var channelCount = mediaFormat.get(MediaFormat.KEY_CHANNEL_COUNT, DEFAULT_CHANNEL_COUNT)
  @Suppress("unused")
  private val channelMask = mediaFormat.get(MediaFormat.KEY_CHANNEL_MASK, DEFAULT_CHANNEL_MASK)

  private var sampleBuffer: ConditionalCache<ShortArray> = ConditionalCache()

  private var encoderOutputBuffers = OutputBufferCompat(codec.native)
  private val encoderInputBuffers: InputBufferCompat by lazy { InputBufferCompat(codec.native) }


  private var encodedPresentationTimeInNanoseconds = -1L

  /**
   * Sample index where the next PCM read starts, beginning at the sample for startAtNanosecond.
   */
  private var globalIndex = PCMAudioData.nanoTimeToSampleIndex(startAtNanosecond, sampleRate)

  /**
   * Set by stop(); the drain loop ends at the next empty output poll after this is set.
   */
  private var encoderAskToStop = false
  /**
   * Written by the caller's thread and read by the decode thread, hence volatile.
   */
  @Volatile
  private var audioDecoderAskToStop = false

  @Volatile
  private var audioEncoderDone = false

  /**
   * Sent means end of input was signalled; flushed means the encoder emitted its end-of-stream
   * output buffer.
   */
  private var endOfStreamIsSent = false
  private var endOfStreamIsFlushed = false

  /**
   * The decode thread queues input only while the current presentation time is below this bound.
   */
  internal var maxPresentationTimeInNanoseconds = 0L

  /**
   * @return true this must run again.
   */
  internal fun decodeSourceFrame(
    maxTime: Long = Long.MAX_VALUE,
    sendEndOfStream: Boolean = false
  ): Boolean {
    // Once end of stream has drained, no further input is accepted.
    if (endOfStreamIsFlushed) return false
    try {
      // input
      val inputBufIndex = codec.dequeueInputBuffer(500000L)
      if (inputBufIndex >= 0) {
        val inputBuffer = encoderInputBuffers[inputBufIndex]
          ?.order(AudioSource.PCM_BYTE_ORDER)
          ?.asShortBuffer()

        if (inputBuffer != null) {
          inputBuffer.clear()
          // Capacity counts 16-bit samples, so the byte size queued below is size * 2.
          val newSize = inputBuffer.capacity()

          sampleBuffer(newSize).also { sampleBuffer ->
            globalIndex = pcmData.readData(sampleBuffer, globalIndex, sampleRate, channelCount)
            inputBuffer.put(sampleBuffer).position(0)

            // Gen presentation time
            val presentationTimeNanoseconds =
              PCMAudioData.sampleIndexToNanoTime(globalIndex, sampleRate)
            // Marks end of stream once this chunk reaches endAtNanosecond.
            val encoderFlags = if (presentationTimeNanoseconds >= endAtNanosecond)
              MediaCodec.BUFFER_FLAG_END_OF_STREAM
            else
              0

            // The timestamp is the chunk's start relative to startAtNanosecond, in µs. For
            // example, a start of 2,000,000,000 ns and a chunk beginning at 2,500,000,000 ns give
            // 500,000 µs. It is updated only after queueing, so the next chunk starts where this
            // one ends.
            codec.queueInputBuffer(
              inputBufIndex, 0, sampleBuffer.size * 2,
              (currentGlobalPresentationTimeNanoseconds - startAtNanosecond).convert(
                TimeUnit.NANOSECONDS,
                TimeUnit.MICROSECONDS
              ),
              encoderFlags
            )
            currentGlobalPresentationTimeNanoseconds = presentationTimeNanoseconds
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // True means the caller should call again because the bound is not yet reached.
    val hasDataLeft = (currentGlobalPresentationTimeNanoseconds < maxTime)
    if (sendEndOfStream && !hasDataLeft) {
      endOfStreamIsSent = true
      codec.signalEndOfInputStream()
    }
    return hasDataLeft
  }

  /**
   * Returns a zero-filled array of the requested size. A same-sized cached array is cleared and
   * reused, so no samples from the previous chunk remain. Otherwise the old array is finalized and
   * a new one is cached.
   */
  private fun sampleBuffer(newSize: Int): ShortArray {
    val bound = sampleBuffer._bound
    // Check if it is ok to reuseCache the old cache.
    bound.reuseCache = sampleBuffer.cache?.let { it.size == newSize } ?: false
    if (bound.reuseCache) {
      bound.parent.cache?.let { FastArrayOp.clear(it) }
    }
    val parent = bound.parent
    val cached = parent.cache
    if (cached != null && bound.reuseCache) return cached
    // Release the old cache before it is replaced.
    if (cached != null) parent.finalize(cached)
    return ShortArray(newSize).also { bound.parent.cache = it }
  }


  internal fun drainEncoder(loop: TerminableLoop) {
    while (loop.isAlive && !endOfStreamIsFlushed) {
      // muxer.start() was not call by video encoder
      if (!muxer.muxerStarted && trackIndex != -1) {
        Thread.sleep(1)
        continue
      }
      // With a zero timeout, this call polls without blocking.
      when (val status = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_IN_MICROSECONDS)) {

        MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
          // not expected for an encoder
        }
        MediaCodec.INFO_TRY_AGAIN_LATER -> {
          if (encoderAskToStop) {
            loop.isAlive = false
          }
        }

        MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ->
          trackIndex = muxer.addTrack(codec.native.outputFormat)

        else -> {
          if (status >= 0) {
            val encodedData =
              encoderOutputBuffers[status] ?: throw RuntimeException("EncoderOutputBuffer $status was null.")

            // Converts µs to ns and adds 999, so the value covers the whole microsecond: 1500 µs
            // becomes 1,500,999 ns.
            encodedPresentationTimeInNanoseconds = bufferInfo.presentationTimeUs * 1000L + 999L

            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
              // The codec config data was pulled out and fed to the muxer when we got
              // the INFO_OUTPUT_FORMAT_CHANGED status. Ignore it.
            } else if (bufferInfo.size != 0) {
              // Restricts the buffer to the region the codec reported as valid.
              encodedData.position(bufferInfo.offset)
              encodedData.limit(bufferInfo.offset + bufferInfo.size)
              muxer.writeSampleData(trackIndex, encodedData, bufferInfo)
            }
            codec.releaseOutputBuffer(status, false)

            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
              endOfStreamIsFlushed = true
            }
          } else {
            Log.w("Encoder", "unexpected result from audioEncoder.dequeueOutputBuffer: $status")
          }
        }
      }
    }
  }

  private fun release() {
    codec.apply {
      stop()
      release()
    }
    pcmData.release()
  }

  internal val audioDecoderSleepLock = ReentrantLock()

  /**
   * On failure, it retries while holding the lock that decodeSource also takes. A bound raised
   * between the first check and the sleep is then seen by the retry, so no wake-up is missed.
   */
  private val decodeThread = SingletonReference {
    TerminableThread("Decoder ${System.nanoTime()}") {
      while (it.isAlive && !audioEncoderDone) {

        if (!decodeSourceFrame(maxPresentationTimeInNanoseconds)) {
          audioDecoderSleepLock.withLock {
            if (!decodeSourceFrame(maxPresentationTimeInNanoseconds)) {
              // The thread finishes only after end of input was requested and all data up to the
              // bound has been queued.
              if (audioDecoderAskToStop) {
                audioEncoderDone = true
              } else {
                it.notifySleep()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Raises the decode bound and wakes the decode thread if it is sleeping.
   */
  fun decodeSource(maxPresentationTimeInNanoseconds: Long) {
    audioDecoderSleepLock.withLock {
      this.maxPresentationTimeInNanoseconds = maxPresentationTimeInNanoseconds
      decodeThread.getIfExists()?.awakeIfSleeping()
    }
  }

  /**
   * Stops the decode thread synchronously first. End of input is then signalled only if the decode
   * loop has not already signalled it or end of stream has not already drained, so the codec is
   * not signalled twice.
   */
  fun signalEndOfInputStream() {
    audioDecoderSleepLock.withLock {
      audioDecoderAskToStop = true
    }
    decodeThread.destroy { it.terminateSync(sleep = false) }

    if (endOfStreamIsFlushed || endOfStreamIsSent) return
    try {
      codec.signalEndOfInputStream()
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }


  private val pcmData = AudioCompositionPCMData(stateHandler, false)

  private val encodeThread = SingletonReference {
    TerminableThread("Encoder ${System.nanoTime()}") {
      drainEncoder(it)
    }
  }

  init {
    // Registers with the muxer before any track exists.
    muxer.addEncoder(this)
  }

  /**
   * Presentation time at which the next queued chunk starts.
   */
  private var currentGlobalPresentationTimeNanoseconds = startAtNanosecond

  override fun start() {
    // The codec is started before the threads, which dequeue its buffers.
    codec.start()

    decodeThread.value.start()
    encodeThread.value.start()
  }

  override fun stop() {
    // Does nothing if the drain thread was never created. Otherwise it terminates the thread, then
    // stops and releases the codec and the PCM source.
    if (encodeThread.isExisting()) {
      encoderAskToStop = true
      encodeThread.destroy {
        it.terminateSync(sleep = false)
        release()
      }
    }
  }

  companion object {
    // CODEC options
    private const val TIMEOUT_IN_MICROSECONDS: Long = 0L

    @JvmField
    var DEFAULT_SAMPLE_RATE = 44100
    @JvmField
    var DEFAULT_CHANNEL_COUNT = 2
    @JvmField
    var DEFAULT_CHANNEL_MASK = 12 // stereo channel mask (front left | front right)
  }
}
