/*
 * Binds a RecommendItem into the holder's ThreeImageBinding, when one is present.
 */
package home.recommend2

import android.view.View
import app.binding2.ThreeImageBinding
import app.category.shortcut.BaseViewHolder

class RecommendViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any?) {
        // Any other item type, including null, throws ClassCastException.
        item as RecommendItem
        (binding as ThreeImageBinding?)?.apply {
            if (listener != item) {
                setItem(item)
            }
            // Applies pending binding changes now rather than at the next scheduled pass.
            executePendingBindings()
        }
    }
}
