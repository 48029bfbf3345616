package ly.img.android.pesdk.backend.decoder.audio

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.BufferInfo
import ly.img.android.pesdk.backend.decoder.DecoderSupportStatus
import ly.img.android.pesdk.backend.decoder.MediaDecoder
import ly.img.android.pesdk.backend.model.chunk.Releasable
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.convert

/**
 * Decoder that reads an [AudioSource] with a [MediaExtractor] and decodes it
 * with a [MediaCodec] into raw PCM data ([ByteArray] or [ShortArray]).
 */
@TargetApi(16)
class NativeAudioDecoder(var source: AudioSource) : MediaDecoder, Releasable {
  /** The buffer size of the current audio format */
  val bufferSize: Int get() = currentFormat.bufferSize

  /** The current [AudioSource.FormatInfo] of the decoded stream */
  val format: AudioSource.FormatInfo get() = currentFormat

  private var isReleased = false

  // <editor-fold desc="Declarations">
  /**
   * Thrown if the [AudioSource] can not be read
   */
  class InvalidAudioSource : IllegalAccessException("Not a valid audio source")

  enum class SOURCE_TYPE {
    RESOURCE,
    ASSET,
    URI,
    NONE
  }
  // </editor-fold>

  // <editor-fold desc="Variables">
  /** The MediaExtractor that extracts Audio Buffer form [AudioSource] */
  private var extractor : MediaExtractor
  private var bufferInfo = MediaCodec.BufferInfo()
  private var inputAvailable = true

  /** [AudioSource.FormatInfo] that holds further Information about the [AudioSource] */
  private var currentFormat : AudioSource.FormatInfo

  /** A reference to the codec that is responsible for decoding the raw data */
  private val decoderReference : SingletonReference<MediaCodec>

  /** Is set to true if the internal stream has the [MediaFormat] value */
  @Volatile
  var streamFormatAvailable = false

  /** Defines the support status of the current decoder */
  var supportStatus : DecoderSupportStatus

  /** Maps presentation times to sample indices, used to restore [samplesCount] after a seek */
  var timeToSampleMap = mutableMapOf<Long, Long>()

  /** Index of the next decoded sample, -1 after a seek until it is restored */
  var samplesCount = -1L
  // </editor-fold>

  // <editor-fold desc="Construction & Destruction">
  /**
   * Create an instance of the decoder using a [AudioSource]
   *
   * @param source The source for the decoded
   */
  init {
    extractor = source.createMediaExtractor() ?: throw InvalidAudioSource()
    currentFormat = source.fetchFormatInfo() ?: throw InvalidAudioSource()

    // The codec is created lazily on first use. Its destroy step tries release() even if stop()
    // throws.
    decoderReference = SingletonReference(
        create = ::initDecoder,
        destroy = {
          try {
            it.stop()
          } catch (ignore: Exception) {
            ignore.printStackTrace()
          }

          try {
            it.release()
          } catch (ignore : Exception) {
            ignore.printStackTrace()
          }
        }
    )

    // A valid container starts as CONTAINER_UNSUPPORTED until getDecoder manages to configure a
    // codec, which then sets CODEC_SUPPORTED.
    supportStatus = if (source.isValidMediaFile) {
      DecoderSupportStatus.CONTAINER_UNSUPPORTED
    } else {
      DecoderSupportStatus.UNKNOWN
    }
  }

  /**
   * create an instance of [MediaCodec] that is needed for decoding.
   * The Codec will be also started
   */
  internal fun initDecoder() = getDecoder().apply {
    start()
    inputAvailable = true
  }

  /**
   * create an instance of [MediaCodec] that is needed for decoding.
   */
  private fun getDecoder(): MediaCodec {
    try {
      val newCodec = MediaCodec.createDecoderByType(currentFormat.mimeType)
      newCodec.configure(currentFormat.native, null, null, 0)

      supportStatus = DecoderSupportStatus.CODEC_SUPPORTED
      return newCodec
    } catch (ex : Exception) {
      supportStatus = DecoderSupportStatus.CODEC_UNSUPPORTED
      throw ex
    }
  }

