/*
 * Clears focus from the owner fragment's search field as soon as the user starts dragging the
 * list; other scroll states are ignored.
 */
package app.gift.contact

import androidx.recyclerview.widget.RecyclerView

class ContactListScrollListener(private val owner: BrireToSendFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> owner.binding.container.etSearch.clearFocus()
        }
    }
}
