/*
 * Turns a toolbar tap into a ToolbarEvent emitted through the presenter's category state, choosing
 * the event by an action number fixed at construction.
 */
package imagepicker.toolbar

import android.view.View

import app.imagepicker.toolbar.ToolbarAction

import kr.jalveren.imagepicker.presentation.common.toolbar.viewmodel.ToolbarEvent

class ToolbarClickListener(
        private val presenter: ToolbarPresenter,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 1 emits CLOSE and 2 emits CLICK_TITLE; other values, or a null state, do nothing.
        when (action) {
            1 -> {
                presenter.categoryState()?.category?.emit(ToolbarAction.ToolbarEventAction(ToolbarEvent.CLOSE))
            }
            2 -> {
                presenter.categoryState()?.category?.emit(ToolbarAction.ToolbarEventAction(ToolbarEvent.CLICK_TITLE))
            }
        }
    }
}
