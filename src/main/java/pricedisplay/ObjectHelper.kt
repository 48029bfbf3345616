package pricedisplay

import app.model.DecoratedTextUtils
import kr.zalnobex.me.idus.api.model.checkout.PriceInfoDisplay
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider

/** One line of the price section, with its texts already decorated. */
class PriceDisplayText(
    val title: CharSequence,
    val titleDescription: CharSequence,
    val price: CharSequence,
    val priceDescription: CharSequence,
)

/**
 * Turns the price lines of the validated order into display texts.
 */
object ObjectHelper {
    fun toDisplayList(displays: List<PriceInfoDisplay>, stringProvider: CheckoutStringProvider): List<PriceDisplayText> =
        displays.map { display ->
            PriceDisplayText(
                DecoratedTextUtils.toCharSequence(display.title),
                DecoratedTextUtils.toCharSequence(display.titleDescription),
                display.price?.let { DecoratedTextUtils.toCharSequence(it) } ?: stringProvider.formatPrice(0.0),
                DecoratedTextUtils.toCharSequence(display.priceDescription),
            )
        }
}
