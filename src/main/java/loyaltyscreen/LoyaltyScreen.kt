package loyaltyscreen

/** The loyalty screen of one artist; [loyaltyState] tells which artist it shows. */
class LoyaltyScreen(val loyaltyState: LoyaltyState) {
    class LoyaltyState(val artistUuid: String)
}
