/*
 * Exports the edited video by building an encoder and then feeding it in chunks. startExport works
 * out the output size, frame rate and bitrate from the settings and the source. It then picks
 * either a direct-copy encoder or a composition encoder and turns on progress reporting.
 * processChunk is called repeatedly until it returns DONE: in fast-trim mode it copies the source
 * frames, and otherwise it renders one cropped tile per call. startChunkBench and
 * interruptChunkBench enable and disable a rendering encoder around each batch, and
 * finishingExport finalizes the file. If fast trim throws IllegalStateException, allowFastTrim is
 * cleared and startExport rebuilds with the composition encoder.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import androidx.annotation.Keep
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.encoder.video.NativeCompositionVideoEncoder
import ly.img.android.pesdk.backend.encoder.video.NativeVideoEncoder
import ly.img.android.pesdk.backend.encoder.video.VideoEncoder
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ThreadUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@Keep
class RoxSaverVideo @Keep constructor(saveOperation: RoxSaveOperation) :
    AbstractRoxSaver(saveOperation) {

    /**
     * Output frame size in pixels. It is set by startExport and used by both the encoder and the
     * bitrate formulas.
     */
    private var exportWidth: Int = ZERO
    private var exportHeight: Int = ZERO
    /**
     * Frames per second, truncated to Int from the configured or source rate.
     */
    private var exportFPS: Int = ZERO
    /**
     * Assigned in startExport; the chunk and finishing methods read it, so they depend on
     * startExport having run first.
     */
    private lateinit var videoEncoder: VideoEncoder
    /**
     * State models are looked up from stateHandler on first access and reused afterwards.
     */
    private val loadState: LoadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val saveState: EditorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private val videoState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val loadSettings: LoadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }
    private val progressState: ProgressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }
    private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val videoSaveSettings: VideoEditorSaveSettings by lazy { stateHandler.getStateModel(VideoEditorSaveSettings::class.java) }
    private val videoCompositionSettings: VideoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }
    /**
     * Once cleared after a fast-trim failure it stays false, so every later startExport builds the
     * composition encoder.
     */
    private var allowFastTrim = true

    /**
     * Last tile rendered by processChunk; it is handed to updatePreviewTexture when a batch is
     * interrupted.
     */
    private var previewTexture: GlTexture? = null
    var progressDuration: Long = 0L
    var progressTime: Long = 0L
    var lasUpdateChangeTime: Long = 0L
    var lasUpdatedProgress = 0f

    @Volatile
    var progressUpdateEnabled: Boolean = false
        set(value) {
            // Only a false-to-true change starts the update loop, so setting true while already
            // true never starts a second loop. Setting false lets the running loop end at its next
            // check.
            if (value && !field) {
                field = true
                doUpdateProgress()
            } else {
                field = value
            }
        }

    /**
     * Each pass posts one block to the main thread, and that block calls this method again. The
     * loop therefore keeps running until progressUpdateEnabled is false when a pass begins.
     */
    private fun doUpdateProgress() {
        if (progressUpdateEnabled) {
            ThreadUtils.postToMainThread {
                val start = trimSettings.startTimeInNanoseconds
                // An unset trim end (zero or below) falls back to the video duration. For example,
                // a trim start of 2 s with no end on a 10 s video gives a duration of 8 s in
                // nanoseconds.
                progressDuration =
                    (trimSettings.endTimeInNanoseconds.takeIf { it > 0 }
                        ?: videoState.durationInNano) - start

                // Clamped with butMin(1) before it is used as the divisor below.
                progressDuration = progressDuration.butMin(1)
                val progress = (progressTime - start).toFloat() / progressDuration
                progressState.setExportProgress(ZERO, progressDuration, progressTime)

                // If progress has not moved since the last pass, lasUpdateChangeTime is compared
                // with the current time to decide whether to stop updates and report the export
                // finished. Any change just records the current time.
                if (lasUpdatedProgress == progress) {
                    if (lasUpdateChangeTime - System.currentTimeMillis() > 5000) {
                        progressUpdateEnabled = false
                        progressState.notifyExportFinish()
                    }
                } else {
                    lasUpdateChangeTime = System.currentTimeMillis()
                }

                doUpdateProgress()
            }
        }
    }

    @Keep
    override fun finishingExport() {
        // Completes the output written by the encoder; called at the end of an export and when the
        // GL context is destroyed mid-export.
        videoEncoder.finalizeVideo()
    }

    @Keep
    override fun interruptChunkBench() {
        // A fast-trim encoder copies frames without rendering, so it is never enabled or disabled
        // around batches.
        if (!videoEncoder.fastTrimMode) {
            videoEncoder.disable()
        }
        // Shows the last rendered frame as the preview, then drops the reference so it is not
        // shown again.
        previewTexture?.let {
            updatePreviewTexture(it)
        }
        previewTexture = null
    }

    override fun onGlContextCreated() {
        super.onGlContextCreated()
        // The GL context can be created before startExport has assigned the encoder. Only the
        // composition encoder has to follow a context switch.
        if (::videoEncoder.isInitialized) {
            val nativeVideoEncoder = videoEncoder as? NativeCompositionVideoEncoder ?: return
            nativeVideoEncoder.onGlContextSwitch()
        }
    }

    override fun onGlContextDestroyed() {
        // If the context goes away during an export, progress is stopped, the finish is reported
        // and what was encoded so far is finalized.
        if (progressUpdateEnabled) {
            progressUpdateEnabled = false
            progressState.notifyExportFinish()
            finishingExport()
        }
    }

    @Keep
    override fun processChunk(iterationStep: Int): ProcessResult {
        val start = trimSettings.startTimeInNanoseconds
        when {
            // All remaining frames are copied in this one call. Each non-negative return value is
            // a frame time, and a negative value ends the copy.
            videoEncoder.fastTrimMode -> {
                try {
                    while (true) {
                        val time = videoEncoder.copyRemainingFramesFromSource()
                        if (time >= 0L) {
                            progressTime = time - start
                            continue
                        }
                        break
                    }
                } catch (ex: IllegalStateException) {
                    allowFastTrim = false
                    startExport()
                    return ProcessResult.PROCESSING
                }
                return ProcessResult.DONE
            }
            videoState.hasNextFrame -> {
                // Rendering path: one frame of the current crop region per call.
                val region = showState.obtainCropRegion()
                val texture = requestTile(region)
                region.recycle()

                // No tile yet, so the frame is left unconsumed and retried on the next call.
                if (texture == null) {
                    return ProcessResult.INIT_PHASE
                }

                previewTexture = texture
                progressTime = videoState.resultFramePresentationTimeInNano
                videoEncoder.addFrame(texture)
                // Requested only after the current frame is handed to the encoder, so the next
                // frame cannot replace it first.
                videoState.wantNextFrame()
                return ProcessResult.PROCESSING
            }
            else -> {
                // No frames left: stops the progress loop and reports completion.
                progressUpdateEnabled = false
                return ProcessResult.DONE
            }
        }
    }

    @Keep
    override fun startChunkBench() {
        if (!videoEncoder.fastTrimMode) {
            videoEncoder.enable()
        }
    }

    @Keep
    override fun startExport() {
        // Base size priority: the fixed aspect size, then the crop region when exportSize is zero,
        // then exportSize.
        if (transformSettings.aspectConfig.isHasFixedSize) {
            exportWidth = transformSettings.aspectConfig.cropWidth
            exportHeight = transformSettings.aspectConfig.cropHeight
        } else if (videoSaveSettings.exportSize.isZero) {
            val imageRegion = showState.obtainCropRegion()
            exportWidth = imageRegion.width.roundToInt()
            exportHeight = imageRegion.height.roundToInt()
            imageRegion.recycle()
        } else {
            exportWidth = videoSaveSettings.exportSize.width
            exportHeight = videoSaveSettings.exportSize.height
        }

        // A limit with width above 1 overrides the base size, keeping the crop region's ratio.
        // Example: a 1920x1080 region with a 1280x720 limit has ratio 1.777…. The width is capped
        // to 1280, and the height becomes 1280 / 1.777… = 720, which does not exceed 720, so
        // 1280x720 is kept.
        val sizeLimit = videoSaveSettings.exportSizeLimit
        if (sizeLimit.width > 1) {
            val imageRegion = showState.obtainCropRegion()
            val ratio = imageRegion.width / imageRegion.height

            if (imageRegion.width > imageRegion.height) {
                exportWidth = (imageRegion.width.roundToInt()).butMax(sizeLimit.width)
                exportHeight = (exportWidth / ratio).roundToInt()

                if (exportHeight > sizeLimit.height) {
                    exportHeight = sizeLimit.height
                    exportWidth = (exportHeight * ratio).roundToInt()
                }
            } else {
                // For portrait regions the limit's width caps the height and its height caps the
                // width. The limit therefore acts as long side by short side.
                exportHeight = (imageRegion.height.roundToInt()).butMax(sizeLimit.width)
                exportWidth = (exportHeight * ratio).roundToInt()

                if (exportWidth > sizeLimit.height) {
                    exportWidth = sizeLimit.height
                    exportHeight = (exportWidth / ratio).roundToInt()
                }
            }

            imageRegion.recycle()
        }

        // Uses the configured rate unless it is -1, then the source format's rate, then 60. The
        // result is truncated, so 29.97 becomes 29.
        exportFPS = (
                videoSaveSettings.exportFrameRate.takeIf { it != -1 } ?: (loadState.videoSource?.fetchFormatInfo()?.frameRate
                        ?: 60.0)
                ).toInt()

        try {
            val videos = videoCompositionSettings.videos
            val outputUri = saveState.outputUri
                ?: throw RuntimeException("SaveState outputUri must be set")

            val start = trimSettings.startTimeInNanoseconds
            // The end falls back from the trim end, to the video duration, to the last clip's
            // global end, taking the first value above zero.
            val end = trimSettings.endTimeInNanoseconds.takeIf { it > 0 }
                ?: videoState.durationInNano.takeIf { it > 0 }
                ?: videos.last().globalEndInNano

            // Bitrate priority: bitsPerPixel × width × height × fps, then a positive bitRate, then
            // the source bitrate scaled to the export size and rate. The last fallback is 0.08
            // bits per pixel per frame; for example, 1280 × 0.08 × 720 × 30 = 2,211,840.
            val bitRate =
                videoSaveSettings.bitsPerPixel?.let { (it * exportWidth * exportHeight * exportFPS).roundToInt() }
                    ?: videoSaveSettings.bitRate.takeIf { it > 0 }
                    ?: (videos.firstOrNull()?.videoSource?.let { videoSource ->
                        val bitrate = videoSource.fetchBitrate()
                        val formatInfo = videoSource.fetchFormatInfo()
                        val sourceBitrate = if (bitrate > 0 && formatInfo != null) {
                            ((((bitrate / formatInfo.size.pixelCount) / formatInfo.frameRate) * exportWidth * exportHeight * exportFPS).roundToInt()).takeIf { it > 0 }
                        } else {
                            null
                        }
                        sourceBitrate
                    })
                    ?: ((exportWidth * 0.08f * exportHeight * exportFPS).roundToInt())

            val exportFormat = saveState.determineExportFormat().mimeType
            val iFrameIntervalInSeconds = videoSaveSettings.iFrameIntervalInSeconds
            val isEmptyVideo = loadState.videoSource?.sourceType == VideoSource.SOURCE_TYPE.EMPTY
            // Direct copy needs fast trim to be allowed by the settings and not to have failed
            // already. It also needs no edit operations and a source that is not the empty type.
            val copyDirectly =
                allowFastTrim && // fast trim has not failed before
                        videoSaveSettings.allowFastTrim && // is allowed to use fast trim
                        !saveState.hasOperations(videoSaveSettings.allowFastTrim) && isEmptyVideo.not()

            // Direct copy is used only for a single clip, and its range is the overlap of the trim
            // range with that clip's own trim range.
            videoEncoder = if (videos.size == 1 && copyDirectly) {
                NativeVideoEncoder(
                    videos[0].videoSource,
                    outputUri,
                    loadState.videoSource?.fetchFormatInfo()?.rotation ?: 0,
                    exportWidth,
                    exportHeight,
                    exportFPS,
                    bitRate,
                    exportFormat,
                    startTimeInNanoseconds = max(start, videos[0].trimStartInNano),
                    endTimeInNanoseconds = min(end, videos[0].trimEndInNano),
                    iFrameIntervalInSeconds = iFrameIntervalInSeconds,
                    fastTrimMode = copyDirectly,
                    muted = trimSettings.isMuted,
                    allowOrientationMatrixMetadata = videoSaveSettings.allowOrientationMatrixMetadata
                )
            } else {
                NativeCompositionVideoEncoder(
                    stateHandler,
                    outputUri,
                    exportWidth,
                    exportHeight,
                    exportFPS,
                    bitRate,
                    exportFormat,
                    startAtNanosecond = start,
                    endAtNanosecond = end,
                    iFrameIntervalInSeconds = iFrameIntervalInSeconds,
                    exportMuted = trimSettings.isMuted,
                    allowMetaTagRotation = videoSaveSettings.allowOrientationMatrixMetadata
                )
            }
        } catch (ex: IllegalStateException) {
            // Retries once with fast trim disabled; a failure on the retry is rethrown to the
            // caller.
            if (allowFastTrim) {
                allowFastTrim = false
                startExport()
            } else {
                throw ex
            }
        }
        // Progress reporting starts only once the encoder exists, because the loop reads state
        // that export sets up.
        progressUpdateEnabled = true
    }

    companion object {
        /**
         * Used as the zero start for the size fields and as the start offset passed in export
         * progress.
         */
        const val ZERO = 0

        /** Reading this field loads this class, so a missing video export surfaces at the caller. */
        @JvmField
        val classLoadMarker: Boolean = true
    }
}
