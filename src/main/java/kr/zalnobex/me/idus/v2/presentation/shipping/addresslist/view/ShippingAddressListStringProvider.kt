/*
 * Resolves string resources through the given Context and uses MultiDispatcher to format a name
 * with its alias into a SpannedString, serving both StringProvider and AddressTextFormatter
 * callers; getStringById simply calls getString.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view

import provider.StringProvider
import android.content.Context
import android.text.SpannedString
import app.address3.AddressTextFormatter
import app.bridge.MultiDispatcher

class ShippingAddressListStringProvider(private val context: Context) : StringProvider, AddressTextFormatter {
    fun getStringById(id: Int): String = getString(id)

    override fun buildSpannedAddress(name: String, alias: String): SpannedString =
        MultiDispatcher.formatNameWithAlias(name, alias)

    override fun getString(id: Int): String = context.getString(id)

    enum class Code { DELETED_SHIPPING_ADDRESS }
}
