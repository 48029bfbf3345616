/*
 * Binds a PreviewReviewItemViewModel into its rating card binding at once; other item types throw
 * ClassCastException, and a null binding is skipped.
 */
package product.previewreview

import android.view.View
import app.binding2.RatingCardBinding2
import app.home.realtime.BaseViewHolder

class PreviewReviewItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        val item = item as PreviewReviewItemViewModel
        (binding as RatingCardBinding2?)?.apply {
            setItem(item)
            executePendingBindings()
        }
    }
}
