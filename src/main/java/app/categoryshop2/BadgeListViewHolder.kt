/*
 * Binds a CategoryShopProductItem into a data-binding row and fills the tag layout with one
 * BadgeLayout per badge. It also reports the item's sortOrder as the visible position for
 * impression lookup. Badge views are rebuilt only when the bound item changes, but pending
 * bindings run on every bind.
 */
package app.categoryshop2

import android.view.View
import app.binding2.ConstraintBinding5
import app.category.shortcut.BaseViewHolder
import app.impression.ImpressionIndexFinder
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import org.json.JSONObject

class BadgeListViewHolder(itemView: View) : BaseViewHolder(itemView), ImpressionIndexFinder {

    /**
     * Returns -1 when there is no binding or no bound item. The passed list is never read.
     */
    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int = (binding as ConstraintBinding5?)?.mItem?.sortOrder ?: -1

    override fun bind(position: Int, item: Any?) {
        val model = item as CategoryShopProductItem
        (binding as ConstraintBinding5?)?.run {
            with(headerView) {
                // Re-binding the same item skips the rebuild, so badge views are not removed and
                // recreated on each bind.
                if (this@run.mItem != model) {
                    this@run.setItem(model)
                    tagLayout.removeAllViews()
                    model.badge.badges.forEach {
                        tagLayout.addView(BadgeLayout(tagLayout.context).apply { setData(it) })
                    }
                }
                this@run.executePendingBindings()
                root.isClickable = false
            }
        }
    }
}
