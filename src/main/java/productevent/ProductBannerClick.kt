package productevent

import viewevent.ViewEvent

/** A banner on the product detail page was clicked; [uri] is its link. */
class ProductBannerClick(val uri: String?) : ViewEvent
