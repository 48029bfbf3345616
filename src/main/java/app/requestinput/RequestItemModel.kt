package app.requestinput

import com.google.android.gms.internal.ads.xq0_2

/**
 * The order-state row that closes each gift in a sent gift's order list (OrderViewType.ORDER_STATE): the gift's
 * status text, its buttons (the first a SentGiftButtonItem, then up to two RequestItem, as the detail mapper
 * builds them; null without buttons) and whether a bottom divider follows it, which the mapper clears for the
 * very last gift.
 */
class RequestItemModel(
    val statusText: String,
    val buttons: xq0_2?,
    var showBottomDivider: Boolean
)
