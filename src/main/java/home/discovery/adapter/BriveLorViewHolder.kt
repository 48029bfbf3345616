/*
 * Binds a BriveLorItem into a LabelBinding4, and reports that item's index as the visible position
 * for impression tracking.
 */
package home.discovery.adapter

import android.view.View
import app.home.realtime.BaseViewHolder
import org.json.JSONObject
import app.impression.ImpressionIndexFinder
import app.binding2.LabelBinding4

class BriveLorViewHolder(
    itemView: View
) : BaseViewHolder(itemView),
    ImpressionIndexFinder {

    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
        // Ignores the passed objects and returns the bound item's index, or 0 when there is no
        // binding or no item.
        return (binding as LabelBinding4?)?.item?.index ?: 0
    }

    override fun bindItem(position: Int, item: Any?) {
        val binding = binding as LabelBinding4?
        val discoveryItem = item as BriveLorItem?
        binding?.apply {
            setLabel(discoveryItem)
            executePendingBindings()
        }
    }
}
