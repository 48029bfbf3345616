/*
 * A tool panel that pauses the video while it is open, shows the quick options from
 * UiConfigSpriteDuration, and routes taps to play/pause, undo or redo. preAttach looks up the trim
 * slider. onAttached records whether the video was playing, stops it, and binds the list adapter;
 * onDetached restarts playback only if it had been running. Timing changes to sprite layers, trim
 * and video composition are saved into local history for LayerListSettings. History and playback
 * events refresh which options are enabled, and the slider controls are enabled only while the
 * video is stopped.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import kr.zalnobex.me.idus.R

import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews
import ly.img.android.pesdk_mobile_ui_sprite_duration.model.state.UiConfigSpriteDuration
import ly.img.android.pesdk_mobile_ui_sprite_duration.widgets.TrimSpriteSlider

@Keep
open class SpriteDurationToolPanel @Keep constructor(
    stateHandler: StateHandler
) : AbstractToolPanel(stateHandler) {
    /**
     * Stays null if the layout has no trimSlider view, which is why every use goes through a safe
     * call.
     */
    private var trimView: TrimSpriteSlider? = null
    private val videoState: VideoState = stateHandler[VideoState::class]
    private val uiConfig: UiConfigSpriteDuration = stateHandler[UiConfigSpriteDuration::class]
    private var quickListAdapter = DataSourceListAdapter()

    /**
     * Set in onAttached and read in onDetached to decide whether playback is restored.
     */
    var videoWasInitiallyPlayed = false

    override fun getLayoutResource(): Int = LAYOUT

    /**
     * This level is the one used for the hasUndoState and hasRedoState checks in onMenuChanged.
     */
    override fun getHistoryLevel(): Int = -2

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        // Must be read before stopVideo, otherwise it would always be false.
        videoWasInitiallyPlayed = videoState.isPlaying
        videoState.stopVideo()
        // If the list view is missing, the adapter gets no data and no listener, and onMenuChanged
        // then finds null data and does nothing.
        panelView.findViewById<HorizontalListView>(R.id.quickOptionList)?.let {
            quickListAdapter.data = createQuickOptionList()
            quickListAdapter.setOnItemClickListener { item: DataSourceInterface -> onQuickOptionClick(item) }
            it.adapter = quickListAdapter
        }
    }

    /** Quick option tap (play/pause, undo, redo); also reached through app.camera.handlers.PagingSupport. */
    fun onQuickOptionClick(item: DataSourceInterface) {
        // Items that are not OptionItem map to -1, which matches no branch, so the tap is ignored.
        when ((item as? OptionItem)?.id ?: -1) {
            OPTION_PLAY_PAUSE -> {
                if (videoState.isPlaying) videoState.stopVideo() else videoState.startVideo()
                // The state is read after toggling. For example, a tap while playing stops the
                // video, isPlaying becomes false, and the controls are enabled.
                trimView?.setControlsEnabled(!videoState.isPlaying)
            }
            OPTION_UNDO -> undoLocalState()
            OPTION_REDO -> redoLocalState()
        }
    }

    /**
     * Unchecked cast of the stored list; if the stored value is null, the result is null.
     */
    open fun createQuickOptionList(): ArrayList<OptionItem>? {
        @Suppress("UNCHECKED_CAST")
        return uiConfig.quickOptionListTrimView as ArrayList<OptionItem>?
    }

    override fun onDetachPrevented(isCancel: Boolean?) {
        super.onDetachPrevented(isCancel)
        // After a detach is prevented, the menu state is told that close was clicked.
        stateHandler[UiStateMenu::class].notifyCloseClicked()
    }

    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        trimView = view.findViewById<TrimSpriteSlider>(R.id.trimSlider).also {
            // Sets true as the default for the slider's advanced information mode attribute.
            it?.themeReader?.setDefaultValue(
                ly.img.android.pesdk.ui.video_trim.R.styleable.TrimSlider_advancedInformationMode, true)
        }
    }

    override fun onDetached() {
        if (videoWasInitiallyPlayed) videoState.startVideo()
    }

    /**
     * Fades alpha from 0 to 1 while sliding up from the panel's height to 0 over 300 ms. The
     * height is read when the animator is built, so a view with zero height only fades.
     */
    override fun createShowAnimator(panelView: View): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f))

        addListener(SetHardwareAnimatedViews(panelView))
        duration = 300
    }

    /**
     * Mirror of the show animation: fades out while sliding down by the panel's height.
     */
    override fun createExitAnimator(panelView: View): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat()))

        addListener(SetHardwareAnimatedViews(panelView))
        duration = 300
    }


    override fun getHistorySettings(): Array<Class<LayerListSettings>> {
        return arrayOf(LayerListSettings::class.java)
    }

    /**
     * Save the current state in the local history
     */
    @OnEvent(value = [
        "SpriteLayer.START_TIME",
        "SpriteLayer.END_TIME",
        "TrimSettings.START_TIME",
        "TrimSettings.END_TIME",
        "VideoCompositionSettings.VIDEO_START_TIME",
        "VideoCompositionSettings.VIDEO_LIST_CHANGED"
    ], ignoreReverts = true, doInitCall = false, triggerDelay = 100)
    /**
     * triggerDelay 100 groups changes that come in quick succession, doInitCall false skips a save
     * on registration, and ignoreReverts keeps undo/redo reverts from triggering a save.
     */
    fun onSettingsChangedEvents() {
        saveLocalState()
    }

    /**
     * Request update on menu item state changes (Enabled / Disabled)
     */
    @OnEvent("HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED",
        "VideoState.VIDEO_START", "VideoState.VIDEO_STOP"
    )
    open fun onMenuChanged(historyState: HistoryState) {
        // Only ToggleOption items are updated. An id that is not one of the three constants gets
        // enabled = true.
        val quickOptionList = quickListAdapter.data?.filter { item -> item is ToggleOption }
        quickOptionList?.forEach { item ->
            if (item is ToggleOption) {
                item.isEnabled = when (item.id) {
                    OPTION_UNDO -> historyState.hasUndoState(historyLevel)
                    OPTION_REDO -> historyState.hasRedoState(historyLevel)
                    OPTION_PLAY_PAUSE -> videoState.isPlaying
                    else -> true
                }
                quickListAdapter.invalidateItem(item)
            }
        }
    }

    /**
     * Enable the trim controls only while the video is not playing
     */
    @OnEvent("VideoState.VIDEO_START", "VideoState.VIDEO_STOP")
    fun onPlayStateChanged() {
        // Runs on every start and stop event, so the slider follows playback changes made outside
        // this panel too.
        trimView?.setControlsEnabled(!videoState.isPlaying)
    }

    companion object {
        const val TOOL_ID = "imgly_tool_sprite_duration"
        private val LAYOUT = R.layout.imgly_panel_tool_sprite_duration
        /**
         * These ids must match the ones used when UiConfigSpriteDuration builds its list, and they
         * must stay distinct so that the when branches can tell the options apart.
         */
        const val OPTION_PLAY_PAUSE = 0
        const val OPTION_UNDO = 1
        const val OPTION_REDO = 2
    }
}
