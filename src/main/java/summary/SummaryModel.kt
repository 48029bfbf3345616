package summary

/**
 * The two texts of a summary row: the data-binding TwoTextBinding3 / TextPairBinding5 / SummaryBindingBase show
 * [primaryText] in their first text view and [secondaryText] in the second.
 */
interface SummaryModel {
    val primaryText: String?
    val secondaryText: String?
}
