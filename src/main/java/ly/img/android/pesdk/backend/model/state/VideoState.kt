package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.CompositionPartUpdateListener
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ImpulseNanosecondClock

open class VideoState : ImglyState(), CompositionPartUpdateListener {

    @ImglyEvents
    object Event {
        private const val CLASS = "VideoState"

        /**
         * Event names are prefixed with the class name so they stay distinct from other states'
         * events.
         */
        const val REQUEST_NEXT_FRAME = "$CLASS.REQUEST_NEXT_FRAME"
        const val REQUEST_SEEK = "$CLASS.REQUEST_SEEK"
        const val PRESENTATION_TIME = "$CLASS.PRESENTATION_TIME"

        const val VIDEO_SELECTED = "$CLASS.VIDEO_SELECTED"

        const val VIDEO_START = "$CLASS.VIDEO_START"
        const val VIDEO_READY = "$CLASS.VIDEO_READY"
        const val VIDEO_BROKEN = "$CLASS.VIDEO_BROKEN"
        /** Is called if the Base video broken, and no Video can be played at all */
        const val SOURCE_VIDEO_BROKEN = "$CLASS.SOURCE_VIDEO_BROKEN"
        const val VIDEO_STOP = "$CLASS.VIDEO_STOP"

        const val SEEK_START = "$CLASS.SEEK_START"
        const val SEEK_STOP = "$CLASS.SEEK_STOP"
    }

    /**
     * This state defines the start and end time of the trim settings
     */
    private val trimSettings: TrimSettings by lazy { getStateModel(TrimSettings::class.java) }

    /**
     * The timer to deliver the current play time of the video.
     */
    private val previewPlayTimer = ImpulseNanosecondClock()
    /**
     * The temporary range set from a selected part; maxTimeInNano <= 0 means no temporary range is
     * active.
     */
    private var minTimeInNano: Long = 0
    private var maxTimeInNano: Long = 0


    /**
     * inSeekMode is set while a a temporary change of the time must be set by the video panel.
     * After the change inSeekMode must be reset to avoid jumping to a false time.
     *
     * @see .startSeek
     */
    var inSeekMode = false
        private set

    /**
     * inTrimMode is in addition of a seek mode set while the trim panel changes the time.
     */
    var inTrimMode = false
        private set

    /**
     * Set the actual time the resulted frame has been recorded / to be seen
     *
     * @param time recorded frame time in nanoseconds
     */
    var resultFramePresentationTimeInNano: Long = 0L
        set(time) {
            // Dispatches PRESENTATION_TIME only on a real change, so repeated equal times raise no
            // event.
            if (field != time) {
                field = time
                dispatchEvent(Event.PRESENTATION_TIME)
            }
        }

    val presentationTimeInNanoseconds: Long
        get() = resultFramePresentationTimeInNano

    /**
     * Indicates if the video is running and playing
     */
    private var playRequested = true

    /**
     * Should be true if the video is currently waiting for the audio-buffer
     */
    var waitForAudioBuffer = false
        set(value) {
            field = value
            updatePreviewPlayTimerState()
        }

    var selectedPart: CompositionPart? = null
        set(part) {
            if (field != part) {
                // Detaches from the old part first, so it stops sending trim updates once replaced.
                field?.removeListener(this)
                field = part
                if (part != null) {
                    part.addListener(this)
                    // Applies the new part's range to the timer before the timer position is
                    // moved.
                    onCompositionPartTrimUpdated(part)
                    // While playing, the timer goes to 0; while paused, it jumps to the part's
                    // global start.
                    if (previewPlayTimer.running) {
                        previewPlayTimer.update(0)
                    } else {
                        previewPlayTimer.update(part.globalStartInNano)
                    }
                } else {
                    // With no part selected, the timer falls back to the trim start and end range.
                    disableTemporaryRange()
                    previewPlayTimer.update(0)
                }
                dispatchEvent(Event.VIDEO_SELECTED)
            }
        }

    /**
     * Returns true, if the video is playing and not waiting for the audio-buffer
     */
    val isPlaying: Boolean
        get() = playRequested && !waitForAudioBuffer

    /**
     * Should be set on request. if the frames of the video are ready to be seen
     */
    var videoNotReady = true
        private set

    /**
     * A video is ready to proceed
     */
    fun notifyVideoIsReadyToPlay() {
        // Only the first ready notification rewinds the preview to 0; later ones just redispatch
        // VIDEO_READY.
        if (videoNotReady) {
            videoNotReady = false
            updatePreviewTime(0)
        }
        dispatchEvent(Event.VIDEO_READY)
    }

    /**
     * The video is broken and can't proceed;
     * it cold be that decoding is not possible of this video.
     */
    fun notifyVideoIsBroken(video: CompositionPart) {
        // A broken source video marks decoding as unsupported and raises SOURCE_VIDEO_BROKEN
        // instead of VIDEO_BROKEN.
        if (loadState.videoSource == video.videoSource) {
            loadState.notifyVideoDecodingIsUnsupported()
            dispatchEvent(Event.SOURCE_VIDEO_BROKEN)
            return
        }
        dispatchEvent(Event.VIDEO_BROKEN)
    }

    override fun onCompositionPartTrimUpdated(part: CompositionPart) {
        // Ignores updates while no part is selected.
        val selected = selectedPart ?: return
        enableTemporaryRange(selected.globalStartInNano, selected.globalEndInNano)
    }

