package kr.zalnobex.me.idus.presentation.order.list.product.view

import android.content.Context

import androidx.annotation.StringRes

class OrderListStringProvider(private val context: Context) {
    /**
     * Codes are names only; no string id is bound to them here.
     */
    enum class Code {
        DEPOSIT_WAITING ,SEE_DETAIL
    }

    fun getString(@StringRes id: Int): String = context.getString(id)
}
