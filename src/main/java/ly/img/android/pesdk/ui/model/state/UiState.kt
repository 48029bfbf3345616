/*
 * Tracks which panel sits on top of the menu's tool stack and resolves a display title for it. The
 * companion holds two registries shared by every instance, one of titles and one of panels. These
 * are filled through addTitle and addPanel, or the replace variants, and UiStateMenu later reads
 * panels back by id. setToolState runs on each TOOL_STACK_CHANGED event, so title always follows
 * the current panel id.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

class UiState : ImglyState() {
    var toolState: String? = null

    val title: TitleData?
        get() {
            // Copied into a local so the null check can smart-cast; the mutable property itself
            // cannot be smart-cast.
            val toolState = toolState
            return if (toolState != null)
                Companion.titles.get(toolState)
            else
                null
        }

    @Suppress("unused")
    @OnEvent(value = [UiStateMenu.Event.TOOL_STACK_CHANGED], ignoreReverts = true)
    fun setToolState(menuState: UiStateMenu) {
        this.toolState = menuState.getCurrentPanelData().id
    }

    /**
     * @suppress
     */
    @ImglyEvents
    object Event {
        private const val CLASS = "UiState"
        const val TOOL_MODE = "UiState.TOOL_MODE"
    }

    companion object {
        /**
         * Shared across all UiState instances, so anything registered here is visible to every
         * editor that binds afterwards.
         */
        private var titles = ConfigMap(TitleData::class.java)
        private var panels = ConfigMap(PanelData::class.java)

        @JvmStatic
        fun addPanel(panel: PanelData): ConfigMap<PanelData> {
            return Companion.panels.add(panel)
        }

        @JvmStatic
        fun addTitle(title: TitleData): ConfigMap<TitleData> {
            return Companion.titles.add(title)
        }

        @JvmStatic
        fun getPanelData(id: String): PanelData? {
            return Companion.panels[id]
        }

        @JvmStatic
        fun replacePanel(panel: PanelData): ConfigMap<PanelData> {
            return Companion.panels.addOrReplace(panel)
        }

        @JvmStatic
        fun replaceTitle(title: TitleData): ConfigMap<TitleData> {
            return Companion.titles.addOrReplace(title)
        }
    }

}
