package app.detail.event

import app.productlog.ProductLogItem
import app.result5.UiEvent

/** Clicks in a product detail's ad recommendation section. */
sealed class WeldaTroAction : UiEvent() {

    /**
     * An ad item was opened: its title, artist id, ad type and link, at [position] on page
     * [pageIndex] (both 0-based).
     */
    class OpenUrl2(
        val title: String?,
        val artistId: String?,
        val adType: String?,
        val eventUrl: String?,
        val position: Int,
        val pageIndex: Int
    ) : WeldaTroAction()

    /** "See more" loaded page [id] (0-based) of the section, holding [items]. */
    class SeeMore(val items: List<ProductLogItem>?, val id: Int) : WeldaTroAction()
}
