package discountformat

import title.TitleProvider

/**
 * A text source that also words discounts (rates, amounts); the words come from its string
 * resources through [TitleProvider.getString].
 */
interface DiscountFormatter : TitleProvider
