package busevent

/** Bus event about the user's VIP status; [isChanged] is true when prices and coupons may differ. */
data class VipStatusChangedEvent(val isChanged: Boolean)
