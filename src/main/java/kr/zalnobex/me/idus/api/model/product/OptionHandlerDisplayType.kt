/*
 * Lists the display types that OptionHandlerPriceInfo matches by exact constant name.
 */
package kr.zalnobex.me.idus.api.model.product

enum class OptionHandlerDisplayType {
    ORIGINAL_PRICE,
    DISCOUNT_PRICE,
    HIGHLIGHT_DISCOUNT_PRICE
}
