package app.args

/**
 * Keys of the intent extras the order screens are opened with; each value is the key its
 * starters put the extra under.
 */
object IntentExtras {
    /** Title of a receipt page. */
    const val TITLE = "KEY_TITLE"
    const val ORDER_ID = "KEY_ORDER_ID"
    const val RECEIPT_ID = "KEY_RECEIPT_ID"
    const val USER_ID = "KEY_USER_ID"

    /** Id (Long) of the order opened on the gift card order detail. */
    const val BUNDLE_KEY_ID = "key_order_id"

    /** The InfoOrderSummary of the order a refund is asked for. */
    const val ORDER_INFO_SUMMARY_DATA = "KEY_ORDER_STATUS_INFO"
}
