/*
 * This is a tool panel for trimming video: it binds the trim slider, play/pause toggle and time
 * labels when attached, and refreshes them through @OnEvent handlers. The toggle starts or stops
 * playback through VideoState. The labels show the playback position and the trimmed length, and
 * are recalculated whenever the presentation time or either trim bound changes. The panel slides
 * in from below and slides back out, fading as it moves, and its TrimSettings changes are recorded
 * as history.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.Keep
import kotlin.math.floor
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.ui.widgets.TrimSlider
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

open class VideoTrimToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
  private var trimSlider: TrimSlider? = null
  private var playPauseToggle: ToggleButton? = null
  private var durationTextView: TextView? = null
  private var currentTimeTextView: TextView? = null

  private val videoState = stateHandler.get(VideoState::class.java)
  private val trimSettings = stateHandler.get(TrimSettings::class.java)

  /**
   * Only TrimSettings is reported as history-tracked, so these changes take part in the history.
   */
  override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(TrimSettings::class.java)

  final override fun feature(): Feature = Feature.TRIM

  override fun getLayoutResource(): Int = LAYOUT

  override fun onAttached(context: Context, panelView: View) {
    super.onAttached(context, panelView)
    durationTextView = panelView.findViewById(R.id.duration)
    currentTimeTextView = panelView.findViewById(R.id.currentTime)
    trimSlider = panelView.findViewById(R.id.trimSlider)
    playPauseToggle = panelView.findViewById(R.id.playPauseToggle)
    // The click flips the playback state; updatePlayState then sets the toggle's checked state
    // from the VIDEO_START or VIDEO_STOP event.
    playPauseToggle?.setOnClickListener { _ ->
      if (videoState.isPlaying) {
        videoState.stopVideo()
      } else {
        videoState.startVideo()
      }
    }
  }

  /**
   * No teardown is done here, so the view references stay set after detaching.
   */
  override fun onDetached() {}

  @Suppress("unused")
  @OnEvent(doInitCall = false, value = arrayOf("LoadState.SOURCE_INFO"))
  fun onSourceInfoAvailable() {
    trimSlider?.resetTimeView()
  }

  @Suppress("unused")
  @OnEvent("VideoState.VIDEO_START", "VideoState.VIDEO_STOP")
  fun updatePlayState() {
    val playPauseToggle = playPauseToggle ?: return
    // The toggle is checked while the video is stopped and unchecked while it plays.
    playPauseToggle.isChecked = !videoState.isPlaying
  }

  override fun createShowAnimator(panelView: View): Animator {
    val fadeIn = ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f)
    // Starting at the panel's own height puts it just below its resting place, so it slides up
    // into view.
    val translateUp = ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(fadeIn, translateUp)
    animatorSet.addListener(SetHardwareAnimatedViews(panelView))
    animatorSet.duration =
        if (stateHandler.get(UiStateMenu::class).singleToolId == TOOL_ID) 0 else 300L
    return animatorSet
  }

  override fun createExitAnimator(panelView: View): Animator {
    val fadeOut = ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f)
    val translateDown = ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(fadeOut, translateDown)
    animatorSet.addListener(SetHardwareAnimatedViews(panelView))
    animatorSet.duration = 300L
    return animatorSet
  }

  @Suppress("unused")
  @OnEvent(
      "VideoState.PRESENTATION_TIME",
      "TrimSettings.START_TIME",
      "TrimSettings.END_TIME"
  )
  fun updateTimeViews() {
    val currentTimeInNano = videoState.resultFramePresentationTimeInNano
        .butMin(0L)
    // A negative end time is used here to mean no end bound, so the full video duration is taken
    // instead.
    val endTimeNano: Long =
        if (trimSettings.endTimeInNanoseconds < 0) videoState.durationInNano else trimSettings.endTimeInNanoseconds
    val durationInNano =
        (endTimeNano - trimSettings.startTimeInNanoseconds)
            .butMin(0L)

    currentTimeTextView?.let {
      // Nanoseconds are truncated to whole seconds, e.g. 125.7e9 ns gives 125 s, which splits into
      // min 2 and 5 remaining seconds.
      val seconds = (currentTimeInNano / 1e9).toLong().toFloat()
      val min = floor(seconds / 60).toLong()
      it.text = it.resources.getString(R.string.vesdk_trim_current_time, min, (seconds - min * 60f).toLong())
    }

    durationTextView?.let {
      // The same split is used for the trimmed length, e.g. start 10e9 and end 75e9 give 65 s,
      // shown as 1 minute and 5 seconds.
      val seconds = (durationInNano / 1e9).toLong().toFloat()
      val min = floor(seconds / 60).toLong()
      it.text = it.resources.getString(R.string.vesdk_trim_duration, min, (seconds - min * 60f).toLong())
    }
  }

  companion object {
    const val TOOL_ID = "imgly_tool_trim"
    private val LAYOUT = R.layout.imgly_panel_tool_video_trim
  }
}
