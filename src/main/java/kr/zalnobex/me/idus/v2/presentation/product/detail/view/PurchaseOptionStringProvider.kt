/*
 * Maps the two purchase option error keys to their string resources and loads the text from the
 * given Context.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.content.Context

import kr.zalnobex.me.idus.R

import provider.StringProvider

class PurchaseOptionStringProvider(private val context: Context) : StringProvider {
    enum class Code {
        CAN_NOT_ADD_OPTION,
        CAN_NOT_ADD_AMOUNT
    }

    /**
     * The when has no else branch, so each new Code constant needs its own branch here.
     */
    fun resolveText(code: Code) = when (code) {
        Code.CAN_NOT_ADD_OPTION -> R.string.can_not_add_option
        Code.CAN_NOT_ADD_AMOUNT -> R.string.can_not_add_amount
    }.let(::getString)

    override fun getString(id: Int): String = context.getString(id)
}
