/*
 * Adapter for the shipping address list. An AsyncListDiffer built with ShippingAddressDiffCallback
 * diffs each submitted list off the main thread. It reports the changes to this adapter through
 * AdapterUpdateCallback. Each view type is an ordinal of ShippingAddressViewType and maps to
 * either an address holder or the add-address holder.
 */
package kr.zalnobex.me.idus.presentation.shipping.addresslist.view

import adapter.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import addaddress.AddAddressViewHolder
import app.shipping.ShippingAddressViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.util3.inflateView
import kr.zalnobex.me.idus.R

class ShippingAddressListAdapter : BaseDetailAdapter() {

    override val differ by lazy {
        AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(ShippingAddressDiffCallback()).build())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ShippingAddressViewType ordinal; any other value throws
        // ArrayIndexOutOfBoundsException.
        return when (ShippingAddressViewType.values()[viewType]) {
            ShippingAddressViewType.ADDRESS -> ShippingAddressViewHolder(parent.inflateView(R.layout.holder_shipping_address))
            ShippingAddressViewType.ADD_ADDRESS -> AddAddressViewHolder(parent.inflateView(R.layout.holder_add_address))
        }
    }

    /**
     * The adapter position is returned as the id, so an id names a slot in the list rather than a
     * particular address.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
