/*
 * Produces one continuous PCM stream on a global timeline by decoding the audio of each
 * composition part and mixing it with an optional audio overlay. Decoders for parts are created
 * lazily by getPcm and kept in a map shared across calls under a fair lock, while the overlay
 * decoder lives in a SingletonReference. Both getBufferFillRate and readData hold the part list
 * read lock of the video composition settings for their whole run and release it in finally. Part
 * positions are turned into sample indices at the requested output rate before any decoder is
 * asked for data.
 */
package ly.img.android.pesdk.backend.decoder.sound

import android.util.Log

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.encoder.MultiAudio
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ConditionalCache
import ly.img.android.pesdk.utils.IPCMAudioData
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference

/**
 * This creates one continuous audio source.
 * This will decode the audio track of each composition part and mix it with the audio overlay,
 * so you get one long PCM audio stream.
 *
 *
 * @see IPCMAudioData
 */
class AudioCompositionPCMData(override var stateHandler: StateHandler,
                              autoPreBuffer: Boolean = false)
    : IPCMAudioData, StateHandlerBindable {
  /**
   * The three state models are looked up lazily from stateHandler on first use, so the handler
   * must already hold them by then.
   */
  val videoCompositionSettings: VideoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }

  val audioOverlaySettings: AudioOverlaySettings by lazy { stateHandler.getStateModel(AudioOverlaySettings::class.java) }

  val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }

  /**
   * Holds one decoder per composition part, keyed by the part itself. Every access in getPcm and
   * clearUnusedPcmCache goes through cachesLock.
   */
  private val pcmCaches = HashMap<Any, PCMAudioData>()
  private val cachesLock = ReentrantLock(true)
  /**
   * Sample index of the part's trim start in its own source, at the given rate.
   */
  private fun CompositionPart.firstIndex(sampleRate: Int) = PCMAudioData.nanoTimeToSampleIndex(trimStartInNano, sampleRate)

  /**
   * Returns the cached decoder for the part, or creates one from its audio source and logs the
   * source title on that first access.
   */
  private fun getPcm(part: CompositionPart) = cachesLock.withLock {
    pcmCaches.getOrPut(part) {
      Log.i("audio", "create PCM fetch this ${part.audioSource.fetchMetadata().title}")
      PCMAudioData(part.audioSource)
    }
  }

  /**
   * Runs when a video is removed and drops every cached entry. Parts still in the list get new
   * decoders from getPcm when they are next read.
   */
  @OnEvent("VideoCompositionSettings.VIDEO_REMOVED")
  fun clearUnusedPcmCache() {
    cachesLock.withLock {
      pcmCaches.clear()
    }
  }

  /**
   * Sample index where the part starts on the global timeline; subtracting it maps a global index
   * into the part's local range.
   */
  private fun CompositionPart.indexShiftOf(sampleRate: Int) = PCMAudioData.nanoTimeToSampleIndex(globalStartInNano, sampleRate)
  /**
   * Sample index of the part's trim end in its source, used as the upper bound of readable
   * samples.
   */
  private fun CompositionPart.lastIndex(sampleRate: Int) = PCMAudioData.nanoTimeToSampleIndex(trimEndInNano, sampleRate)

  val audioOverlay
    get() = audioOverlaySettings.audioOverlay

  // Recreated whenever the overlay's audio source no longer matches the cached data.
  private val audioOverlayPcm = SingletonReference<PCMAudioData?>(
          { it?.source != audioOverlay?.audioSource },
          { it?.release() },
          {
            // Yields null when no overlay or no overlay source is set, so callers skip the overlay
            // through value?.let.
            audioOverlay?.audioSource?.let { PCMAudioData(it, autoPreBuffer) }
          })
  /**
   * Holds the scratch buffer that each source is decoded into before it is mixed into the output
   * buffer.
   */
  private var mixBufferCache = ConditionalCache<ShortArray>()


  /**
   * Folds the fill rate of every part still ahead of minIndex, and of the overlay, into one value
   * starting at 1 with butMax.
   */
  override fun getBufferFillRate(startIndex: Long, minIndex: Long, destinationSampleRate: Int): Float {
    val videoCompositionSettings = videoCompositionSettings
    videoCompositionSettings.acquirePartListReadLock()
    try {
      val videos = videoCompositionSettings.videos
      var bufferFillRate = 1f
      val originDestinationSampleIndex = PCMAudioData.nanoTimeToSampleIndex(minIndex, destinationSampleRate)
      for (part in videos) {
        val destinationSampleIndex = originDestinationSampleIndex - part.indexShiftOf(destinationSampleRate)
        val firstIndex = part.firstIndex(destinationSampleRate)

        // A part whose trim end lies at or before the requested position adds nothing and is
        // skipped.
        if (destinationSampleIndex >= part.lastIndex(destinationSampleRate)) continue
        val adjustSampleIndex = destinationSampleIndex.butMin(firstIndex)

        bufferFillRate = bufferFillRate.butMax(
                getPcm(part).getBufferFillRate(
                        startIndex,
                        adjustSampleIndex,
                        destinationSampleRate))
      }

      val audioStartShift = PCMAudioData.nanoTimeToSampleIndex(audioOverlaySettings.startInNanoseconds, destinationSampleRate)
      // Overlay position relative to its own start; it is clamped with butMin(0L) before being
      // passed to the overlay decoder.
      val adjustSampleIndex = originDestinationSampleIndex - audioStartShift
      audioOverlayPcm.value?.let {
        bufferFillRate = bufferFillRate.butMax(
                it.getBufferFillRate(
                        startIndex,
                        adjustSampleIndex.butMin(0L),
                        destinationSampleRate))
      }

      return bufferFillRate
    } finally {
      videoCompositionSettings.releasePartListReadLock()
    }
  }


  /**
   * This will read the pcm data corresponding to the composition time line.
   *
   * @param buffer the buffer in witch this source should write
   * @param startIndex the global time line start index
   * @param destinationSampleRate the sample rate of the output
   * @param destinationOutputChannelCount the channel count of the output
   * @return the global time line next start index
   */
  override fun readData(buffer: ShortArray, startIndex: Long, destinationSampleRate: Int, destinationOutputChannelCount: Int): Long {
    val audioLevel = audioOverlaySettings.audioLevel
    val overlayShift = trimSettings.startTimeInNanoseconds

    val videoCompositionSettings = videoCompositionSettings
    videoCompositionSettings.acquirePartListReadLock()
    try {
      val videos = videoCompositionSettings.videos
      var lowEndWriteSampleIndex: Long

      // Below level 1 the part audio and the overlay are mixed through the scratch buffer;
      // otherwise only the overlay is written straight into buffer.
      if (audioLevel < 1f) {
        val bound = mixBufferCache._bound
        bound.reuseCache = mixBufferCache.cache?.size == buffer.size
        val parent = bound.parent
        var partTransferAudioBuffer = parent.cache
        // The scratch buffer is reallocated whenever there is none or its size differs from the
        // output buffer, so each read fills exactly buffer.size samples.
        if (partTransferAudioBuffer == null || !bound.reuseCache) {
          partTransferAudioBuffer?.let { parent.finalize(it) }
          partTransferAudioBuffer = ShortArray(buffer.size)
          bound.parent.cache = partTransferAudioBuffer
        }
        for (part in videos) {
          val firstIndex = part.firstIndex(destinationSampleRate)
          val lastIndex = part.lastIndex(destinationSampleRate)

          // Example at 44100 Hz: a part starting at 2 s globally with a 1 s trim start has shift
          // 88200 and firstIndex 44100; startIndex 100000 gives 100000 - 88200 + 44100 = 55900.
          lowEndWriteSampleIndex = startIndex - part.indexShiftOf(destinationSampleRate) + firstIndex

          // Only parts whose mapped index lies within their trimmed range are decoded and mixed.
          if (lowEndWriteSampleIndex in firstIndex..lastIndex) {
            getPcm(part).readData(
                    buffer = partTransferAudioBuffer,
                    startIndex = lowEndWriteSampleIndex,
                    destinationSampleRate = destinationSampleRate,
                    destinationOutputChannelCount = destinationOutputChannelCount)
            MultiAudio.mixSample(buffer, partTransferAudioBuffer)
          }
        }

        if (audioLevel >= -1f) {
          audioOverlayPcm.value?.let {
            // The overlay position is shifted by its start time minus the trim start, both
            // converted to samples at the output rate.
            val adjustIndex = PCMAudioData.nanoTimeToSampleIndex(audioOverlaySettings.startInNanoseconds - overlayShift, destinationSampleRate)
            it.readData(
                    buffer = partTransferAudioBuffer,
                    startIndex = startIndex + adjustIndex,
                    destinationSampleRate = destinationSampleRate,
                    destinationOutputChannelCount = destinationOutputChannelCount)
            // Mixes the overlay into the output using audioLevel as the mix level.
            MultiAudio.mixSample(buffer, partTransferAudioBuffer, audioLevel)
          }
        }
      } else {
        audioOverlayPcm.value?.let {
          val audioStartShift = PCMAudioData.nanoTimeToSampleIndex(audioOverlaySettings.startInNanoseconds, destinationSampleRate)
          it.readData(
                  buffer = buffer,
                  startIndex = startIndex + audioStartShift,
                  destinationSampleRate = destinationSampleRate,
                  destinationOutputChannelCount = destinationOutputChannelCount)
        }
      }
    } finally {
      videoCompositionSettings.releasePartListReadLock()
    }

    // Advances by frames, not samples: a 4096-short buffer with 2 channels returns startIndex +
    // 2048.
    return startIndex + buffer.size / destinationOutputChannelCount
  }

  /**
   * Frees the scratch buffer and the overlay decoder, then releases and forgets every cached part
   * decoder.
   */
  override fun release() {
    mixBufferCache.release()
    audioOverlayPcm.forceDestroy()
    pcmCaches.entries.forEach { it.value.release() }
    pcmCaches.clear()

  }
}
