package app.icon

import android.view.Menu

/**
 * Supplies the content rect and the menu handling used by [ActionModeCallback].
 */
interface ActionModeHandler {
    /**
     * ActionModeCallback rounds each bound of this rect to whole pixels.
     */
    fun getContentRect(): androidx.compose.ui.geometry.Rect
    fun onCreateMenu(menu: Menu?): Boolean
    fun onDestroyMenu()
    fun onPrepareMenu(menu: Menu?): Boolean
}
