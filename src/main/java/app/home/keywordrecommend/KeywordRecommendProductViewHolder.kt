/*
 * Binds a product item into an ItemBinding and applies the changes at once; a null binding skips
 * the whole step.
 */
package app.home.keywordrecommend

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ItemBinding

class KeywordRecommendProductViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, viewTypedItem: Any?) {
        val item = viewTypedItem as KeywordRecommendProductItem?
        (binding as ItemBinding?)?.let {
            it.setItem(item)
            it.executePendingBindings()
        }
    }

}
