package subscription

/**
 * One benefit row of a membership subscription option. A benefit is on when the server gave it a
 * background colour (plusColor != 0); plusIcon is then shown on that colour.
 */
class SubscriptionBenefitItem(
    isOn: Boolean,
    plusColor: Int,
    plusIcon: String,
    label: String,
    iconUrl: String,
    val title: CharSequence,
    subtitle: CharSequence
) {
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
