/*
 * Binds a ProductItem2 card to an IconTextBinding3 layout and, for impression tracking, reports
 * the bound item's position, or 0 when there is no binding or item.
 */
package home.discovery.item

import android.view.View
import app.binding2.IconTextBinding3
import app.home.realtime.BaseViewHolder
import app.impression.ImpressionIndexFinder
import org.json.JSONObject

class BriveLorViewHolder constructor(view: View) : BaseViewHolder(view), ImpressionIndexFinder {
    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
        return (binding as IconTextBinding3?)
            ?.item?.position ?: 0
    }

    override fun bind(position: Int, item: Any?) {
        item as ProductItem2?

        (binding as IconTextBinding3?)
            ?.apply {
                setItem(item)
                executePendingBindings()
            }
    }
}