  /**
   * Logs an error if this decoder was not released before it is collected.
   */
  fun finalize() {
    // Only logs the leak; nothing is released here.
    if (!isReleased) {
      Log.e(this.javaClass.simpleName, "Leak of resource. You need to call release()")
    }
  }

  override fun release() {
    // Repeated release calls have no effect.
    if (!isReleased) {
      isReleased = true
      decoderReference.forceDestroy()
      extractor.release()
    }
  }

  /** Closes this decoder as [Releasable] */
  override fun close() {
    super<Releasable>.close()
  }
  // </editor-fold>

  // <editor-fold desc="fetching">
  override fun createSampleBuffer() : ByteBuffer {
    return ByteBuffer.allocate(currentFormat.bufferSize)
  }

  @SuppressLint("WrongConstant")
  override fun pullNextSampleData(buffer : ByteBuffer, info : MediaCodec.BufferInfo): Unit {
    // A negative size from readSampleData means the end of the stream. The size is clamped to 0
    // and the END_OF_STREAM flag is added.
    val chunkSize = extractor.readSampleData(buffer, 0 /* offset */)

    info.size = chunkSize.butMin(0)
    info.flags = extractor.sampleFlags

    if (chunkSize < 0) {
      // signal EoS with empty buffer
      info.flags = info.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
    }

    info.presentationTimeUs = extractor.sampleTime

    info.offset = 0

    extractor.advance()
  }

  override fun pullNextRawData(onFrameReached : (bufferInfo : BufferInfo, rawData : ByteArray) -> Unit): Boolean {
    return pullNextRawData(onFrameReached = { bufferInfo, rawData : Any ->
      @Suppress("UNCHECKED_CAST")
      onFrameReached(bufferInfo, rawData as ByteArray)
    }, drainBytes = true)
  }

  /**
   * Extract the raw audio data as [ShortArray]
   *
   * @param firstFrameAfterMicroseconds if this value is set to >= 0 only frames at or after this
   *  cursor position will be returned
   * @param lastFrameBeforeMicroseconds if this value is set to > 0 only frames at or before this
   * cursor position will be returned
   * @param buffer An optional array that is reused if it has the size of the decoded data
   * @param onFrameReached Is called once a frame has been fetched
   * @return Returns false if the end of the stream is reached or no input is available
   */
  fun pullNextShortData(
      firstFrameAfterMicroseconds : Long = -1,
      lastFrameBeforeMicroseconds : Long = -1,
      buffer : ShortArray? = null,
      onFrameReached : (bufferInfo : BufferInfo, rawData : ShortArray) -> Unit
  ): Boolean {
    return pullNextRawData(onFrameReached = { bufferInfo, rawData: Any ->
      @Suppress("UNCHECKED_CAST")
      onFrameReached(bufferInfo, rawData as ShortArray)
    }, drainBytes = false,
        firstFrameAfterMicroseconds = firstFrameAfterMicroseconds,
        lastFrameBeforeMicroseconds = lastFrameBeforeMicroseconds,
        buffer = buffer)
  }


