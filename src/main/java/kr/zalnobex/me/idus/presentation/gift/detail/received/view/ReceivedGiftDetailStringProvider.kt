/*
 * Supplies text for the received-gift screen. It implements AddressTextFormatter by reading
 * resource strings from the injected Context and by turning an address and its road address into
 * spanned text. It also maps each Code value to its message string.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.received.view

import app.address3.AddressTextFormatter
import android.content.Context
import android.text.SpannedString
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import text.toSpannedString

class ReceivedGiftDetailStringProvider @Inject constructor(private val context: Context) :
    AddressTextFormatter {

    override fun getString(resId: Int): String = context.getString(resId)

    override fun buildSpannedAddress(address: String, roadAddress: String): SpannedString =
        address.toSpannedString(roadAddress)

    /**
     * The when covers all three Code values without an else, so a new Code will not compile until
     * it is mapped here.
     */
    fun messageFor(code: Code): String = when (code) {
        Code.CHANGED_SHIPPING_ADDRESS -> getString(R.string.changed_shipping_address)
        Code.NOT_AVAILABLE_REMOTE_ADDRESS -> getString(R.string.not_available_remote_shipping_address)
        Code.DELIVERY_TRACKING -> getString(R.string.delivery_tracking)
    }

    enum class Code {

        CHANGED_SHIPPING_ADDRESS,

        NOT_AVAILABLE_REMOTE_ADDRESS,

        DELIVERY_TRACKING
    }
}
