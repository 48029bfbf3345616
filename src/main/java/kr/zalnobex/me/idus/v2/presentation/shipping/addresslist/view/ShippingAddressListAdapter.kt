/*
 * Creates view holders for the two row kinds of the shipping address list. It diffs item lists
 * asynchronously with ShippingAddressDiffCallback and dispatches the updates back to this adapter.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view

import addaddressitem.AddShippingAddressViewHolder
import addressitem.ShippingAddressViewHolder
import addresslistbase.ShippingAddressListItem
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import bindingext.inflateBinding
import kr.zalnobex.me.idus.R
import listadapter.AdapterUpdateCallback
import listadapter.BaseDiffListAdapter
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressViewType

class ShippingAddressListAdapter : BaseDiffListAdapter<ShippingAddressViewType, ShippingAddressListItem>() {
    private val differ by lazy {
        AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(ShippingAddressDiffCallback()).build())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is treated as an ordinal of ShippingAddressViewType: 0 inflates the add-address
        // row, 1 inflates an address row, and any other value throws an index exception.
        return when (ShippingAddressViewType.values()[viewType]) {
            ShippingAddressViewType.ADDRESS ->
                ShippingAddressViewHolder(parent.inflateBinding(R.layout.layout_shipping_address_item))

            ShippingAddressViewType.ADD_ADDRESS ->
                AddShippingAddressViewHolder(parent.inflateBinding(R.layout.layout_shipping_address_add_item))
        }
    }

    /**
     * The id is the row position, so it follows the slot rather than the item: whatever sits at
     * position 3 has id 3.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
