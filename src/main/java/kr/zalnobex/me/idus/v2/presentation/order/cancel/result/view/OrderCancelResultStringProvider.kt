/*
 * Resolves strings through the given Context and maps each Code to its order state label resource.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.result.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class OrderCancelResultStringProvider(
    val context: Context,
) : StringResourceProvider {
    override fun getString(id: Int): String =
        context.getString(id)

    /**
     * The when is used as an expression over all three constants, so a new Code will not compile
     * until it gets a resource.
     */
    fun getStateLabel(code: Code): String =
        getString(
            when (code) {
                Code.CANCELLED -> R.string.order_state_10
                Code.REQUEST -> R.string.order_state_9
                Code.FAIL -> R.string.order_state_11
            }
        )

    enum class Code {
        CANCELLED,
        REQUEST,
        FAIL
    }
}
