package loyaltyevent

/** Events of the loyalty screen. */
sealed class LoyaltyEvent {
    /** Closes the loyalty screen. */
    object Close : LoyaltyEvent()
}
