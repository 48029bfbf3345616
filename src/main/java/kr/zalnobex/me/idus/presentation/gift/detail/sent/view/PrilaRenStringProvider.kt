/*
 * Supplies the AddressTextFormatter texts for the sent-gift screen, taking the title from
 * resources and handing name formatting to MultiDispatcher.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.view

import app.address3.AddressTextFormatter
import android.content.Context
import android.text.SpannedString
import app.bridge.MultiDispatcher
import kr.zalnobex.me.idus.R

class PrilaRenStringProvider(private val context: Context) : AddressTextFormatter {

    /**
     * Ignores code and always returns the cancel information string.
     */
    override fun getTitle(code: Int): String =
        context.getString(R.string.cancel_information)

    override fun buildSpannedAddress(receiver: String, memberCode: String): SpannedString =
        MultiDispatcher.formatNameWithAlias(receiver, memberCode)

    enum class Code {
        CANCEL_INFO
    }
}
