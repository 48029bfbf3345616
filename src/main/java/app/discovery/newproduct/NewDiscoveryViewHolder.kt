/*
 * Binds a NewDiscoveryItem into an InfoItemBinding as an enabled row on a white background; any
 * other binding type is skipped, and an item that is not a NewDiscoveryItem throws on the cast.
 */
package app.discovery.newproduct

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.InfoItemBinding
import kr.zalnobex.me.idus.R

class NewDiscoveryViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(type: Int, item: Any) {
        val data = item as NewDiscoveryItem

        (binding as? InfoItemBinding)?.apply {
            enabled = true

            val defaultColor = root.context.getColor(R.color.white)
            root.setBackgroundColor(defaultColor)

            info = data

            executePendingBindings()
        }
    }
}
