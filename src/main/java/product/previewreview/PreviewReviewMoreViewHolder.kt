/*
 * Binds a PreviewReviewMoreItemViewModel into its show-more binding at once; other item types
 * throw ClassCastException.
 */
package product.previewreview

import android.view.View
import app.binding2.ShowMoreBinding6
import app.home.realtime.BaseViewHolder

class PreviewReviewMoreViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        val item = item as PreviewReviewMoreItemViewModel
        (binding as ShowMoreBinding6?)?.apply {
            setItem(item)
            executePendingBindings()
        }
    }
}
