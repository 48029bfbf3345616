package subscription

/**
 * One benefit row of a membership subscription option. A benefit is on when the server gave it a
 * background colour (plusColor != 0); plusIcon is then shown on that colour.
 */
data class SubscriptionBenefitItem(
    val isOn: Boolean,
    val plusColor: Int,
    val plusIcon: String,
    val label: String,
    val iconUrl: String,
    val title: CharSequence,
    val subtitle: CharSequence
) {
    /** Same as [isOn]; the bottom sheet binding enables or dims the row by it. */
    val enabled: Boolean get() = isOn
}
