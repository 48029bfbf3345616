/*
 * Keeps the view model's selected shortcut in step with what the top list shows after scrolling.
 * When scrolling stops, it sets shouldReset. Later scroll callbacks, while the flag is set, read
 * the pending item at the first visible position and select its shortcut when it differs from the
 * current one and a matching selected item exists.
 */
package category

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CategoryScrollListener(
    private val fragment: CategoryHomeFragment,
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Arms the check; this listener does not clear the flag itself.
            fragment.viewModel.shouldReset = true
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.viewModel.shouldReset) {
            val viewModel = fragment.viewModel
            val manager =
                this.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleIdx =
                manager.findFirstVisibleItemPosition()
            // On an empty list, findFirstVisibleItemPosition returns NO_POSITION (-1); getOrNull
            // then yields null and nothing happens.
            val pendingItem = viewModel.pendingItems.getOrNull(firstVisibleIdx)
            pendingItem?.also { i ->
                val shortcutId = i.detailId

                val currentShortcutId =
                    viewModel.selectedShortcutId

                // A null current id counts as different, so a match is selected when nothing is
                // selected yet.
                if (currentShortcutId?.let {
                        it == shortcutId
                    } != true) {
                    val selectedItem =
                        viewModel.selectedItems.firstOrNull { selectedId ->
                            selectedId.categoryId == shortcutId
                        }
                    selectedItem?.also { selectedItem ->
                        viewModel.selectShortcut(shortcutId, true)
                    }
                }
            }
        }
    }
}
