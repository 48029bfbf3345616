package pricedisplay

import app.model.DecoratedTextUtils
import app.product.summary.ProductSummary
import badge.BadgeMapper
import kr.zalnobex.me.idus.api.model.checkout.PriceInfoDisplay
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider

/**
 * The price lines of the validated order as the price section's rows show them: the line's badges,
 * its title and description, its price (no price: 0 in the price format) and the price's note.
 */
fun List<PriceInfoDisplay>.toDisplayTexts(stringProvider: CheckoutStringProvider): List<ProductSummary> =
    map { display ->
        ProductSummary(
            BadgeMapper.toBadgeItemList(display.badges),
            DecoratedTextUtils.toCharSequence(display.title),
            DecoratedTextUtils.toCharSequence(display.titleDescription),
            display.price?.let { DecoratedTextUtils.toCharSequence(it) } ?: stringProvider.formatPrice(0.0),
            DecoratedTextUtils.toCharSequence(display.priceDescription),
        )
    }
