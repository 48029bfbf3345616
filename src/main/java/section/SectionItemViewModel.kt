package section

/** One detail row of a team VIP section (saved points, saved delivery fees, VIP info): its texts and whether it is clickable. */
data class SectionItemViewModel(
    val sectionTitle: CharSequence,
    val sectionSubTitle: CharSequence,
    val sectionContent: CharSequence,
    val isClickable: Boolean,
)
