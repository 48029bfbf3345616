package ly.img.android.pesdk.backend.decoder.video

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.view.Surface
import ly.img.android.pesdk.backend.decoder.BufferInfo
import ly.img.android.pesdk.backend.decoder.DecoderSupportStatus
import ly.img.android.pesdk.backend.decoder.MediaDecoder
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.decoder.media.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.media.OutputBufferCompat
import ly.img.android.pesdk.backend.model.chunk.Releasable
import ly.img.android.pesdk.backend.utils.MediaUtils
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.convert
import java.nio.ByteBuffer
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Decoder class to read decode streams of [android.media.MediaCodec].
 *
 * @see android.media.MediaCodec
 */
open class NativeVideoDecoder(source: VideoSource) : MediaDecoder, Releasable {

  class InvalidVideoSource : IllegalAccessException("Not a valid video source")

  enum class SOURCE_TYPE {
    RESOURCE, ASSET, URI, NONE
  }

  /**
   * Reusable bufferInfo.
   */
  var bufferInfo = MediaCodec.BufferInfo()

  /**
   * Lock to prevent read and write access violations
   */
  var releaseLock = ReentrantLock(true)

  var inputAvailable = true
  var outputAvailable = true

  /**
   * extractor handle used to read the media.
   */
  var extractor: MediaExtractor = source.createMediaExtractor() ?: throw InvalidVideoSource()
    set(value) {
      // Replacing the extractor releases the old one. Assigning the same instance again is a
      // no-op, so it is not released while still in use.
      if (field != value) {
        field.release()
        field = value
      }
    }

  /**
   * Current format
   */
  var currentFormat: VideoSource.FormatInfo

  var supportStatus: DecoderSupportStatus

  val seekTimingsInUs = TreeSet<Long>()

  var bufferSize: Int

  var lastPresentationTimeInUs: Long

  init {
    currentFormat = source.fetchFormatInfo() ?: throw InvalidVideoSource()
    supportStatus = if (source.isValidMediaFile()) {
      DecoderSupportStatus.CONTAINER_SUPPORTED
    } else {
      DecoderSupportStatus.UNKNOWN
    }
    // Time 0 is always a known frame position, so higher() lookups have a floor entry.
    seekTimingsInUs.add(0)
    bufferSize = currentFormat.bufferSize
    // -1 means nothing decoded yet. decodeFrameAt then only seeks when the target is more than a
    // second ahead, since -1 is never greater than minTime.
    lastPresentationTimeInUs = -1
  }

  var source: VideoSource = source
    set(value) {
      if (field != value) {
        // The source swap runs under the release lock, so no decode call sees a new extractor
        // alongside an old format or old seek timings.
        hotReleaseGuard {
          field = value

          val extractor = field.createMediaExtractor() ?: throw InvalidVideoSource()
          this.extractor = extractor
          currentFormat = field.fetchFormatInfo() ?: throw InvalidVideoSource()
          // Seek timings and the last presentation time belong to the old stream and would falsely
          // match frames of the new one.
          seekTimingsInUs.clear()
          lastPresentationTimeInUs = -1
          bufferSize = currentFormat.bufferSize
          // Approximated loading time of one frame
          frameFetchOffsetInMicro = -VideoSource.framesDurationInNano(1, field.fetchFormatInfo()!!.frameRate).convert(
              TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS)
          // Unlike init, a valid container here maps to CONTAINER_UNSUPPORTED. The following
          // initDecoder overwrites the status with CODEC_SUPPORTED when it succeeds.
          supportStatus = if (field.isValidMediaFile()) {
            DecoderSupportStatus.CONTAINER_UNSUPPORTED
          } else {
            DecoderSupportStatus.UNKNOWN
          }
          initDecoder()
        }
      }
    }

  /**
   * is true if the decoder is fully released.
   */
  var isReleased: Boolean = false

  var frameFetchOffsetInMicro: Long = 0L

  private var isStartTriggered: Boolean = false
  var timeOutRetries = 0

