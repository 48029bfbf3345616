/*
 * Turns the option screen's text codes into localized strings: resolveCode maps each Code to a
 * string resource and reads it through the given context.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class OptionSelectorStringProvider(val context: Context) : StringResourceProvider {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    enum class Code {
        SELECT,
        DONE_EDIT,
        ADD_CART,
        NOT_SALE_PRODUCT,
        VACATION,
        SELECT_OPTION,
    }

    /**
     * The when has no else branch, so a new Code will not compile until it gets a resource; e.g.
     * VACATION gives the vacation message.
     */
    fun resolveCode(code: Code) : String {
        val id = when (code) {
            Code.SELECT -> R.string.id_068_Select
            Code.DONE_EDIT -> R.string.id_315_modifyDone
            Code.ADD_CART -> R.string.idCl_addOption
            Code.NOT_SALE_PRODUCT -> R.string.id_316_NotSaleOrVisibleProduct
            Code.VACATION -> R.string.id_094_vacationMsg
            Code.SELECT_OPTION -> R.string.id_057_optSelect
        }

        return getString(id)
    }

}
