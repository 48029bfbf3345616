package imagepicker.toolbar

import app.category.model.CategoryState

/**
 * The picker toolbar's click source (the toolbar binding that holds the screen's CategoryState as
 * its itemAdapter variable): ToolbarClickListener reads the state at click time and emits the
 * toolbar event on its screen view model.
 */
interface ToolbarPresenter {
    fun categoryState(): CategoryState?
}