    /**
     * If no videoDuration is given, will return the source duration
     *
     * @return the videoDuration
     */
    var durationInNano: Long = -1L
        get() {
            // -1 means "unknown", so the source duration is fetched lazily and stays -1 if no
            // format info is available.
            if (field == -1L) {
                field = loadState.videoSource?.fetchFormatInfo()?.durationInNano ?: -1L
            }
            return field
        }

    val durationInNanoseconds: Long
        get() = durationInNano

    private fun disableTemporaryRange() {
        minTimeInNano = 0
        // -1 makes onVideoTrimLengthChanges apply the trim range again.
        maxTimeInNano = -1
        previewPlayTimer.setRange(trimSettings.startTimeInNanoseconds, trimSettings
                .endTimeInNanoseconds)
    }

    private fun enableTemporaryRange(minTimeInNanoseconds: Long, maxTimeInNanoseconds: Long) {
        minTimeInNano = minTimeInNanoseconds
        maxTimeInNano = maxTimeInNanoseconds
        previewPlayTimer.setRange(minTimeInNanoseconds, maxTimeInNanoseconds)
    }

    private val loadState: LoadState by lazy { getStateModel(LoadState::class.java) }

    /**
     * Indicates if a next frame is available
     */
    @Volatile
    var hasNextFrame = true

    /**
     * Seek to the given time;
     * This time will be set right after the video is ready to present / next frame needed.
     */
    var seekTimeInNano: Long = -1L
        set(value) {
            field = value
            // Moves the timer at once, before listeners of REQUEST_SEEK run.
            previewPlayTimer.update(value)
            dispatchEvent(Event.REQUEST_SEEK)
        }

    /**
     * Seek to the given time;
     * This time will be set right after the video is ready to present / next frame needed.
     */
    var seekTimeInNanoseconds: Long
        get() = seekTimeInNano
        set(seekTime) {
            seekTimeInNano = seekTime
        }

    /**
     * Starts the preview timer while playing and not seeking, otherwise pauses it.
     */
    private fun updatePreviewPlayTimerState() {
        // The timer only runs while playing, not waiting for audio, and not seeking.
        if (isPlaying && !inSeekMode) {
            previewPlayTimer.start()
        } else {
            previewPlayTimer.pause()
        }
    }

    /**
     * Returns the time resulted new frame
     *
     * @return the presentation time in nanoseconds
     */
    val framePresentationTimeInNano: Long
        get() {
            // The result time is relative to the trim start; adding the start gives a time in
            // source coordinates, e.g. 1 s after a trim start of 3 s gives 4 s.
            return resultFramePresentationTimeInNano + trimSettings.startTimeInNanoseconds
        }

    val previewPlayTimeInNano: Long
        get() {
            return previewPlayTimer.time
        }

    /**
     * Post an OnEvent that the Video should start.
     */
    open fun startVideo() {
        playRequested = true
        updatePreviewPlayTimerState()
        dispatchEvent(Event.VIDEO_START)
    }

    /**
     * Post an OnEvent that the Video should stop.
     * [ATTENTION] This does only cause the video to stop.
     * Adding/ dispatching a [.Event.REQUEST_SEEK]
     * after this will NOT resume the video.
     */
    open fun stopVideo() {
        playRequested = false
        updatePreviewPlayTimerState()
        dispatchEvent(Event.VIDEO_STOP)
    }

    /**
     * Enters the seek mode.
     *
     * @param pauseVideo True if the video get paused
     * @param isTrim  True if the seek is caused by trimming
     */
    @JvmOverloads
    open fun startSeek(pauseVideo: Boolean = true, isTrim: Boolean = false) {
        // Without pauseVideo only the timer is paused; playRequested stays true, so stopSeek
        // resumes playback.
        if (isPlaying) {
            if (pauseVideo) {
                stopVideo()
            } else {
                previewPlayTimer.pause()
            }
        }
        inSeekMode = true
        inTrimMode = isTrim
        dispatchEvent(Event.SEEK_START)
    }

    open fun stopSeek() {
        inSeekMode = false
        inTrimMode = false
        // Restarts the timer if playback was still requested when seeking began.
        updatePreviewPlayTimerState()
        dispatchEvent(Event.SEEK_STOP)
    }

    /**
     * Post an OnEvent that the force the core to render the next frame.
     */
    open fun wantNextFrame() {
        dispatchEvent(Event.REQUEST_NEXT_FRAME)
    }

    @JvmOverloads
    fun updatePreviewTime(time: Long, playing: Boolean = isPlaying) {
        if (playing) {
            previewPlayTimer.start(time)
        } else {
            previewPlayTimer.pause(time)
        }
    }

    @OnEvent("TrimSettings.START_TIME", "TrimSettings.END_TIME", "TrimSettings.MIN_TIME", "TrimSettings.MAX_TIME", "LoadState.SOURCE_INFO")
    fun onVideoTrimLengthChanges() {
        // Trim changes only reach the timer while no part's temporary range is active.
        if (maxTimeInNano <= 0) {
            previewPlayTimer.setRange(trimSettings.startTimeInNanoseconds, trimSettings
                    .endTimeInNanoseconds)
        }
    }

    @OnEvent("LoadSettings.SOURCE")
    fun onSourceChanged() {
        // Resetting to -1 makes the next read fetch the new source duration.
        durationInNano = -1
        selectedPart = null
    }

    @OnEvent("EditorSaveState.EXPORT_START")
    public fun onStartExport() {
        // Export renders from the beginning, so the preview time and presentation time both go
        // back to 0.
        updatePreviewTime(0)
        hasNextFrame = true
        resultFramePresentationTimeInNano = 0
    }

}