  /**
   * Handle to the current decoder.
   */
  @Volatile
  var mediaDecoder: MediaCodec? = null
    set(value) {
      // The decoder replaced here is released without being stopped first; callers that need a
      // stop do it before assigning.
      if (field != value) {
        field?.release()
        field = value
      }
    }
  /**
   * Reference to the current output [Surface].
   */
  var surface: Surface? = null
    set(value) {
      // Setting the same surface again still builds a decoder when none exists yet, so the first
      // surface assignment also creates the codec.
      if (field != value || mediaDecoder == null) {
        field = value
        if (value != null) {
          hotReleaseGuard {
            if (mediaDecoder != null) {
              try {
                // Switching the output surface in place keeps the running codec. If that throws,
                // the codec is reset and rebuilt with the new surface.
                mediaDecoder?.setOutputSurface(value)
                // Returns from the setter through the inline guard, so initDecoder is skipped.
                return
              } catch (e: Exception) {
                e.printStackTrace()
                mediaDecoder?.reset()
              }
            }
            initDecoder()
          }
        }
      }
    }
  /**
   * Reusable output buffer.
   */
  private var decoderOutputBuffers: OutputBufferCompat? = null
  /**
   * Reusable input buffer
   */
  private var decoderInputBuffers: InputBufferCompat? = null

  /**
   * Start decoder if not jet triggered.
   */
  fun startDecoder() {
    if (!isStartTriggered) {
      hotReleaseGuard {
        isStartTriggered = true
        mediaDecoder?.start()
      }
    }
  }

  /**
   * Stop decoder if it was started.
   */
  fun stopDecoder() {
    if (isStartTriggered) {
      hotReleaseGuard {
        isStartTriggered = false
        mediaDecoder?.stop()
      }
    }
  }

