/*
 * Turns a product Option into selector state, or returns null when the option is null or has no
 * price items. Each price item becomes a cart Option that keeps its list index. A matching label
 * is built alongside it, adding the signed, US-formatted price and the currency unit to the option
 * name.
 */
package option

import app.event3.EntityEventListener
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.Option
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider

object OptionSelectorMapper {
    @JvmStatic
    fun toSelectorState(
        products: Option?,
        stringProvider: OptionSelectorStringProvider,
        eventNotifier: EntityEventListener
    ): OptionSelectorState? {
        return products?.let { product ->
            val title = product.optionTitle
            // A missing uuid, name or title becomes an empty string and a missing price becomes 0;
            // ifEmpty then turns an empty list into null, so no state is built.
            product.optionPriceItems?.mapIndexed { idx, item ->
                kr.zalnobex.me.idus.v2.presentation.cart.option.model.Option(
                    optionUuid = item.optionUuid.orEmpty(),
                    optionTitle = title.orEmpty(),
                    item.optionName.orEmpty(),
                    item.optionPrice ?: 0L,
                    idx
                )
            }?.ifEmpty { null }?.let { items ->
                OptionSelectorState(
                    title = title.orEmpty(),
                    items = items,
                    labels = ArrayList(items.map { option ->
                        StringBuilder().apply {
                            append(option.optionName)

                            val price = option.optionPrice
                            // Options with a zero price show only the name.
                            if (price != 0L) {
                                append("( ")

                                // Negative prices already carry a minus sign from the formatter,
                                // so only positive ones need a plus. For example, name "Red" with
                                // price 1500 gives "Red( +1,500" plus the currency unit and " )".
                                if (price > 0L) {
                                    append("+")
                                }
                                // Locale.US groups digits with commas whatever the device locale.
                                val priceText =
                                    NumberFormat
                                        .getInstance(Locale.US)
                                        .format(price)
                                append(priceText)
                                append(
                                    stringProvider.getString(
                                        R.string.currency_unit
                                    )
                                )
                                append(" )")
                            }
                        }.toString()
                    }),
                    hint = stringProvider.resolveCode(OptionSelectorStringProvider.Code.SELECT),
                    eventNotifier
                )
            }
        }
    }
}
