/*
 * Looks up cart screen strings through the held context. getStringForCode maps each Code to
 * exactly one string resource and then resolves it with getString.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.view

import android.content.Context
import kr.zalnobex.me.idus.R

class CartStringProvider(override val context: Context) : CartStringResolver {
    override fun getString(id: Int): String = context.getString(id)

    /**
     * For example, Code.TITLE_GIFT resolves R.string.idCl_CtResCart_SendGift. The when is
     * exhaustive, so a new Code needs an entry here.
     */
    fun getStringForCode(code: Code): String {
        return getString(
            when (code) {
                Code.TITLE_CART                -> R.string.idCl_shoppingBagTitle
                Code.TITLE_DIRECT              -> R.string.idCl_buyNow
                Code.TITLE_GIFT                -> R.string.idCl_CtResCart_SendGift
                Code.TITLE_PRIVATE             -> R.string.id_persnalPayTitle
                Code.FIRST_SELECT_PRODUCT      -> R.string.id_nwspblistnonepdtdesc
                Code.NOTI_NO_SELECTED_PRODUCT  -> R.string.not_selected_product
                Code.NO_USE                    -> R.string.id_ClSafePhoneNumberCancle
                Code.FAIL_REGISTER_PHONE_NUMBER -> R.string.id_281_regPhoneNumFail2
            }
        )
    }

    enum class Code {
        TITLE_CART,
        TITLE_DIRECT,
        TITLE_GIFT,
        TITLE_PRIVATE,
        FIRST_SELECT_PRODUCT,
        NOTI_NO_SELECTED_PRODUCT,
        NO_USE,
        FAIL_REGISTER_PHONE_NUMBER
    }
}