  /**
   * Extract the raw audio data as [ByteArray] or [ShortArray]
   *
   * @param firstFrameAfterMicroseconds if this value is set to >= 0 only frames at or after this
   *  cursor position will be returned
   * @param lastFrameBeforeMicroseconds if this value is set to > 0 only frames at or before this
   * cursor position will be returned
   * @param buffer An optional array that is reused if it has the size of the decoded data
   * @param drainBytes If this value is set to true the raw data will be returned as array of bytes, else as array of shorts
   * @param onFrameReached Is called once a frame has been fetched
   * @return Returns false if the end of the stream is reached or no input is available
   */
  fun pullNextRawData(
      firstFrameAfterMicroseconds : Long = -1,
      lastFrameBeforeMicroseconds : Long = -1,
      buffer : Any? = null,
      drainBytes : Boolean,
      onFrameReached : (bufferInfo : BufferInfo, rawData : Any) -> Unit
  ): Boolean {
    var returnedValue = false

    var result = OUTPUT_TIMEOUT

    val decoder = decoderReference.value

    if (inputAvailable) {
      try {
        // Repeats while the output dequeue times out, so a slow codec does not make a call return
        // with nothing. Input is queued again on each pass.
        do {
          val inputState = queueInput(decoder)
          if (inputState == INPUT_TIMEOUT) {
            Log.e("Audio", "inputTimeOut ... "+source.fetchMetadata().title)
          }
          // Once the end-of-stream input has been queued, later calls skip decoding and return
          // false until seekTo sets inputAvailable again.
          inputAvailable = inputState != INPUT_END
          if (inputState == INPUT_END || inputState == INPUT_TAKEN) {
            result = drainOutput(
                firstFrameAfterMicroseconds,
                lastFrameBeforeMicroseconds,
                decoder,
                buffer,
                drainBytes,
                onFrameReached
            )
          }
        } while (result == OUTPUT_TIMEOUT /* <- The case where codec were extremely slow */)

        returnedValue = result != OUTPUT_END
      } catch (ex : Exception) {
        // A crash after decoding has already worked is recorded as DECODING_CRASHED; a crash
        // before any successful decode is recorded as DECODING_UNSUPPORTED. The exception is
        // rethrown either way.
        supportStatus =  when (supportStatus) {
          DecoderSupportStatus.DECODING_CRASHED,
          DecoderSupportStatus.DECODING_SUPPORTED -> DecoderSupportStatus.DECODING_CRASHED
          else -> DecoderSupportStatus.DECODING_UNSUPPORTED
        }

        throw ex
      }
    } else {
      returnedValue = false
    }
    return returnedValue
  }
  // </editor-fold>

  // <editor-fold desc="internal tracking and decoding">
  private inline fun drainOutput(
      firstFrameAfterMicroseconds : Long = -1,
      lastFrameBeforeMicroseconds : Long = -1,
      decoder : MediaCodec,
      buffer : Any?,
      drainBytes : Boolean = false,
      onFrameReached : (bufferInfo : BufferInfo, rawData : Any) -> Unit
  ): Int {
    var result = OUTPUT_EVENT

    val bufferInfo = MediaCodec.BufferInfo()
    val outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, DECODER_TIMEOUT)

