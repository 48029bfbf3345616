/*
 * Builds one display line for a product option from its title and name, plus a price suffix with
 * US digit grouping from the plus or minus label when the price is not zero.
 */
package order.detail

import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.api.model.order.detail.ProductOptionInformation
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider

fun ProductOptionInformation.formatOption(stringProvider: OrderDetailStringProvider): String {
    val priceFormat: String
    val intValue = this.optionPrice ?: 0
    priceFormat = if (intValue > 0) {
        val label = stringProvider.getLabel(OrderDetailStringProvider.Code.PLUS_PRICE)
        val value = NumberFormat.getInstance(Locale.US).format(intValue.toDouble())
        String.format(label, value)
    } else if (intValue < 0) {
        val label = stringProvider.getLabel(OrderDetailStringProvider.Code.MINUS_PRICE)
        // The value keeps its sign, so -1500 formats as "-1,500" before it goes into the minus
        // label.
        val value = NumberFormat.getInstance(Locale.US).format(intValue.toDouble())
        String.format(label, value)
    } else {
        ""
    }
    // A null or zero price adds no suffix, which gives "title : name".
    return "${this.optionTitle} : ${this.optionName}$priceFormat"
}
