/*
 * Binds a CouponMasterListItem to an ImageListBinding, filling the second list with the item's
 * products and the first list with its coupons.
 */
package app.coupon.list

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ImageListBinding
import product.detail.adapter.MiscLayoutItem
import product.detail.adapter.PurchaseLayoutItemFactory

class CouponMasterListViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Each adapter is created once per holder and reused across binds.
     */
    private val productAdapter = PurchaseLayoutItemFactory(4)
    private val badgeAdapter = MiscLayoutItem(5)

    override fun bind(position: Int, item: Any?) {
        item as CouponMasterListItem

        // Without a binding of this type, nothing is bound.
        val binding = binding as ImageListBinding? ?: return
        val itemList = binding.secondList
        val badgeList = binding.firstList

        // Lists are rebuilt only when a different item arrives; rebinding the same item skips
        // clearing and refilling.
        if (binding.viewModel != item) {
            binding.viewModel = item
            if (itemList.adapter == null) {
                itemList.adapter = productAdapter
            }
            if (badgeList.adapter == null) {
                badgeList.adapter = badgeAdapter
            }

            productAdapter.clearItems()
            productAdapter.addItems(item.products)
            badgeAdapter.clearItems()
            badgeAdapter.addItems(item.coupons)
        }
        // Runs on every bind so pending binding changes are applied at once.
        binding.executePendingBindings()
    }
}
