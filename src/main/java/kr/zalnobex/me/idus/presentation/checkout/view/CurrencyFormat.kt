package kr.zalnobex.me.idus.presentation.checkout.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import lantevik.PriceFormatter

/**
 * Puts this amount, grouped by thousands and followed by the currency unit (e.g. "12,500won"), into the
 * string [formatRes]. A text that is not a number is put in as it is.
 */
fun String.currencyUnitFormat(context: Context, @StringRes formatRes: Int): String {
    val amount = toLongOrNull()?.let { PriceFormatter.priceFormat.format(it) } ?: this
    return context.getString(formatRes, amount + context.getString(R.string.currency_unit))
}