  /**
   * Init the decoder for the current format.
   */
  fun initDecoder() {
    timeOutRetries = 0
    val format = currentFormat
    val blockedCodecs = mutableListOf<String>()
    var codecName: String? = null
    var retry: Boolean
    do {
      retry = false
      try {
        if (codecName != null) {
          // A codec that failed on the previous pass is excluded, so each retry tries the next
          // candidate. The loop only ends once a codec starts or the plain mime-type fallback also
          // fails.
          blockedCodecs.add(codecName)
        }
        codecName = MediaUtils.Video.findVideoDecoderCodec(
            format.mimeType, format.width, format.height, format.frameRate, blockedCodecs)

        // When no decoder handles the mime type directly, a translated type is tried; Dolby Vision
        // falls back to an HEVC decoder.
        codecName = codecName ?: mimeTypeTranslate[format.mimeType.lowercase(Locale.getDefault())]?.let { mimeType ->
          MediaUtils.Video.findVideoDecoderCodec(
              mimeType, format.width, format.height, format.frameRate, blockedCodecs)
        }

        // A codec with the same name as the current one is stopped and reset instead of
        // reallocated. Hardware decoder instances are scarce, and creating a second one of the
        // same kind can fail.
        val codec = if (codecName != null) {
          // Try to reuse the oldCodec
          val codec: MediaCodec? = releaseLock.withLock {
            if (!isReleased) {
              try {
                this.mediaDecoder?.let { oldCodec ->
                  if (oldCodec.name == codecName) {
                    if (isStartTriggered) {
                      isStartTriggered = false
                      oldCodec.stop()
                    }
                    oldCodec.reset()
                    return@withLock oldCodec
                  }
                }
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
            null
          }
          codec ?: MediaCodec.createByCodecName(codecName)
        } else {
          // The marker flags this attempt as the last resort. A failure here sets
          // CODEC_UNSUPPORTED and stops retrying instead of looping.
          codecName = MIME_TYPE_DECODER
          MediaCodec.createDecoderByType(format.mimeType)
        }

        // This is set before start() so that stop and release later stop the codec, even when
        // start() throws partway through.
        isStartTriggered = true
        try {
          codec.configure(format.native, surface, null, 0)
          codec.start()
        } catch (e: Exception) {
          // A newly created codec that fails here is owned by nobody, so it is released before the
          // retry; a reused instance stays with mediaDecoder.
          if (codec != mediaDecoder) {
            codec.release()
          }
          throw e
        }
        decoderInputBuffers = InputBufferCompat(codec)
        // The cached output buffer wrapper belongs to the previous codec start.
        decoderOutputBuffers = null
        supportStatus = DecoderSupportStatus.CODEC_SUPPORTED
        // Assigning the codec releases the previous decoder through the setter, unless it is the
        // same reused instance.
        mediaDecoder = codec
      } catch (e: IllegalArgumentException) {
        if (codecName == MIME_TYPE_DECODER) {
          supportStatus = DecoderSupportStatus.CODEC_UNSUPPORTED
          Log.e(javaClass.simpleName, "No Decoder resource found, device do not fit the minimum requirements for this video format.")
          e.printStackTrace()
          mediaDecoder = null
        } else {
          retry = true
        }
      } catch (e: Exception) {
        e.printStackTrace()
        if (codecName == MIME_TYPE_DECODER) {
          supportStatus = DecoderSupportStatus.CODEC_UNSUPPORTED
          mediaDecoder = null
        } else {
          retry = true
        }
      }
    } while (retry)
    if (blockedCodecs.size > 0) {
      Log.e(javaClass.simpleName, "Some decoder resources are blocked by the device or another Application." +
          "The decoding is maybe slow, this can be a limitation of cheap devices, " +
          "an issue with input video format, or an issue with another Application." +
          "Sorry, but there is nothing Examplesoft can do against it.\n" +
          "Blocked decoders are: [\n${blockedCodecs.joinToString(",\n") { it }}\n]")
    }
    inputAvailable = true
    outputAvailable = true
  }

  /**
   * Returns the index of the first video track or -2 if there is none.
   */
  private fun findFirstVideoTrack(extractor: MediaExtractor): Int {
    // Returns the index of the first track whose mime type starts with "video/", or -2 when there
    // is none.
    return (0 until extractor.trackCount).firstOrNull {
      extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") ?: false
    } ?: -2
  }

  private fun drainOutputRaw(
      decoder: MediaCodec, onFrameReached: (BufferInfo, ByteArray) -> Unit
  ): Boolean {
    val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
    if (outputBufferId >= 0) {
      val outputBuffers = decoderOutputBuffers ?: OutputBufferCompat(decoder).also { decoderOutputBuffers = it }

      val buffer = ByteArray(bufferInfo.size)
      outputBuffers.get(outputBufferId)?.also {
        it.get(buffer)
        it.clear()
      }

      decoder.releaseOutputBuffer(outputBufferId, false)
      onFrameReached(VideoBufferInfo(bufferInfo), buffer)

      // Are we there. If this is the case stop decoding.
      if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
        return false
      }
    }
    return true
  }

  /**
   * Reads the next [android.media.MediaCodec.BufferInfo] into [onFrameReached].
   * It will also cause to call [MediaExtractor.advance]
   *
   * @param firstFrameAfterUs is the microseconds point the first frame is after
   * @param lastFrameBeforeUs is the microseconds point the last frame is before
   * @param onFrameReached callback to submit the reached [android.media.MediaCodec.BufferInfo] back.
   *
   * @return if new [android.media.MediaCodec.BufferInfo] can reached
   */
  fun decodeNextFrame(
      firstFrameAfterUs: Long = -1,
      lastFrameBeforeUs: Long = -1,
      onFrameReached: (MediaCodec.BufferInfo) -> Unit
  ): Boolean {
    var frameReached = false
    var restarted = false
    // isReleased is checked outside the lock to end the loop cheaply, and again inside because
    // release() may run in between.
    while (!frameReached && !isReleased && inputAvailable) {
      releaseLock.withLock {
        if (!isReleased) {
          try {
            val decoder = this.mediaDecoder ?: return false

            val queueInput = queueInput(decoder)
            if (queueInput == INPUT_TIMEOUT) {
              // The retry count is only reset by a queued or non-timeout input, so timeouts across
              // several calls add up. The decoder is restarted once per call; a second stall marks
              // input and output as exhausted.
              if (timeOutRetries++ >= MAX_TIMEOUT_RETRY) {
                when {
                  !restarted -> {
                    Log.e(javaClass.simpleName, "Video decoding stuck at ${extractor.sampleTime}us, this is an device vendor issue. We try to restart the decoder.")
                    initDecoder()
                    // After a restart the extractor must go back to a sync frame at or before the
                    // lower bound, because the fresh codec needs a key frame to decode what
                    // follows.
                    extractor.seekTo(firstFrameAfterUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    restarted = true
                  }
                  else -> {
                    Log.e(javaClass.simpleName, "Video still stuck and restart does not work. This is a device vendor issue or an issue with the video format.")
                    inputAvailable = false
                    outputAvailable = false
                    return false
                  }
                }
              }
            } else {
              timeOutRetries = 0
            }

            // Once the extractor is out of samples, one end-of-stream buffer has been queued.
            // Later calls stop feeding input, but the loop also ends, even if output is still
            // pending.
            inputAvailable = queueInput != INPUT_END

            if (!outputAvailable) {
              return false
            }

            // butMax picks the larger of the caller's upper bound and the stream duration, so the
            // bound can never fall below the duration.
            val maxTime = butMax(lastFrameBeforeUs, currentFormat.durationInUs)

            val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)

            when {
              outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                // The output format can change mid-stream, for example in crop or size, so the
                // getters after this point read the new values.
                currentFormat = VideoSource.parseFormatInfo(decoder.outputFormat, extractor.sampleTrackIndex)
              }
              outputBufferId >= 0 -> {
                val isInBounds = firstFrameAfterUs < 0 || bufferInfo.presentationTimeUs >= firstFrameAfterUs
                val isInMaxBounds = maxTime <= 0 || bufferInfo.presentationTimeUs <= maxTime
                val isValid = bufferInfo.size != 0 && isInBounds && isInMaxBounds
                // On API 26 and later a partial-frame buffer is still released and rendered when
                // valid, but it does not count as a reached frame, so the loop keeps going until
                // the full frame arrives.
                val isReleaseBuffer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME != 0
                // Every output time is recorded, even for frames outside the bounds, so
                // decodeFrameAt can later spot a frame it has already decoded.
                seekTimingsInUs.add(bufferInfo.presentationTimeUs)
                // Only valid buffers are rendered to the surface; all others are released without
                // rendering, so the codec always gets its buffer back.
                decoder.releaseOutputBuffer(outputBufferId, isValid)
                if (isValid && !isReleaseBuffer) {
                  frameReached = true
                  onFrameReached(bufferInfo)
                }
                // Are we there. If this is the case stop decoding.
                lastPresentationTimeInUs = bufferInfo.presentationTimeUs
                // Past the max bound or at end of stream, output is marked exhausted, and callers
                // must seek before decoding again.
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    || !isInMaxBounds
                ) {
                  outputAvailable = false
                  return false
                }
              }
            }

            outputAvailable = true
            if (frameReached) {
              return outputAvailable
            }
          } catch (e: IllegalStateException) {
            e.printStackTrace()
            initDecoder()
            inputAvailable = false
          }
        }
      }
    }
    return false
  }

  fun drainOutput(
      firstFrameAfterUs: Long,
      lastFrameBeforeUs: Long,
      decoder: MediaCodec,
      onFrameReached: (MediaCodec.BufferInfo) -> Unit
  ): Boolean {
    val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
    if (outputBufferId >= 0) {
      val isInBounds = firstFrameAfterUs < 0 || bufferInfo.presentationTimeUs >= firstFrameAfterUs
      // Here a bound of 0 or less disables the upper limit, unlike decodeNextFrame, which merges
      // the bound with the duration.
      val isInMaxBounds = lastFrameBeforeUs <= 0 || bufferInfo.presentationTimeUs <= lastFrameBeforeUs
      val isValid = bufferInfo.size != 0 && isInBounds && isInMaxBounds
      val isReleaseBuffer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
          bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME != 0
      seekTimingsInUs.add(bufferInfo.presentationTimeUs)
      decoder.releaseOutputBuffer(outputBufferId, isValid)
      if (isValid && !isReleaseBuffer) {
        onFrameReached(bufferInfo)
      }
      lastPresentationTimeInUs = bufferInfo.presentationTimeUs
      // Returns false at end of stream or past the upper bound, meaning no more frames in range.
      return bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0 && isInMaxBounds
    }
    if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
      currentFormat = VideoSource.parseFormatInfo(decoder.outputFormat, extractor.sampleTrackIndex)
    }
    return true
  }

  fun decodeFrameAt(
      timeInUs: Long,
      onFrameReached: (MediaCodec.BufferInfo) -> Unit
  ): Boolean {
    // Shifts the request back by about one frame (frameFetchOffsetInMicro is negative) and clamps
    // it at 0. At 30 fps the offset is about -33333us, so a request at 1_000_000us decodes from
    // 966_667us.
    val minTime = butMin(frameFetchOffsetInMicro + timeInUs, 0L)
    // The lookup starts one microsecond past minTime, so a frame stamped exactly at minTime is not
    // matched.
    val justAfterTimeUs = butMin(minTime + 1, 0)
    val lastPresentationTimeInUs = lastPresentationTimeInUs
    // seekTimingsInUs holds every presentation time seen so far, so higher(justAfterTimeUs) is the
    // first known frame after the target. If that frame is the last one decoded, the requested
    // frame is already on the output and nothing needs decoding.
    if (seekTimingsInUs.higher(justAfterTimeUs) != lastPresentationTimeInUs) {
      // Seek if the requested time is before the last decoded frame or more than one second ahead of it.
      if (lastPresentationTimeInUs > minTime ||
          (minTime - lastPresentationTimeInUs) > 1_000_000) {
        Log.v(javaClass.simpleName, "autoSeek $lastPresentationTimeInUs > $timeInUs with diff ${lastPresentationTimeInUs - timeInUs}us")
        seekTo(timeInUs)
      }
    } else {
      return true
    }

    var frameReached = false
    var restarted = false
    while (!frameReached && !isReleased && inputAvailable) {
      releaseLock.withLock {
        if (!isReleased) {
          try {
            val decoder = this.mediaDecoder ?: return false

            val queueInput = queueInput(decoder)
            if (queueInput == INPUT_TIMEOUT) {
              if (timeOutRetries++ >= MAX_TIMEOUT_RETRY) {
                when {
                  !restarted -> {
                    Log.e(javaClass.simpleName, "Video decoding stuck at ${extractor.sampleTime}us, this is an device vendor issue. We try to restart the decoder.")
                    initDecoder()
                    extractor.seekTo(minTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    restarted = true
                  }
                  else -> {
                    Log.e(javaClass.simpleName, "Video still stuck and restart does not work. This is a device vendor issue or an issue with the video format.")
                    inputAvailable = false
                    outputAvailable = false
                    return false
                  }
                }
              }
            } else {
              timeOutRetries = 0
            }

            inputAvailable = queueInput != INPUT_END

            if (!outputAvailable) {
              return false
            }

            // With -1 as the bound, only the stream duration limits output.
            val maxTime = butMax(-1, currentFormat.durationInUs)

            val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)

            when {
              outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                currentFormat = VideoSource.parseFormatInfo(decoder.outputFormat, extractor.sampleTrackIndex)
              }
              outputBufferId >= 0 -> {
                val isInBounds = minTime < 0 || bufferInfo.presentationTimeUs >= minTime
                val isInMaxBounds = maxTime <= 0 || bufferInfo.presentationTimeUs <= maxTime
                val isValid = bufferInfo.size != 0 && isInBounds && isInMaxBounds
                val isReleaseBuffer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME != 0
                seekTimingsInUs.add(bufferInfo.presentationTimeUs)
                decoder.releaseOutputBuffer(outputBufferId, isValid)
                if (isValid && !isReleaseBuffer) {
                  frameReached = true
                  onFrameReached(bufferInfo)
                }
                // Are we there. If this is the case stop decoding.
                this.lastPresentationTimeInUs = bufferInfo.presentationTimeUs
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    || !isInMaxBounds
                ) {
                  outputAvailable = false
                  return false
                }
              }
            }

            outputAvailable = true
            if (frameReached) {
              return outputAvailable
            }
          } catch (e: IllegalStateException) {
            e.printStackTrace()
            initDecoder()
            inputAvailable = false
          }
        }
      }
    }
    return false
  }

  /**
   * Read next encoded buffer and fire [onFrameReached] for unencoded [ByteArray] and [BufferInfo]
   *
   * @param onFrameReached is the callback on new data was found
   */
  override fun pullNextRawData(
      onFrameReached: (BufferInfo, ByteArray) -> Unit
  ): Boolean {
    releaseLock.withLock {
      if (!isReleased) {
        try {
          if (mediaDecoder == null) {
            initDecoder()
          }
          mediaDecoder?.also { decoder ->
            if (inputAvailable) {
              val queueInput = queueInput(decoder)
              inputAvailable = queueInput != INPUT_END
              if (outputAvailable) {
                var hasNext = true
                val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
                if (outputBufferId >= 0) {
                  val outputBuffers = decoderOutputBuffers
                      ?: OutputBufferCompat(decoder).also { decoderOutputBuffers = it }

                  // A new array of bufferInfo.size is made per frame, because the callback keeps
                  // the bytes after the codec buffer is released.
                  val buffer = ByteArray(bufferInfo.size)
                  outputBuffers.get(outputBufferId)?.also {
                    it.get(buffer)
                    it.clear()
                  }

                  decoder.releaseOutputBuffer(outputBufferId, false)
                  // The shared bufferInfo is copied, because the next dequeue overwrites it.
                  onFrameReached(VideoBufferInfo(bufferInfo), buffer)

                  // Are we there. If this is the case stop decoding.
                  if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    hasNext = false
                  }
                }

                // A timeout leaves hasNext true, so an empty poll still reports more data.
                outputAvailable = hasNext
                return hasNext
              }
            }
          }
        } catch (e: IllegalStateException) {
          e.printStackTrace()
          initDecoder()
        }
      }
    }
    return false
  }

  /**
   * Read next [MediaCodec] encoded data as [ByteBuffer] into [info].
   */
  @SuppressLint("WrongConstant")
  override fun pullNextSampleData(
      buffer: ByteBuffer,
      info: MediaCodec.BufferInfo
  ) {
    val readBytes = extractor.readSampleData(buffer, 0)
    // readSampleData returns -1 at the end, so the size is clamped to 0 and the end-of-stream flag
    // is added.
    info.size = butMin(readBytes, 0)
    info.flags = extractor.sampleFlags
    if (readBytes < 0) {
      info.flags = info.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
    }
    info.presentationTimeUs = extractor.sampleTime
    info.offset = 0

    // The extractor advances even at the end; further reads keep reporting end of stream.
    extractor.advance()
  }

  /**
   * Returns INPUT_END, INPUT_TAKEN, INPUT_TIMEOUT or INPUT_EVENT. Only INPUT_TAKEN advances the
   * extractor.
   */
  fun queueInput(decoder: MediaCodec): Int {
    // Feed the media decoder the next input sample
    val bufferIndex = decoder.dequeueInputBuffer(DECODER_INPUT_TIMEOUT)
    when {
      bufferIndex >= 0 -> {
        val buffer = decoderInputBuffers?.get(bufferIndex)
        var len = -1

        if (buffer != null) {
          len = extractor.readSampleData(buffer, 0)
        }

        // Without a buffer for the index, no end-of-stream marker is queued, yet INPUT_END is
        // still returned.
        return if (len < 0) {
          // -1 indicates end of stream
          if (buffer != null) {
            decoder.queueInputBuffer(
                bufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
          }

          // No further input will be accepted from calling function
          INPUT_END
        } else {
          val presentationTimeUs = extractor.sampleTime
          decoder.queueInputBuffer(bufferIndex, 0, len, presentationTimeUs, 0)
          extractor.advance()
          INPUT_TAKEN
        }
      }
      bufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
        // No input buffer became available within the timeout.
        return INPUT_TIMEOUT
      }
      else -> {
        // unknown return code
        return INPUT_EVENT
      }
    }
  }

  /**
   * Release decoder resources.
   */
  override fun release() {
    releaseLock.withLock {
      if (!isReleased) {
        try {
          // Set first so that concurrent guarded calls, which re-check under the lock, do nothing
          // from here on.
          isReleased = true
          mediaDecoder?.also {
            if (isStartTriggered) {
              try {
                it.stop()
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
            try {
              it.release()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          decoderInputBuffers = null
          decoderOutputBuffers = null
          extractor.release()
        } catch (e: IllegalStateException) {
          e.printStackTrace()
          initDecoder()
        }
      }
    }
  }

  /**
   * A safety net when release() was never called: it frees native codec and extractor resources
   * without taking the lock.
   */
  fun finalize() {
    if (!isReleased) {
      Log.e(javaClass.simpleName, "Leak of resource. You need to call release()")
      mediaDecoder?.also {
        if (isStartTriggered) {
          try {
            it.stop()
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        try {
          it.release()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      decoderInputBuffers = null
      decoderOutputBuffers = null
      try {
        extractor.release()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Seek the media to the given [timeUs] with the given seeking [mode].
   */
  fun seekTo(timeUs: Long, mode: Int = MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
    releaseLock.withLock {
      if (!isReleased) {
        try {
          extractor.seekTo(timeUs, mode)
          // A flush failure is ignored, and the extractor position still counts. Both availability
          // flags are reset so decoding can resume after an end of stream.
          try {
            mediaDecoder?.flush()
          } catch (exception: Exception) {
            // flush errors are ignored
          }
          inputAvailable = true
          outputAvailable = true
        } catch (e: IllegalStateException) {
          e.printStackTrace()
          initDecoder()
        }
      }
    }
  }

  /**
   * Runs [block] under [releaseLock] unless the decoder is released.
   * On [IllegalStateException] the decoder is reinitialized and [onError] is called.
   */
  inline fun hotReleaseGuard(onError: () -> Unit = {}, block: () -> Unit) {
    // The lock is fair, so waiting decode and release calls run in arrival order.
    releaseLock.withLock {
      if (!isReleased) {
        try {
          block()
        } catch (e: IllegalStateException) {
          e.printStackTrace()
          initDecoder()
          onError()
        }
      }
    }
  }

  /**
   * Returns the height of this decoded output in pixel.
   */
  val height get() = currentFormat.height


  val originalHeight get() = source.fetchFormatInfo()?.height ?: 0

  val originalWidth get() = source.fetchFormatInfo()?.width ?: 0


  /**
   * Returns the view port left crop of this decoded output in pixel.
   */
  val cropLeft get() = currentFormat.cropLeft

  /**
   * Returns the view port right crop of this decoded output in pixel.
   */
  val cropRight get() = currentFormat.cropRight

  /**
   * Returns the view port top crop of this decoded output in pixel.
   */
  val cropTop get() = currentFormat.cropTop

  /**
   * Returns the view port bottom crop of this decoded output in pixel.
   */
  val cropBottom get() = currentFormat.cropBottom

  /**
   * Return the current streamingFormat of this decoder.
   */
  override fun streamingFormat() = currentFormat.native

  /**
   * A snapshot of MediaCodec.BufferInfo that callers may keep while the shared instance is reused.
   */
  class VideoBufferInfo(info: MediaCodec.BufferInfo) : BufferInfo {
    override var flags: Int = 0
    override var size: Int = 0
    override var presentationTimeUs: Long = 0
    override var offset: Int = 0

    init {
      set(info.offset, info.size, info.presentationTimeUs, info.flags)
    }

    operator fun set(newOffset: Int, newSize: Int, newTimeUs: Long, newFlags: Int) {
      size = newSize
      flags = newFlags
      offset = newOffset
      presentationTimeUs = newTimeUs
    }
  }

  fun getFormat(): VideoSource.FormatInfo = currentFormat

  fun getWidth() = currentFormat.width

  /**
   * Sized from the format's bufferSize, so every sample read by pullNextSampleData fits.
   */
  override fun createSampleBuffer(): ByteBuffer = ByteBuffer.allocate(bufferSize)


  companion object {

    /**
     * Amount of input timeouts until the decoding is assumed as stuck.
     * If this border is reached the decoder will be reinitialized.
     */
    const val MAX_TIMEOUT_RETRY = 100


    /**
     * Result of [queueInput]: the end of stream was reached.
     */
    const val INPUT_END = 0

    /**
     * Result of [queueInput]: a sample was queued.
     */
    const val INPUT_TAKEN = 1

    /**
     * Result of [queueInput].
     * When result is [INPUT_TIMEOUT] this can mean that there was not enough time to read a new input frame.
     */
    const val INPUT_TIMEOUT = 3
    /**
     * Result of [queueInput]: another decoder event occurred.
     */
    const val INPUT_EVENT = 2

    /**
     * Codec name marker used when the decoder is created by its mime type.
     */
    const val MIME_TYPE_DECODER = "[MIME_TYPE_DECODER]"


    /**
     * Max time to wait for the next input buffer fetch results.
     * See [android.media.MediaCodec.dequeueInputBuffer]
     * see [MediaCodec.INFO_TRY_AGAIN_LATER]
     */
    const val DECODER_INPUT_TIMEOUT = 1000L
    /**
     * Max time to wait for the next output buffer fetch results.
     * See [android.media.MediaCodec.dequeueOutputBuffer]
     * see [MediaCodec.INFO_TRY_AGAIN_LATER]
     */
    const val DECODER_OUTPUT_TIMEOUT = 1000L


    /**
     * Translate for some not supported mimeTypes
     */
    private val mimeTypeTranslate = mapOf(
        MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION to MediaFormat.MIMETYPE_VIDEO_HEVC
    )
  }
}
