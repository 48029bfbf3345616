/*
 * Binds a RequestItem to a single-text view and checks for ellipsis while the row is collapsed.
 */
package app.requestinput

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.SingleTextBinding2

internal class RequestViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val entity = item as RequestItem?

        (binding as SingleTextBinding2?)?.run {
            // Rebinding the same item skips setup, so no duplicate listener is added.
            // executePendingBindings still runs so changes apply immediately.
            if (viewModel != entity) {
                viewModel = entity
                entity?.let {
                    if (!it.expandedState.get()) {
                        textView.viewTreeObserver.addOnGlobalLayoutListener(EllipsisCheckListener(textView, it))
                    }
                }
            }
            executePendingBindings()
        }
    }
}
