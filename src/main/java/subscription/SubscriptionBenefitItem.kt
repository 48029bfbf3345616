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

    // The benefit row (layout_d_plus_benefit_item, StampItemBinding) reads these fields: the
    // row is tinted with the benefit colour and outlined while the benefit is on; the plus icon
    // and the badge image are its two icons.
    @JvmField val selected: Boolean = isOn
    @JvmField val tintColor: Int = plusColor
    @JvmField val firstIconUrl: String = plusIcon
    @JvmField val secondIconUrl: String = iconUrl
    @JvmField val firstLabel: CharSequence = label
    @JvmField val secondLabel: CharSequence = subtitle
}
