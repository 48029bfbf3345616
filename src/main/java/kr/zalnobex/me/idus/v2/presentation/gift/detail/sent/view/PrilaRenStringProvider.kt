/*
 * Resolves resource strings through the held context and formats a receiver name with a member
 * code by delegating to MultiDispatcher, serving as both a StringProvider and an
 * AddressTextFormatter.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view

import android.content.Context
import android.text.SpannedString
import app.address3.AddressTextFormatter
import app.bridge.MultiDispatcher
import provider.StringProvider

class PrilaRenStringProvider(internal val context: Context) : StringProvider, AddressTextFormatter {

    enum class Code {
        CANCEL_INFO
    }

    override fun getString(id: Int): String = context.getString(id)

    override fun buildSpannedAddress(receiver: String, memberCode: String): SpannedString =
        MultiDispatcher.formatNameWithAlias(receiver, memberCode)
}
