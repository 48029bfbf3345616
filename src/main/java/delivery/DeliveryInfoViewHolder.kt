package delivery

import android.view.View
import app.home.realtime.BaseViewHolder
import deliveryinfo.DeliveryInfoItem
import userinfo.UserInfoItem

/**
 * The checkout list's delivery rows (checkout.ui.CheckoutAdapter): [type] 1 is the delivery info row (DELIVERY_INFO,
 * layout_checkout_delivery_info, a deliveryinfo.DeliveryInfoItem), 0 the orderer row (USER_INFO, layout_checkout_user_info,
 * a userinfo.UserInfoItem). Both layouts are plain (no binding class maps them): the delivery row writes the shipping
 * address's name, phone and address into its views (a tap opens the address book), the orderer row its "name(phone)".
 */
class DeliveryInfoViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    /**
     * Writes the row's item into its views; the cast fails fast on a wrong item type.
     */
    override fun bind(position: Int, item: Any?) {
        when (type) {
            1 -> (item as DeliveryInfoItem? as? checkout.shipping.ShippingAddressViewModel)?.also { model -> itemView.setOnClickListener { model.onClick() } }
                ?.addressItem?.get()?.let { address ->
                itemView.findViewById<android.widget.TextView>(kr.zalnobex.me.idus.R.id.tv_checkout_delivery_name)?.text = address.displayName
                itemView.findViewById<android.widget.TextView>(kr.zalnobex.me.idus.R.id.tv_checkout_delivery_phone)?.text = address.phoneNumber
                itemView.findViewById<android.widget.TextView>(kr.zalnobex.me.idus.R.id.tv_checkout_delivery_address)?.text = address.displayAddress
            }
            else -> (item as UserInfoItem?)?.let { user ->
                itemView.findViewById<android.widget.TextView>(kr.zalnobex.me.idus.R.id.tv_checkout_user_info)?.text = user.displayText.get()
            }
        }
    }
}
