/*
 * Supplies text for AddressTextFormatter users: getString and getStringById both read string
 * resources from the given Context, and buildSpannedAddress hands the name and alias to
 * MultiDispatcher.formatNameWithAlias.
 */
package kr.zalnobex.me.idus.presentation.shipping.addresslist.view

import app.address3.AddressTextFormatter
import android.content.Context
import android.text.SpannedString
import app.bridge.MultiDispatcher

class ShippingAddressListStringProvider(private val context: Context) : AddressTextFormatter {
    fun getStringById(id: Int): String = context.getString(id)

    override fun buildSpannedAddress(name: String, alias: String): SpannedString =
        MultiDispatcher.formatNameWithAlias(name, alias)

    enum class Code {
        DELETED_SHIPPING_ADDRESS
    }

    override fun getString(id: Int): String = context.getString(id)
}
