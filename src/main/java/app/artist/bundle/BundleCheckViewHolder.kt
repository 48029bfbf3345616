/*
 * Binds a bundle row by giving the bundle to a data binding and loading its products into a nested
 * list. The nested list reuses one adapter for the holder's whole life.
 */
package app.artist.bundle

import android.view.View
import app.binding2.FlowTagBinding4
import app.category.shortcut.BaseViewHolder
import app.ui.list2.SimpleListAdapter
import home.discovery.DiscoveryAdapterFactory as ProductListAdapter

class BundleCheckViewHolder(
    itemView: View
) : BaseViewHolder(itemView) {

    private val innerAdapter: SimpleListAdapter<Any> = ProductListAdapter(5)

    override fun bind(position: Int, item: Any?) {
        val bundle = item as BundleCheckItemViewModel

        (binding as FlowTagBinding4?)?.let {
            val rv = it.list
            // Uses the bundle's equals, so rebinding an equal bundle skips clearing and reloading
            // the nested list.
            if (it.item != bundle) {
                it.setItem(bundle)

                if (rv.adapter == null) {
                    rv.adapter = innerAdapter
                }

                // Clear then add replaces the whole product list, so products from a recycled row
                // never mix with the new bundle's.
                innerAdapter.clearItems()
                innerAdapter.addItems(bundle.products)

                // Applies the new item right away instead of on the next frame, so the row is not
                // drawn with the old bundle.
                it.executePendingBindings()
            }
        }
    }
}
