package app.category.banner

import app.result5.UiEvent

/** Clicks on the banners of the category home. */
sealed class BannerEvent : UiEvent() {
    /** A banner was clicked; [tertiaryText] is the link it opens. */
    class ProductDetailInfoItem(val tertiaryText: String?) : BannerEvent()
}
