package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Matrix
import android.opengl.GLES20.GL_LINEAR

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.drawTexture
import ly.img.android.opengl.textures.GlVideoTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.decoder.sound.AudioCompositionPCMData
import ly.img.android.pesdk.backend.decoder.sound.AudioSourcePlayer
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.roundToNextStep
import ly.img.android.pesdk.utils.SingletonReference

/**
 * Render the video composition into one texture
 */
open class RoxVideoCompositionOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor = 1f

    /**
     * Set when the export has to load the video source of the current part again.
     */
    var exportNeedSourceReload = true

    /**
     * True once a composition part has been picked for rendering.
     * The event handlers only act while this is set.
     */
    private var compositionLoaded = false
    private var firstVideoFrameIsAvailable = false

    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val videoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val trimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val editorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val editorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private val videoComposition by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }
    private val editorSaveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }

    /**
     * This Player is used to play the audio of the composition
     * The player is destroyed while the editor is finishing or no video is present
     */
    private val audioSourcePlayer = SingletonReference<AudioSourcePlayer>(
        destroy = { it.release() }
    ) { AudioSourcePlayer(stateHandler, AudioCompositionPCMData(stateHandler), true, true) }

    /**
     * The composited texture
     */
    private val resultTexture by SetupInit {
        // 1x1 placeholder until the first requested size arrives via changeSize.
        GlFrameBufferTexture(1, 1).apply { setBehave(GL_LINEAR) }
    }

    /**
     * Buffer for two video textures
     * With this texture pair we a able to pre-render the next position of the composition and
     * lead a seamless switch between compositions parts.
     */
    private val videoTextureBuffer by SetupInit { Array(2) { VideoPartTexture() } }
    private var currentTextureIndex = 0
        set(value) {
            // Keeps the index in 0..1, so adding one flips between the two buffer slots (1 + 1 = 2
            // becomes 0). With no videos it becomes -1, and doOperation returns before any texture
            // is read.
            field = if (videos.isEmpty()) -1 else value and 1
        }

    /**
     * Last VideoCompositionPart what have been selected as [currentTexture].
     */
    private var currentVideo: CompositionPart? = null

    /**
     * Last VideoCompositionPart what have been selected as [nextTexture]
     */
    private var nextVideo: CompositionPart? = null

    /**
     * Presentation time of the video position which is currently shown including the trim offset
     */
    private var oldPresentationTimeInNano: Long = 0

    // Time of the next Frame to export
    private var nextExportPresentationTimeInNanoseconds = 0L

    // Needed for frame count to handle floating point time offsets perfect
    private var exportedFrames = 0

    /**
     * Lock to avoid to change the source while reading or closing it.
     */
    private var changeSourceLock = ReentrantLock(true)

    /**
     * the current Video texture
     */
    private var currentTexture: VideoPartTexture
        get() = videoTextureBuffer[currentTextureIndex]
        set(value) {
            videoTextureBuffer[currentTextureIndex] = value
        }

    /**
     * the next Video texture
     */
    private var nextTexture: VideoPartTexture
        get() = videoTextureBuffer[(currentTextureIndex + 1) and 0x01]
        set(value) {
            videoTextureBuffer[(currentTextureIndex + 1) and 0x01] = value
        }

    private val videos: List<CompositionPart>
        get() {
            return videoComposition.videos
        }

    private val exportFrameRate: Double
        @Suppress("MemberVisibilityCanBePrivate")
        get() {
            // Only video save settings carry an export rate; anything else falls back to 1 fps.
            val videoEditorSaveSettings = (editorSaveSettings as? VideoEditorSaveSettings) ?: return 1.0
            val exportFrameRate = videoEditorSaveSettings.exportFrameRate
            // -1 means use the source's own frame rate, or 60 fps when it can't be read.
            return if (exportFrameRate != -1) {
                exportFrameRate.toDouble()
            } else {
                loadState.videoSource?.fetchFormatInfo()?.frameRate?.toDouble() ?: 60.0
            }
        }

    // the internal Video position in Nanoseconds
    private val internalPresentationTimeInNano: Long
        get() {
            return if (isInExportMode) {
                // Export time counts from zero, but parts are looked up on the untrimmed timeline,
                // so the trim start is added.
                nextExportPresentationTimeInNanoseconds + trimSettings.startTimeInNanoseconds
            } else {
                videoState.previewPlayTimeInNano
            }
        }
    private val minStartTimeInNano: Long
        get() {
            val selectedPart = videoState.selectedPart
            // A selected part is played on its own timeline, so no composition trim offset
            // applies.
            return if (selectedPart == null) trimSettings.startTimeInNanoseconds else 0L
        }

    private val isInExportMode: Boolean
        get() = editorSaveState.isInExportMode

    /**
     * Makes the texture holding [videoSource] the current one and loads it there if no texture holds it
     */
    private fun setActiveTexture(videoSource: CompositionPart) {
        val oldTexture = currentTexture
        val newTexture = nextTexture

        // Swap slots when the prefetched next texture already holds this part, so a part that was
        // preloaded is shown without loading it again.
        if (oldTexture.source != videoSource && newTexture.source == videoSource) {
            currentTextureIndex += 1
        }

        // Only assign when the part differs, because setting the source loads the video into the
        // texture again.
        if (currentTexture.source != videoSource) {
            currentTexture.source = videoSource
        }
    }

    override fun onRelease() {
        // Read before super.onRelease(), which clears the setup flag.
        val setupDone = isSetupDone
        super.onRelease()
        // Textures and the player were never set up, so there is nothing to release.
        if (!setupDone) return

        try {
            audioSourcePlayer.forceDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            currentTexture.releaseGlContext()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            nextTexture.releaseGlContext()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The GL textures are gone, so the next export has to load its source again.
        exportNeedSourceReload = true
    }

    override fun onOperatorReleased() {
        if (!isSetupDone) return

        try {
            audioSourcePlayer.forceDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            currentTexture.decoderRelease()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            nextTexture.decoderRelease()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Update the AudioState
     * With this method we update the state of the AudioPlayer within its read lock
     */
    private fun updateAudioState(doCreate: Boolean = false) {
        val isFinished = editorShowState.isFinishingNow
        val isEmpty = videos.isEmpty()
        when {
            // The audio player is only created for interactive preview. It is destroyed when the
            // editor finishes or the composition is empty.
            // Reading the value creates the player when none exists yet.
            doCreate && !isHeadlessRendered && !isInExportMode && !isFinished && !isEmpty -> audioSourcePlayer.value
            isFinished || isEmpty -> audioSourcePlayer.forceDestroy()
        }
        // getIfExists reads the player under the reference's lock and never creates one.
        audioSourcePlayer.getIfExists()?.let { player ->
            when {
                videoState.isPlaying && !videoState.inSeekMode && !isInExportMode -> {
                    if (!player.isPlaying) {
                        player.play()
                    }
                }
                // Seeking pauses the player; any other non-playing state stops it.
                videoState.inSeekMode -> {
                    player.pause()
                }
                else -> {
                    player.stop()
                }
            }
        }
    }

    /**
     * Main Operation Method
     * Here we collect the required information about the current video position
     * and its composition part and render the result texture
     */
    override fun doOperation(requested: Requested): GlTexture? {
        // skip this operation without video
        if (videos.isEmpty()) {
            compositionLoaded = false
            return null
        }

        // Holds the same lock as sourceChanged, so the textures can't be cleared while a frame is
        // being picked and drawn.
        return changeSourceLock.withLock {

            // check if the first frame is available.
            if (!firstVideoFrameIsAvailable && currentTexture.videoIsLoaded) {
                firstVideoFrameIsAvailable = true
                videoState.notifyVideoIsReadyToPlay()
                loadState.notifySourcePreloaded()
            }

            /**
             * time offset where the requested frames has to be shown
             */
            var offsetTimeInNano: Long
            when (requested.isPreviewMode) {
                true -> {
                    compositionLoaded = true
                    // A selected part is shown on its own, without switching to another part
                    val selectedPart = videoState.selectedPart
                    // also if we do realtime rendering this position has to be round to
                    // next step.
                    val playTime = internalPresentationTimeInNano.roundToNextStep(1000L)

                    val exactSeekPart = selectedPart
                        ?: videoComposition.getPart(playTime, 0, true, videoState.inSeekMode)
                        ?: return null
                    // Fetch next video from next position
                    val nextVideo = selectedPart
                        ?: videoComposition.getPart(
                            playTime,
                            1,
                            true, // give me the next in any case
                            videoState.inSeekMode
                        ) ?: exactSeekPart

                    // Save passed offset
                    oldPresentationTimeInNano = playTime

                    // Set current texture if changed
                    if (exactSeekPart != this.currentVideo) {
                        setActiveTexture(exactSeekPart)
                        this.currentVideo = exactSeekPart
                    }

                    // now check if the next Texture has to be updated
                    if (exactSeekPart != nextVideo && nextVideo != this.nextVideo) {
                        val nextTexture = nextTexture
                        if (nextTexture.source != nextVideo) nextTexture.source = nextVideo
                        // Prefetch the first frame the next part will need. The result is bounded
                        // by the part's trim start through butMin, so the switch to that part can
                        // be seamless.
                        nextTexture.requestNextFrame(nextVideo.trimStartInNano.butMin(nextVideo.getInternalPresentationTimeInNano(minStartTimeInNano)), false)

                        // on the next frame all Data should be in place
                        this.nextVideo = nextVideo
                    }

                    // calculate the time offset to the currentVideo which we want
                    // receive on
                    offsetTimeInNano = exactSeekPart.getInternalPresentationTimeInNano(playTime)

                    // Update resultFramePresentationTimeInNano
                    videoState.resultFramePresentationTimeInNano = VideoSource.durationSnapToFrame(
                        playTime.minus(
                            minStartTimeInNano // We remove the start trim offset
                        ),
                        exportFrameRate
                    )

                    // requestNextFrame either just read a new texture or wait till the old
                    // texture was completely rendered
                    currentTexture.requestNextFrame(offsetTimeInNano, false)

                    // check if we have to warn the user about a broken video
                    checkIfSourceIsValid()
                }
                false -> {
                    val exactSeekPart = videoComposition.getPart(internalPresentationTimeInNano, 0, false, false)


                    if (exactSeekPart != null) {
                        compositionLoaded = true
                        // we are in the middle of a video part.
                        if (exactSeekPart != this.currentVideo || exportNeedSourceReload) {
                            // if the source has changed load it new to the texture.
                            exportNeedSourceReload = false
                            currentTexture.source = exactSeekPart
                            this.currentVideo = exactSeekPart
                        }

                        offsetTimeInNano = exactSeekPart.getInternalPresentationTimeInNano(internalPresentationTimeInNano)
                        val hasNextVideoFrame = currentTexture.waitForNextFame(offsetTimeInNano - 1L)

                        // set hasNextFrame to false if current frame is the last of the current part
                        videoState.hasNextFrame = hasNextVideoFrame || !exactSeekPart.isLast
                        videoState.resultFramePresentationTimeInNano = nextExportPresentationTimeInNanoseconds
                    } else {
                        // No part covers the export position, so the export has passed the end of
                        // the composition.
                        videoState.hasNextFrame = false
                    }
                }
            }

            // clear and set new result texture size
            resultTexture.changeSize(requested.width, requested.height)

            when {
                // Render the current video frame, unless the preview still waits for the video to load
                !requested.isPreviewMode || currentTexture.videoIsLoaded -> {

                    // create a MultiRect for the requested region
                    val baseRect = MultiRect.obtain(requested.region)

                    // Last Step to do is to apply the Rotation and the Crop with a Transformation
                    val transformation = Transformation.obtain()

                    // Fit the video image into the viewport and correct the crop
                    val rotated = currentTexture.rotation % 180 != 0
                    val matrix = MultiRect.generateCenteredRect(
                        MultiRect.obtain(), // reuse this MultiRect
                        loadState.sourceSize.width.toDouble(),
                        loadState.sourceSize.height.toDouble(),
                        (if (rotated) currentTexture.height else currentTexture.width).toDouble(),
                        (if (rotated) currentTexture.width else currentTexture.height).toDouble()
                    )
                    val scaleX = matrix.width / currentTexture.height
                    val scaleY = matrix.height / currentTexture.width
                    matrix.top = matrix.top + scaleY * currentTexture.cropTop
                    matrix.left = matrix.left + scaleX * currentTexture.cropLeft
                    matrix.right = matrix.right - scaleX * currentTexture.cropRight
                    matrix.bottom = matrix.bottom - scaleY * currentTexture.cropBottom

                    // Scale the video to fill result texture
                    transformation.setRectToRect(editorShowState.imageRectF, matrix, Matrix.ScaleToFit.CENTER)
                    // The rect is pooled and must be handed back once the transformation has been
                    // built from it.
                    matrix.recycle()

                    // Map the requested region with the transformation
                    transformation.mapRect(baseRect)

                    // And recycle this transformation anyway
                    transformation.recycle()

                    // And render into result Texture
                    resultTexture.drawTexture(currentTexture, baseRect, currentTexture.width, currentTexture.height, 0, 0)
                    baseRect.recycle()
                }
                else -> {
                    try {
                        // Remove for the first frame any left artifacts of the last
                        // screen buffer content.
                        resultTexture.startRecord(0, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // stopRecord is in finally, so the draw is closed even if clearing the
                        // buffer throws.
                        resultTexture.stopRecord()
                    }
                }
            }

            flagAsDirty()

            // A size of 1 or less means no real size was requested yet, so no texture is returned.
            if (resultTexture.width > 1 && resultTexture.height > 1) {
                resultTexture
            } else {
                null
            }
        } // changeSourceLock
    }

    private fun checkIfSourceIsValid() {
        currentTexture.source?.let {
            if (currentTexture.videoUnsupported) {
                videoState.notifyVideoIsBroken(it)
            }
        }
    }

    override fun glSetup(): Boolean {
        val old = super.glSetup()
        nextExportPresentationTimeInNanoseconds = videoState.resultFramePresentationTimeInNano
        // Resume the frame counter from the current position, e.g. 2 s at 30 fps gives 60, so the
        // export continues on the same frame grid.
        exportedFrames = VideoSource.durationInNanoToFrame(nextExportPresentationTimeInNanoseconds, exportFrameRate)
        videoState.hasNextFrame = true
        updateAudioState(true)
        return old
    }

    /**
     * Called by events which trigger to start or stop audio playback
     */
    @Suppress("unused")
    @OnEvent(
        "VideoState.SEEK_START",
        "VideoState.SEEK_STOP",
        "VideoState.VIDEO_START",
        "VideoState.VIDEO_STOP",
        "EditorSaveState.EXPORT_START",
        "EditorSaveState.EXPORT_DONE",
        doInitCall = false
    )
    open fun onAudioStateShouldChange() {
        updateAudioState()
    }

    /**
     * Get new frame at export position.
     * The [exportedFrames] are reset when the export starts
     */
    @Suppress("unused")
    @OnEvent(
        "VideoState.REQUEST_NEXT_FRAME",
        doInitCall = false
    )
    open fun onVideoExportRequestNextFrame() {
        if (!compositionLoaded) return

        // Post-increment: frame n is requested at n / fps. At 30 fps, frame 0 maps to 0 ns and
        // frame 1 to about 33_333_333 ns. Deriving each time from the count avoids summing a
        // rounded frame duration.
        nextExportPresentationTimeInNanoseconds = VideoSource.framesDurationInNano(
            exportedFrames++,
            framesPerSecond = exportFrameRate
        )

        flagAsDirty()
    }

    /**
     * After a Export Done wake up Preview system
     */
    @Suppress("unused")
    @OnEvent(
        "EditorSaveState.EXPORT_DONE",
        doInitCall = false,
        triggerDelay = 1000
    )
    open fun onVideoExportDone() {
        if (compositionLoaded && !editorShowState.isFinishingNow) {
            // Runs 1000 ms after EXPORT_DONE. Rewinds the preview to the start and lets it render
            // frames again.
            exportNeedSourceReload = false
            videoState.hasNextFrame = true
            videoState.resultFramePresentationTimeInNano = 0L
            flagAsDirty()
        }
    }

    /**
     * At every start of the export
     */
    @Suppress("unused")
    @OnEvent(
        "EditorSaveState.EXPORT_START",
        doInitCall = false
    )
    open fun onVideoExportStarts() {
        if (!compositionLoaded) return

        exportedFrames = 0
        nextExportPresentationTimeInNanoseconds = 0L
        exportNeedSourceReload = true
        flagAsDirty()
    }

    @Suppress("unused")
    @OnEvent(
        "VideoCompositionSettings.VIDEO_LIST_CHANGED",
        doInitCall = false
    )
    open fun onVideoReorder() {
        updateAudioState(true)
        if (compositionLoaded && !isInExportMode) {
            // A changed part list invalidates the old position, so the preview restarts at zero.
            videoState.seekTimeInNano = 0L
        }
    }

    @Suppress("unused")
    @OnEvent(
        "EditorShowState.RESUME",
        doInitCall = false
    )
    open fun onResumeEditor() {
        if (compositionLoaded && !isInExportMode) {
            // Reload the current frame to be sure
            currentTexture.source = currentTexture.source
            updateAudioState()
        }
    }

    @Suppress("unused")
    @OnEvent(
        "LoadSettings.SOURCE"
    )
    fun sourceChanged() {
        changeSourceLock.withLock {
            currentTexture.clearLoadState()
            nextTexture.clearLoadState()
            firstVideoFrameIsAvailable = false
        }
    }

    /**
     * One of the two buffer slots. Tracks which composition part is loaded into this video
     * texture.
     */
    inner class VideoPartTexture() : GlVideoTexture() {
        private var partSource: CompositionPart? = null

        init {
            setBehave(GL_LINEAR)
        }

        override fun clearLoadState() {
            super.clearLoadState()
            // Clears the part as well, so the next assignment always loads, even for the same
            // part.
            source = null
        }

        var source: CompositionPart?
            get() = partSource?.let { if (it.videoSource == videoSource) it else null }

            set(value) {
                partSource = value
                // A null value only forgets the part and leaves the texture's current video source
                // in place.
                if (value != null) {
                    setSource(value.videoSource)
                }
            }
    }
}
