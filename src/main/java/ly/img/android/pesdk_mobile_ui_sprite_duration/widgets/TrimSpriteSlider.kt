/*
 * Connects the generic trim slider to the start and end times of the currently selected sprite
 * layer and keeps them inside the video's trimmed range. Each state model is fetched from the
 * state handler on first use. The slider's getter and setter lambdas read and write the sprite
 * layer, seek the video preview, and clamp every value against TrimSettings. With no sprite layer
 * selected, the getters fall back to the trim range and the setters change nothing. Time labels
 * are shown relative to the trim start.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.widgets

import android.content.Context
import android.util.AttributeSet

import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.ui.widgets.TrimSlider
import ly.img.android.pesdk.utils.clamp

/**
 * This widget is for changing the start time and the end time of the selected sprite layer
 * within the trimmed part of the video.
 */
open class TrimSpriteSlider(context: Context, set: AttributeSet?) : TrimSlider(context, set, 0) {

    /**
     * Each state model is looked up on first access and then reused by the property getters below.
     */
    private val layerListSettingsState = lazy {
        stateHandler.getStateModel(LayerListSettings::class.java)
    }
    private val trimSettingsState = lazy {
        stateHandler.getStateModel(TrimSettings::class.java)
    }
    private val videoStateHolder = lazy {
        stateHandler.getStateModel(VideoState::class.java)
    }

    private val layerSettings: LayerListSettings
        get() = layerListSettingsState.value

    /**
     * Null when the selected layer is not a SpriteLayerSettings; the setters then do nothing,
     * because they run through a safe call.
     */
    private val spriteTrimSettings: SpriteLayerSettings?
        get() = layerSettings.selected as? SpriteLayerSettings

    private val trimSettings: TrimSettings
        get() = trimSettingsState.value

    private val videoState: VideoState
        get() = videoStateHolder.value

    init {
        // Limits are applied by the callbacks below
        checkLimits = false

        themeReader
                .setDefaultValue(
                        R.styleable.TrimSlider_autoZoomEnabled to false,
                        R.styleable.TrimSlider_pauseWhenSeeking to true,
                        R.styleable.TrimSlider_drawInsideSelectedArea to true,
                        R.styleable.TrimSlider_drawOutsideSelectedArea to false
                )

        // The visible window is the trimmed part of the video, read once during construction.
        minVisibleTimeInNano = trimSettings.startTimeInNanoseconds
        maxVisibleTimeInNano = trimSettings.endTimeInNanoseconds

        // A missing sprite start counts as 0 and is raised to the trim start, so the handle never
        // sits before the trimmed part.
        getStartTimeInNanoseconds = {
            (spriteTrimSettings?.startTimeInNano ?: 0L)
                    .butMin(trimSettings.startTimeInNanoseconds)
        }
        setStartTimeInNanoseconds = { time ->
            spriteTrimSettings?.apply {
                // The time is shifted back by one frame minus 1 ns, the reverse of the seek
                // offset. The upper bound keeps the start at least one second before the slider
                // end: trim 0–10 s with end 5 s gives max 4 s.
                startTimeInNano = clamp(
                        value = time - this@TrimSpriteSlider.singleFrameDuration + 1,
                        min = this@TrimSpriteSlider.trimSettings.startTimeInNanoseconds,
                        max = this@TrimSpriteSlider.trimSettings.endTimeInNanoseconds.butMax(
                                // keep at least one second before the end
                                (this@TrimSpriteSlider.endTimeInNanoseconds - 1_000_000_000L).butMin(0)
                        )
                )
            }
        }
        getCurrentTimeInNanoseconds = {
            videoState.previewPlayTimeInNano
        }
        // Returns the clamped time to the slider. The seek, however, uses the unclamped time,
        // mapped to global time when a video is selected, plus one frame minus 1 ns.
        setCurrentTimeInNanoseconds = { time ->
            val clampTime = clamp(
                    value = time,
                    min = trimSettings.startTimeInNanoseconds,
                    max = trimSettings.endTimeInNanoseconds
            )

            videoState.seekTimeInNano =
                    (getSelectedVideo()?.getGlobalPresentationTimeInNano(time) ?: time) + singleFrameDuration - 1
            clampTime
        }
        // A negative or missing sprite end means the sprite lasts until the trim end.
        getEndTimeInNanoseconds = {
            val endTimeInNanoseconds = (spriteTrimSettings?.endTimeInNano
                    ?: -1L)
            if (endTimeInNanoseconds < 0L) {
                trimSettings.endTimeInNanoseconds
            } else {
                endTimeInNanoseconds.butMax(trimSettings.endTimeInNanoseconds)
            }
        }
        // Moves the sprite while keeping its length. For example, with trim 0–10 s, a duration of
        // 3 s and a start of 9 s, the start clamps to 7 s and the end becomes 10 s.
        setStartAndDuration = { startTime, duration ->
            spriteTrimSettings?.apply {
                val startNanos = clamp(
                        value = startTime,
                        min = this@TrimSpriteSlider.trimSettings.startTimeInNanoseconds,
                        max = this@TrimSpriteSlider.trimSettings.endTimeInNanoseconds - duration
                )
                this.startTimeInNano = startNanos
                this.endTimeInNano = startNanos + duration
            }
        }
        setEndTimeInNanoseconds = { endTime ->
            spriteTrimSettings?.apply {
                // The lower bound is the later of the trim start and the slider start, so the end
                // cannot fall before the start.
                endTimeInNano = clamp(
                        value = endTime,
                        min = this@TrimSpriteSlider.trimSettings.startTimeInNanoseconds.butMin(this@TrimSpriteSlider.startTimeInNanoseconds),
                        max = this@TrimSpriteSlider.trimSettings.endTimeInNanoseconds
                )
            }

        }
        onSeekDone = {
            spriteTrimSettings?.apply {
                // After the end handle is released, the preview seeks to 1 ns before the sprite
                // end.
                if (it == TrimSlider.DraggedThump.END) {
                    this@TrimSpriteSlider.videoState.seekTimeInNano =
                            endTimeInNano - 1
                }
            }
        }

    }

    /**
     * For example, with a trim start of 2 s, a time of 5 s is labelled as 3 s.
     */
    final override fun convertTimeToText(time: Long): String =
            super.convertTimeToText(time - trimSettings.startTimeInNanoseconds)

}
