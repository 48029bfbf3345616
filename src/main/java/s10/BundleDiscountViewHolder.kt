package s10

import android.view.View
import app.binding2.RefundListBaseBinding
import app.home.realtime.BaseViewHolder
import app.model.BundleDiscountListItem
import product.detail.adapter.MiscLayoutItem

/**
 * Holder for the bundle discount group row of an artist's product list (layout_artist_home_product_bundle_discount_group_item)
 * in the artist product list adapter: its binding (ItemTitleBinding2) shows the section's title and description, and
 * the row's list holds the section's bundle cards (MiscLayoutItem kind 7: item_artist_bundle_discount), as the product
 * detail's bundle list holder fills its list.
 */
class BundleDiscountViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = MiscLayoutItem(7)

    override fun bind(position: Int, item: Any) {
        val section = item as BundleDiscountListItem
        val binding = binding as RefundListBaseBinding? ?: return
        // The cards are loaded again only for a new section, so rebinding the same one keeps the row's scroll.
        if (binding.listener != section) {
            binding.setItem(section)
            if (binding.recyclerView.adapter == null) binding.recyclerView.adapter = adapter
            adapter.clearItems()
            adapter.addItems(section.bundles)
        }
        binding.executePendingBindings()
    }
}
