package app.detail.event

import app.result5.UiEvent

/** Clicks in a product detail's related recommendation section. */
sealed class RelativeRecommendAction : UiEvent() {

    /**
     * A related product was clicked at [position] (0-based); [adType] is set only for ad items.
     */
    class ItemClick(
        val productUuid: String?,
        val adType: String?,
        val productLogDetail: String?,
        val artistId: String?,
        val position: Int
    ) : RelativeRecommendAction()

    /** "See all" of the section was clicked. */
    object SeeAll : RelativeRecommendAction()
}
