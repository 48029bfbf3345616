/*
 * Binds a RefundAccountChangeContent item through ComposeTextBinding2. When its openGraphData has
 * content, it is shown as an OpenGraphCard inside the ComposeView; otherwise the ComposeView is
 * set to GONE.
 */
package app.opengraph.ui

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeTextBinding2
import app.category.shortcut.BaseViewHolder

class OpenGraphViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        // This unchecked cast throws if the adapter passes any other type or null.
        val item = item as RefundAccountChangeContent
        (binding as ComposeTextBinding2?)?.run {
            setViewData(item)
            if (item.openGraphData.hasContent) {
                composeView.setVisibility(View.VISIBLE)
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                composeView.setContent {
                    OpenGraphCard.OpenGraphContent(data = item.openGraphData)
                }
            } else {
                composeView.setVisibility(View.GONE)
            }
            executePendingBindings()
        }
    }
}
