/*
 * Keeps the stack of open tool panels for the editor UI and announces each change through
 * dispatched events. onBind must run first: it creates the ToolStack and pushes the ground panel,
 * which is the single tool if one is set and the main menu otherwise, looked up in UiState's panel
 * registry. openMainTool clears down to the ground and pushes one tool, openSubTool pushes on top,
 * goBackwards pops one panel if that panel allows it, and openMainMenu pops back to the ground.
 * TOOL_STACK_CHANGED, which UiState uses to follow the top panel, is followed by enter or leave
 * events.
 */
package ly.img.android.pesdk.ui.model.state

import android.util.Log
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class UiStateMenu : ImglyState() {
    /**
     * The navigation methods never remove index 0, the ground entry; index size - 1 is the panel
     * on screen.
     */
    lateinit var toolStack: ToolStack
        private set
    var singleToolId: String? = null

    /**
     * Set while openMainMenu pops and dispatches, so a nested call into it during that time
     * returns without doing anything.
     */
    private var isInOpenMainMenuLoop = false

    private val progressState: ProgressState by lazy {
        getStateModel(ProgressState::class.java)
    }

    /**
     * Returns the panel data of the currently shown panel
     */
    fun getCurrentPanelData(): PanelData {
        // Throws if the stack is empty, for example when the ground panel could not be created in
        // onBind.
        return toolStack[toolStack.size - 1].panelData
    }

    fun getCurrentStackData(): StackData {
        return toolStack[toolStack.size - 1]
    }

    fun getCurrentTool(): AbstractToolPanel {
        return toolStack[toolStack.size - 1].toolPanel
    }


    fun getGroundToolId(): String {
        return singleToolId ?: MAIN_TOOL_ID
    }

    /**
     * A panel not in the stack gives index -1 and the bottom entry gives index 0; both end in
     * getOrNull returning null. With the stack [main, filter, adjust], passing adjust returns
     * filter.
     */
    fun getParentStackData(toolPanel: AbstractToolPanel): StackData? {
        val index = toolStack.indexOfFirst { it.toolPanel == toolPanel }
        return toolStack.getOrNull(index - 1)
    }

    /**
     * Does nothing while only the ground tool is left. The leave event goes out while the panel is
     * still on top; the panel is then removed, detached and reverted if asked. Only after that
     * does TOOL_STACK_CHANGED let UiState read the new top. If canDetach refuses, the stack is
     * untouched and onDetachPrevented is called instead.
     */
    fun goBackwards(revert: Boolean) {
        if (toolStack.size > 1) {
            val last = getCurrentStackData()
            if (last.toolPanel.canDetach()) {
                dispatchEvent(if (revert) Event.CANCEL_AND_LEAVE else Event.ACCEPT_AND_LEAVE)

                toolStack.remove(last)
                last.toolPanel.detach(revert)

                if (revert)
                    last.toolPanel.revertChanges()

                last.toolPanel.onDetach()
                dispatchEvent(Event.TOOL_STACK_CHANGED)
                dispatchEvent(if (revert) Event.LEAVE_AND_REVERT_TOOL else Event.LEAVE_TOOL)

                if (toolStack.size == 1) {
                    dispatchEvent(Event.ENTER_GROUND)
                }
            } else {
                last.toolPanel.onDetachPrevented(revert)
            }
        }
    }

    fun isRootTool(): Boolean {
        return if (toolStack.size <= 1) {
            true
        } else false
    }

    fun notifyAcceptClicked() {
        dispatchEvent(Event.ACCEPT_CLICKED)
    }

    fun notifyCancelClicked() {
        dispatchEvent(Event.CANCEL_CLICKED)
    }

    fun notifyCloseClicked() {
        // Close and save clicks are dropped while an export runs, but accept and cancel clicks are
        // always forwarded.
        if (!progressState.isExportRunning) {
            dispatchEvent(Event.CLOSE_CLICKED)
        }
    }


    fun notifySaveClicked() {
        if (!progressState.isExportRunning) {
            dispatchEvent(Event.SAVE_CLICKED)
        }
    }

    override fun onBind(stateHandler: StateHandler) {
        super.onBind(stateHandler)

        // The returned model is discarded; the call only makes sure that state is requested before
        // the ground panel is created.
        getStateModel("ly.img.android.pesdk.ui.model.state.UiConfigMainMenu")

        toolStack = ToolStack(stateHandler)

        // Throws if no panel is registered under the ground id, so one must be added to UiState
        // before binding.
        val panelData = UiState.getPanelData(getGroundToolId())!!

        toolStack.add(panelData)

        dispatchEvent(Event.TOOL_STACK_CHANGED)
        dispatchEvent(Event.ENTER_TOOL)
    }

    @OnEvent(value = ["LayerListSettings.SELECTED_LAYER"], ignoreReverts = true)
    fun onLayerListSettingsChanged(listSettings: LayerListSettings) {
        val selected = listSettings.selected
        if (selected != null) {
            selected.layerToolId?.let { openMainTool(it) }
        } else {
            openMainMenu()
        }
    }

    @OnEvent(value = ["LoadSettings.SOURCE"], ignoreReverts = true)
    fun openMainMenu() {
        if (toolStack.size > 1 && !isInOpenMainMenuLoop) {
            var noAnimation = true
            isInOpenMainMenuLoop = true

            // Pop every panel above the ground tool
            for (i in toolStack.size - 1 downTo 1) {
                // Panels are detached with their changes kept; unlike goBackwards, there is no
                // canDetach check and no onDetach call.
                toolStack.removeLastOrNull()?.toolPanel?.detach(false)
                noAnimation = false
            }

            dispatchEvent(Event.TOOL_STACK_CHANGED)
            dispatchEvent(if (noAnimation) Event.ENTER_TOOL else Event.LEAVE_TOOL)
            dispatchEvent(Event.ENTER_GROUND)
            // Cleared only after all events are sent, so listeners that call openMainMenu during
            // them are ignored.
            isInOpenMainMenuLoop = false
        }
    }

    fun openMainTool(toolId: String) {
        val newTool = UiState.getPanelData(toolId)
        if (newTool != null) {
            openMainTool(newTool)
        } else {
            openMainMenu()
        }
    }

    fun openSubTool(toolId: String) {
        val newTool = UiState.getPanelData(toolId)
        if (newTool != null) {
            openSubTool(newTool)
        } else {
            openMainMenu()
        }
    }

    /**
     * Re-opening the tool already on top only refreshes it. Otherwise every entry above index 0 is
     * detached with its changes kept and the new tool is pushed, so [main, text, font] opening
     * sticker becomes [main, sticker]. ENTER_TOOL is sent when nothing was popped and LEAVE_TOOL
     * otherwise.
     */
    fun openMainTool(newTool: PanelData) {
        val stackData = getCurrentStackData()
        if (stackData.panelData != newTool) {
            var noAnimation = true
            for (i in toolStack.size - 1 downTo 1) {
                toolStack.removeAt(i).toolPanel.detach(false)
                noAnimation = false
            }

            toolStack.add(newTool)

            dispatchEvent(Event.TOOL_STACK_CHANGED)
            dispatchEvent(if (noAnimation) Event.ENTER_TOOL else Event.LEAVE_TOOL)
        } else {
            stackData.toolPanel.refresh()
        }
    }

    /**
     * Pushes on top of the open panels and keeps them below it; if the same panel data is already
     * on top, only REFRESH_PANEL is sent and the stack stays as it is.
     */
    fun openSubTool(newTool: PanelData) {
        val stackData = getCurrentStackData()
        if (newTool != stackData.panelData) {
            toolStack.add(newTool)

            dispatchEvent(Event.TOOL_STACK_CHANGED)
            dispatchEvent(Event.ENTER_TOOL)
        } else {
            dispatchEvent(Event.REFRESH_PANEL)
        }
    }

    /**
     * add(panelData) creates the panel first; when createPanel returns null, nothing is pushed and
     * false is returned.
     */
    class ToolStack(private val stateHandler: StateHandler) : ArrayList<StackData>() {
        fun add(panelData: PanelData): Boolean {
            val panel = panelData.createPanel(stateHandler)
            return if (panel != null) {
                add(StackData(panelData, panel))
            } else {
                Log.e("IMGLY", "Panel class not found, you may not have included the package")
                false
            }
        }

    }

    /**
     * @suppress
     */
    class StackData(@JvmField val panelData: PanelData, @JvmField val toolPanel: AbstractToolPanel)

    /**
     * @suppress
     */
    @ImglyEvents
    object Event {
        /**
         * This event is fired before the current panel is detached while keeping its changes.
         */
        const val ACCEPT_AND_LEAVE = "UiStateMenu.ACCEPT_AND_LEAVE"

        /**
         * This event is fired before the current panel is detached and its changes are reverted.
         */
        const val CANCEL_AND_LEAVE = "UiStateMenu.CANCEL_AND_LEAVE"

        /**
         * This event is fired when the user clicks an accept button.
         */
        const val ACCEPT_CLICKED = "UiStateMenu.ACCEPT_CLICKED"
        private val CLASS = "UiStateMenu"

        /**
         * This event is fired when the user clicks a cancel button.
         */
        const val CANCEL_CLICKED = "UiStateMenu.CANCEL_CLICKED"

        /**
         * This event is fired when the tool stack returns to the ground tool.
         */
        const val ENTER_GROUND = "UiStateMenu.ENTER_GROUND"

        /**
         * This event is fired when a new panel is entered.
         */
        const val ENTER_TOOL = "UiStateMenu.ENTER_TOOL"

        /**
         * This event is fired when a panel was left and its changes were reverted.
         */
        const val LEAVE_AND_REVERT_TOOL = "UiStateMenu.LEAVE_AND_REVERT_TOOL"

        /**
         * This event is fired when an old panel leaves.
         */
        const val LEAVE_TOOL = "UiStateMenu.LEAVE_TOOL"

        /**
         * This event is fired when a panel should be fully refreshed.
         */
        const val REFRESH_PANEL = "UiStateMenu.REFRESH_PANEL"

        /**
         * This event is fired when the user clicks the save button while no export is running.
         */
        const val SAVE_CLICKED = "UiStateMenu.SAVE_CLICKED"

        /**
         * This event is fired when the toolPanel stack changes.
         */
        const val TOOL_STACK_CHANGED = "UiStateMenu.TOOL_STACK_CHANGED"
        const val CLOSE_CLICKED = "UiStateMenu.CLOSE_CLICKED"
    }

    companion object {
        /**
         * Ground tool id used by getGroundToolId when singleToolId is null; a panel must be
         * registered under it.
         */
        const val MAIN_TOOL_ID = "imgly_tool_mainmenu"
    }
}
