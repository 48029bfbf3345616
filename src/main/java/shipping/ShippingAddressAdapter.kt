/*
 * An adapter for a shipping address list with two row kinds, address entries and an add-address
 * row. onCreateViewHolder turns the viewType integer into ShippingAddressViewType by ordinal and
 * inflates the matching layout. Item ids are plain positions.
 */
package shipping

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.shipping.ShippingAddressViewHolder
import app.shipping.address.AddressListViewHolder
import app.ui.list2.SortedListAdapter
import app.ui.shipping.ShippingAddressItem
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressViewType

class ShippingAddressAdapter : SortedListAdapter<ShippingAddressViewType, ViewTypedItem<ShippingAddressViewType>>() {
    private val differ by lazy {
        // Created on first access and bound to this adapter, so the diff results it computes are
        // dispatched to this adapter.
        AsyncListDiffer(this, ShippingAddressDiffCallback())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal, or values()[viewType] throws
        // ArrayIndexOutOfBoundsException.
        return when (ShippingAddressViewType.values()[viewType]) {
            ShippingAddressViewType.ADDRESS -> ShippingAddressViewHolder(parent.inflateView(R.layout.layout_shipping_address_item))
            ShippingAddressViewType.ADD_ADDRESS -> AddressListViewHolder(parent.inflateView(R.layout.layout_shipping_address_add_item))
        }
    }

    /**
     * The ids follow positions, so an id names a slot in the list, not a particular address.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    internal class ShippingAddressDiffCallback : DiffUtil.ItemCallback<ShippingAddressItem>() {

        override fun areItemsTheSame(oldItem: ShippingAddressItem, newItem: ShippingAddressItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ShippingAddressItem, newItem: ShippingAddressItem): Boolean {
            return oldItem.getItemId() == newItem.getItemId()
        }
    }
}
