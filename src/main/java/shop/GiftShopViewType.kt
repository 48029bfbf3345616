package shop

/**
 * Row kinds of the gift shop list shown by [GiftShopAdapter]; a row's viewType is the ordinal.
 */
enum class GiftShopViewType {
    LOADING,
    TEMPLATE,
    PRODUCT_LIST,
    GIFT_LIST,
    AI_REVIEW,
    ANNIVERSARY,
    KEYWORD
}
