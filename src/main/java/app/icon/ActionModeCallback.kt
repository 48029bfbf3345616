/*
 * Forwards a platform floating action mode's callbacks to an ActionModeHandler. Menu creation,
 * preparation and destruction go straight to the handler, and item clicks are never consumed here.
 * The handler's float-based Compose Rect is rounded edge by edge into the framework's integer
 * Rect.
 */
package app.icon

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Provides communication between the [ActionMode] in the view system and the context menu state.
 */
class ActionModeCallback(val state: ActionModeHandler) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return state.onCreateMenu(menu)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return state.onPrepareMenu(menu)
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) = state.onDestroyMenu()

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect) {
        val actionModeBounds = state.getContentRect()
        // Each edge is rounded on its own, e.g. left 10.5 becomes 11 and top 3.4 becomes 3.
        outRect.set(
            Math.round(actionModeBounds.left),
            Math.round(actionModeBounds.top),
            Math.round(actionModeBounds.right),
            Math.round(actionModeBounds.bottom)
        )
    }
}
