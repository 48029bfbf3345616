package ly.img.android.pesdk.backend.encoder.video

import android.media.AudioFormat
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.opengl.GLES20

import java.io.IOException

import ly.img.android.opengl.canvas.GlRect2
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.encoder.AudioCodec
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.utils.MediaUtils
import ly.img.android.pesdk.utils.lazyInit

import to.NumericUtils

import ly.img.android.opengl.programs.GlProgramShapeDraw

/**
 * Encode n Textures and n AudioTo a video file.
 */
class NativeCompositionVideoEncoder(
  private var stateHandler: StateHandler,
  private var outputFileUri: Uri,
  private var width: Int = 1280,
  private var height: Int = 720,
  private var frameRate: Int = 60,
  private var bitRate: Int,
  private var mimeType: String = DEFAULT_MIME_TYPE,
  private var containerFormat: Int = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4,
  private var startAtNanosecond: Long,
  private var endAtNanosecond: Long,
  private var iFrameIntervalInSeconds: Int = DEFAULT_INTRA_FRAME_INTERVAL,
  private var exportMuted: Boolean = false,
  private var allowMetaTagRotation: Boolean = true
) : VideoEncoder {

  private var glProgramShapeDraw by lazyInit { GlProgramShapeDraw() }
  private var viewport by lazyInit { GlViewport(0) }
  private var glShape by lazyInit { GlRect2() }

  private var encodedFrameCount = 0

  /**
   * It is allowed to copy directly  ands from one source, but only on
   * duration without any effects
   */
  private var fastTrimMode = false

  private val mediaFormat: MediaFormat
  private val muxer: NativeMediaMuxer
  private val inputSurface: VideoEncoderInputSurface
  private val videoEncoder: NativeCodecEncoder
  private val audioEncoder: CompositionAudioEncoder?
  private val rotation: Int

  /**
   * Set a presentation time in Nano second. This require to call after [addFrame]
   * @see [getPresentationTimeNanoseconds]
   */
  var presentationTimeNanoseconds: Long = 0

  init {
    // TODO: handle different audio format
    mediaFormat = MediaFormat().apply {
      // Set some properties.
      setString(MediaFormat.KEY_MIME, "audio/mp4a-latm") // actual MIME type
      setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100)
      setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2)
      setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_STEREO)
      setInteger(MediaFormat.KEY_BIT_RATE, 128000)
    }

    try {
      muxer = NativeMediaMuxer(outputFileUri, containerFormat)
    } catch (ioe: IOException) {
      throw RuntimeException("MediaMuxer creation failed", ioe)
    }

    val surfaceMetaData = MediaUtils.Video.configureVideoEncoder(
      width, height, bitRate, frameRate, iFrameIntervalInSeconds, mimeType, allowMetaTagRotation
    )

    val videoCodec = surfaceMetaData.codec
    // The encoder setup may change the requested size, so the adjusted values replace width and
    // height before the viewport is sized.
    width = surfaceMetaData.width
    height = surfaceMetaData.height

    viewport.setSize(surfaceMetaData.width, surfaceMetaData.height)

    inputSurface = VideoEncoderInputSurface(videoCodec.createInputSurface())
    videoEncoder = NativeCodecEncoder(muxer, videoCodec, startAtNanosecond, endAtNanosecond)
    // A muted export creates no audio encoder, so every audio call below is skipped through the
    // null check.
    audioEncoder = if (!exportMuted) {
      CompositionAudioEncoder(
        stateHandler,
        muxer,
        AudioCodec(mediaFormat),
        startAtNanosecond,
        endAtNanosecond
      )
    } else {
      null
    }

    rotation = surfaceMetaData.rotation
    // The hint is set before the encoders start, because the muxer accepts it only before it
    // starts.
    muxer.setOrientationHint(rotation)

    videoEncoder.start()
    audioEncoder?.start()
  }

  @Throws(IllegalAccessException::class)
  override fun copyRemainingFramesFromSource(): Long {
    // Compositions always re-encode, so a direct copy from a source is refused here and fast trim
    // mode stays false.
    throw IllegalAccessException("Video Composition do not support fast trim.")
  }

  /**
   * Adds a frame to the Encoder. The frame will be stored in this moment in to the video
   * recording file.
   * If you set this to `-1` a new time will automatically calculated based on the
   * frame number and current FPS value.
   *
   * @param texture    The texture you want to add as frame.
   * @param presentationTimeNanoseconds the time in Nano second
   */
  override fun addFrame(
    texture: GlTexture,
    presentationTimeNanoseconds: Long
  ) {
    val internalFrameTime = if (presentationTimeNanoseconds < 0) {
      // When no time is given, frames are spaced evenly by the frame rate, e.g. at 60 fps frame 3
      // lands at 1e9 / 60 * 3 = 50,000,000 ns.
      NumericUtils.roundToLong(1_000_000_000f / frameRate * encodedFrameCount)
    } else {
      presentationTimeNanoseconds
    }
    this.presentationTimeNanoseconds = internalFrameTime

    GLES20.glClearColor(0f, 0f, 0f, 1f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    // Audio is decoded up to this frame's time so both tracks advance together while frames are
    // being added.
    audioEncoder?.decodeSource(internalFrameTime)
    if (rotation == 0) {
      glProgramShapeDraw.use()
      glProgramShapeDraw.setUniformImage(texture)
      glProgramShapeDraw.blitToViewPort()
    } else {
      // The quad is drawn rotated by the negative of the orientation hint, so the hint given to
      // the muxer cancels this rotation on playback.
      glShape.setShape(MultiRect.obtain(0, 0, 1, 1), 1, 1, -rotation.toFloat())
      with(glShape) {
        enable(glProgramShapeDraw)
        glProgramShapeDraw.setUniformImage(texture)
        draw()
        disable()
      }
    }

    inputSurface.setPresentationTime(this.presentationTimeNanoseconds)

    // The count grows only after the frame is drawn, so the first frame without a given time is
    // placed at zero.
    encodedFrameCount++
    inputSurface.swapBuffers()
  }

  override fun disable() {
    inputSurface.disable()
    viewport.disable()
  }

  override fun enable() {
    inputSurface.enable()
    viewport.enable(true)
  }

  override fun finalizeVideo() {
    // The end of both streams is signalled before release, so the encoders can drain what is left
    // before the muxer stops.
    videoEncoder.signalEndOfInputStream()

    audioEncoder?.signalEndOfInputStream()

    releaseEncoder()
  }

  /**
   * This method release all encoder.
   */
  private fun releaseEncoder() {
    videoEncoder.stop()

    audioEncoder?.stop()

    muxer.release()
    inputSurface.release()
  }

  override fun getFastTrimMode(): Boolean {
    return fastTrimMode
  }

  /**
   * Must call After a new GL Context is set.
   */
  fun onGlContextSwitch() {
    // GL objects belong to the context that created them, so all three are built again for the new
    // context.
    glProgramShapeDraw = GlProgramShapeDraw()
    viewport = GlViewport(0)
    viewport.setSize(width, height)
    glShape = GlRect2()
  }

  companion object {
    private const val DEFAULT_MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC

    /**
     * Interval in seconds between I-frames. I-Frames is a single full frame. Every other frame is "coded"
     * to the difference between the previous frame(s) and the future frame(s).
     * Note: Video recording can require more computation power for more frequent I-Frames
     */
    private const val DEFAULT_INTRA_FRAME_INTERVAL = 2
  }
}