    if (outputBufferIndex >= 0) {
      // Restore the sample count after a seek, else remember the mapping
      if(samplesCount < 0L) {
        // A seek leaves samplesCount at -1, so the first output buffer afterwards restores the
        // index from the time-to-sample map if this presentation time was seen before. Otherwise
        // it computes the index from the time, e.g. 500000 us at 44100 Hz gives 22050.
        samplesCount = timeToSampleMap[bufferInfo.presentationTimeUs] ?: (((bufferInfo.presentationTimeUs * currentFormat.sampleRate) / 1000000L))
        Log.i("AudioShift", "Correction after Seek")
      } else {
        // Records the index for this time so that a later seek back to this position restores
        // exactly the same sample index.
        timeToSampleMap[bufferInfo.presentationTimeUs] = samplesCount
      }
      // The output timestamp is derived from the running sample count, not taken from the codec,
      // so consecutive buffers line up without gaps. For example, sample 44100 at 44100 Hz gives
      // 1000000 us.
      val refinedNanoTime = PCMAudioData.sampleIndexToNanoTime(samplesCount, currentFormat.sampleRate).convert(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS)

      // Keeps the index of this buffer's first sample for AudioBufferInfo before the count moves
      // on.
      val deltaSamples = samplesCount
      // Assumes 16-bit PCM. A 4096-byte stereo buffer advances the count by 4096 / 2 / 2 = 1024
      // samples.
      samplesCount += (bufferInfo.size/2) / currentFormat.channelCount

      if(refinedNanoTime != bufferInfo.presentationTimeUs) {
        bufferInfo.presentationTimeUs = refinedNanoTime
      }

      val isInFirstFrame = (
          firstFrameAfterMicroseconds < 0
              || bufferInfo.presentationTimeUs >= firstFrameAfterMicroseconds)

      val isBeforeLastFrame = (
          lastFrameBeforeMicroseconds <= 0
              || bufferInfo.presentationTimeUs <= lastFrameBeforeMicroseconds)

      // Empty buffers and buffers outside the requested time window are released without calling
      // onFrameReached, but they still advance samplesCount.
      if (bufferInfo.size != 0 && isInFirstFrame && isBeforeLastFrame) {
        val outputBuffer = decoder.getOutputBuffer(outputBufferIndex)
        var bufferToDecode: Any? = null

        if (outputBuffer != null) {
          outputBuffer.position(bufferInfo.offset)
          if (drainBytes) {
            // The caller's array is reused only if its length matches the buffer exactly;
            // otherwise a new array is allocated on every call.
            val bytesToDecode = (buffer as? ByteArray)
                ?.takeIf { it.size == bufferInfo.size }
                ?: ByteArray(bufferInfo.size)

            outputBuffer.get(bytesToDecode)
            bufferToDecode = bytesToDecode
          } else {
            val shortsToDecode = (buffer as? ShortArray)
                ?.takeIf { it.size == bufferInfo.size / 2 }
                ?: ShortArray(bufferInfo.size / 2)

            with(outputBuffer) {
              // Reads the PCM data as shorts in AudioSource.PCM_BYTE_ORDER. The short array holds
              // size / 2 values.
              order(AudioSource.PCM_BYTE_ORDER).asShortBuffer().get(shortsToDecode)
            }
            bufferToDecode = shortsToDecode
          }
          outputBuffer.clear()
        }

        // The output buffer has to go back to the codec on every path, or the codec runs out of
        // output buffers and stalls.
        decoder.releaseOutputBuffer(outputBufferIndex, false /* render */)


        if (bufferToDecode != null) {
          onFrameReached(
              AudioBufferInfo(
                  bufferInfo,
                  deltaSamples,
                  currentFormat.sampleRate,
                  currentFormat.channelCount
              ), bufferToDecode
          )
        }

        // OUTPUT_END is returned only when the codec flags end of stream, which makes
        // pullNextRawData report false.
        result = if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
          OUTPUT_FETCHED
        } else {
          OUTPUT_END
        }

      }
      else {
        decoder.releaseOutputBuffer(outputBufferIndex, false /* render */)

        result = if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
          OUTPUT_SKIPPED
        } else {
          OUTPUT_END
        }
      }
    } else when {
      // Subsequent data will conform to new format.
      outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
        streamFormatAvailable = true
        // The format reported by the codec, such as sample rate and channel count, replaces the
        // container format and is used by all later sample math.
        currentFormat = AudioSource.parseFormatInfo(decoder.outputFormat, currentFormat.trackIndex)
        result = OUTPUT_EVENT
      }
      // Output buffers are now old, but you get the new one automatically in the newer API
      outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
        Log.d(this.javaClass.simpleName, "INFO_OUTPUT_BUFFERS_CHANGED")
        result = OUTPUT_EVENT
      }
      outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
        Log.d(this.javaClass.simpleName, "dequeueOutputBuffer timed out! " + source.fetchMetadata().title)
        result = OUTPUT_TIMEOUT
      }
    }
    return result
  }

  private fun queueInput(decoder : MediaCodec) : Int {
    val inputBufferIndex = decoder.dequeueInputBuffer(DECODER_TIMEOUT)

    return if (inputBufferIndex >= 0) {
      with(decoder.getInputBuffer(inputBufferIndex)) {
        // If the codec hands back no input buffer, the size 0 is queued as an empty sample and the
        // extractor still advances.
        val sampleSize = if (this != null) {
          extractor.readSampleData(this, 0)
        } else {
          0
        }

        if (sampleSize >= 0) {
          decoder.queueInputBuffer(inputBufferIndex, 0, sampleSize, extractor.sampleTime, 0)
          extractor.advance()
          INPUT_TAKEN
        } else {
          // EoS
          decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
          INPUT_END
        }
      }
    } else if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
      INPUT_EVENT
    } else {
      INPUT_TIMEOUT
    }
  }
  // </editor-fold>

  class AudioBufferInfo(
      info : MediaCodec.BufferInfo,
      firstSampleIndex : Long,
      sampleRate : Int,
      channelCount : Int)
    : BufferInfo {
    override var flags : Int = 0
    override var offset : Int = 0
    override var size : Int = 0

    override var presentationTimeUs : Long = 0L

    /** The time index in samples of the frame the first sample in [ByteArray] */
    var firstSampleIndex : Long = 0L

    /** The time index in samples of the frame the last sample in [ByteArray] */
    var lastSampleIndex : Long = 0L

    /** The sample rate of the array data */
    var sampleRate : Int = 0

    /** The channel count of the array data */
    var channelCount : Int = 0

    init {
      set(info.offset, info.size,
          info.presentationTimeUs, info.flags,
          firstSampleIndex, sampleRate, channelCount)
      this.sampleRate = sampleRate
      this.channelCount = channelCount
    }

    fun set(newOffset : Int, newSize : Int, newTimeUs : Long, newFlags : Int,
            newFirstSampleIndex: Long, newSampleRate : Int = this.sampleRate, newChannelCount : Int = this.channelCount) {
      this.size = newSize
      this.flags = newFlags
      this.offset = newOffset
      this.presentationTimeUs = newTimeUs

      this.firstSampleIndex = newFirstSampleIndex
      // Index of the last sample, inclusive: 4096 bytes of stereo audio starting at index 0 end at
      // index 1023.
      this.lastSampleIndex = newFirstSampleIndex + (newSize / 2) / newChannelCount - 1

      this.channelCount = newChannelCount
      this.sampleRate = newSampleRate
    }
  }

  /**
   * Seek to the given timestamp in [MediaExtractor]
   */
  fun seekTo(timeUs: Long, mode: Int = MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
    // Decode a limited number of buffers until the output format is known
    var attempts = 30
    // The output format only becomes known while decoding, so up to 30 pulls are made first. This
    // decoding moves the extractor, which is why the seek comes after it.
    while (!streamFormatAvailable && attempts-- > 0) {
      pullNextRawData { _, _ ->  }
    }

    extractor.seekTo(timeUs, mode)
    // Marks the sample count as unknown so that the next output buffer restores it from the time
    // map.
    samplesCount = -1L
    try {
      // Flushing drops buffers still inside the codec from before the seek. getIfExists avoids
      // creating a codec just to flush it.
      decoderReference.getIfExists()?.flush()
    } catch (ignore: Exception) { ignore.printStackTrace() }
    inputAvailable = true
  }

  /**
   * Returns the current [MediaFormat], decoding some buffers first if the output format is not known yet
   */
  override fun streamingFormat() : MediaFormat {
    if (!streamFormatAvailable) {
      var attempts = 30
      while (!streamFormatAvailable && attempts-- > 0) {
        pullNextRawData { _, _ ->  }
      }
      // Rewinds to the start because the format probe consumed stream data.
      seekTo(0L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    }
    return currentFormat.native
  }

  companion object {
    /**
     * Timeout in microseconds for dequeuing buffers, which is 10 ms.
     */
    val DECODER_TIMEOUT = 10000L

    const val INPUT_END = 0
    const val INPUT_TAKEN = 1
    const val INPUT_EVENT = 2
    const val INPUT_TIMEOUT = 3
    const val INPUT_ERROR = 4

    const val OUTPUT_END = 1
    const val OUTPUT_FETCHED = 2
    const val OUTPUT_SKIPPED = 3
    const val OUTPUT_EVENT = 4
    const val OUTPUT_TIMEOUT = 5
  }
}
