package viral.detail.event

import app.exhibition.ExhibitionDetailItem
import app.result5.BaseState
import app.search.filter.FilterItem2

/**
 * UiEventDefault is a stateless singleton; every other case carries exactly one payload.
 */
sealed class UiEvents: BaseState() {

    object UiEventDefault: UiEvents()
    class LinkEvent(val link: String): UiEvents()
    class TextEvent(val text: String): UiEvents()
    class ShareEvent(val shareText: String): UiEvents()

    class ProductEvent(val product: FilterItem2) : UiEvents()

    class ProductListEvent(val list: List<ExhibitionDetailItem>) : UiEvents()

    /** One row changed in place (the exhibition detail's coupon row after its coupons were loaded again). */
    class ItemUpdated(val item: ExhibitionDetailItem) : UiEvents()

}
