/*
 * Binds a similar-product row. When the bound item changes, it clears the preview's tag layout and
 * adds one BadgeLayout for each badge of the item's source, then flushes pending bindings.
 */
package app.similarproduct

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.MediaItemBinding
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout

class SimilarBadgeViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        val data = item as SimilarProductItem?
        (binding as MediaItemBinding?)?.let {
            val view = it.previewView
            // Comparing against the stored item skips rebuilding the badge views when the same
            // item is bound again.
            if (it.item != data) {
                it.item = data

                view.tagLayout.apply {
                    // Clearing first keeps badges from a previously bound item from piling up in
                    // the recycled view.
                    removeAllViews()

                    data!!.source.badges.map { badge ->
                        BadgeLayout(context).also { badgeLayout ->
                            badgeLayout.setData(badge)
                            addView(badgeLayout)
                        }
                    }
                }
            }
            // Runs on every bind, even when the item is unchanged, so pending binding changes
            // apply at once.
            it.executePendingBindings()
        }
    }
}
