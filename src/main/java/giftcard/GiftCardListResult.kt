package giftcard

import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * One page of the received / sent gift card lists as the list view model (app.inject2.ButtonViewModel)
 * reads it: the next-page cursor, the page's cards and how the request ended.
 */
class GiftCardListResult(
    val cursor: String?,
    val items: List<Any>,
    val networkStatus: NetworkStatus,
)
