/*
 * Lists every kind of row the product detail list can show, from product info, notices and badges
 * through reviews, comments and recommendations to the description blocks between the Start and
 * End markers.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view.adapter

/**
 * Declaration order fixes each ordinal, and code that maps a view type Int back with
 * values()[index] changes meaning if constants are reordered or inserted.
 */
enum class DetailViewType {
    PRODUCT_INFO,
    PRODUCT_IDUS_SPECIAL_NOTICE,
    PRODUCT_ARTIST_NOTICE,
    PRODUCT_FOOD_BADGE,

    PRODUCT_EXPANDABLE_PROVISION,
    PRODUCT_EXPANDABLE_PROPERTY,

    PRODUCT_TRUST_CENTER,

    PRODUCT_REVIEW,
    PRODUCT_KEYWORD,
    PRODUCT_COMMENT,
    PRODUCT_SHOWROOM,
    PRODUCT_ARTIST_PROFILE,
    PRODUCT_OTHERS,
    PRODUCT_RELATED,

    PRODUCT_UNDISCOVERED,

    PRODUCT_DIVIDER,

    // Description - Start
    PRODUCT_DESCRIPTION_SUBJECT,
    PRODUCT_DESCRIPTION_TEXT,
    PRODUCT_DESCRIPTION_SPACE,
    PRODUCT_DESCRIPTION_LINE,
    PRODUCT_DESCRIPTION_QUOTE,
    PRODUCT_DESCRIPTION_IMAGE,
    PRODUCT_DESCRIPTION_MORE,
    // Description - End
}
