/*
 * Supplies the cart screen's text. Resource strings are read through the given Context, while
 * weekday names come from the shared WeekdayFormatter format. getCodeText maps each Code constant
 * to exactly one string resource and resolves it through getString. Because the provider only
 * holds the context, strings always follow that context's current locale and configuration.
 */
package kr.zalnobex.me.idus.presentation.cart.main.view

import android.content.Context
import app.ui.config.ConfigProvider as ContextSource
import app.shipping.date2.WeekdayFormatter
import java.util.Date
import kr.zalnobex.me.idus.R

class CartStringProvider(override val context: Context) : ContextSource,
    WeekdayFormatter {

    /**
     * Weekday text comes from the shared weekday format, not from a resource on this context.
     */
    override fun formatDayOfWeek(date: Date): String = WeekdayFormatter.weekdayFormat.format(date)

    /**
     * Simply forwards to the context, so ConfigProvider callers get the same resources as the
     * screen.
     */
    override fun getString(id: Int): String = context.getString(id)

    /**
     * The when has no else branch and must stay exhaustive over Code, so a new Code constant will
     * not compile until it is given a string here.
     */
    fun getCodeText(code: Code): String = when (code) {
        Code.TITLE_CART -> getString(R.string.idCl_shoppingBagTitle)
        Code.TITLE_DIRECT -> getString(R.string.idCl_buyNow)
        Code.TITLE_GIFT -> getString(R.string.idCl_CtResCart_SendGift)
        Code.TITLE_PRIVATE -> getString(R.string.id_persnalPayTitle)
        Code.FIRST_SELECT_PRODUCT -> getString(R.string.id_nwspblistnonepdtdesc)
        Code.NOTI_NO_SELECTED_PRODUCT -> getString(R.string.not_selected_product)
        Code.NO_USE -> getString(R.string.id_ClSafePhoneNumberCancle)
        Code.FAIL_REGISTER_PHONE_NUMBER -> getString(R.string.id_281_regPhoneNumFail2)
        Code.SHIPPING_DEPARTURE_NEED_CHANGE_TITLE -> getString(R.string.shipping_departure_need_change_title)
        Code.SHIPPING_DEPARTURE_NEED_CHANGE_DESC -> getString(R.string.shipping_departure_need_change_desc)
        Code.ALL_PRODUCTS_AVAILABLE_SHIPPING_DATE -> getString(R.string.all_products_available_shipping_date)
        Code.PAYMENT_METHOD_DEFAULT -> getString(R.string.checkout_with_default_card)
    }

    /**
     * Keys for getCodeText; each constant is tied to one string resource in the mapping above.
     */
    enum class Code {
        TITLE_CART,
        TITLE_DIRECT,
        TITLE_GIFT,
        TITLE_PRIVATE,
        FIRST_SELECT_PRODUCT,
        NOTI_NO_SELECTED_PRODUCT,
        NO_USE,
        FAIL_REGISTER_PHONE_NUMBER,
        SHIPPING_DEPARTURE_NEED_CHANGE_TITLE,
        SHIPPING_DEPARTURE_NEED_CHANGE_DESC,
        ALL_PRODUCTS_AVAILABLE_SHIPPING_DATE,
        PAYMENT_METHOD_DEFAULT
    }
}
