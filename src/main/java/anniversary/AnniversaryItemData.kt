package anniversary

import event.EventNotifier

/**
 * One anniversary card of the home recommend anniversary section, as HomeRecommendViewModel builds
 * it from the anniversary answer: its place ([index] in the section, [sectionPosition] of the
 * section), what it refers to ([referenceId], [referenceType], [anniversaryType]), what it shows,
 * and whether its remaining-day label is highlighted, it is a friend's birthday, and its
 * notification is on / shown. [eventNotifier] receives the card's events.
 */
data class AnniversaryItemData(
    val index: Int,
    val sectionPosition: Int,
    val referenceId: Long,
    val eventNotifier: EventNotifier,
    val referenceType: String?,
    val anniversaryType: String,
    val displayDate: String,
    val title: String,
    val imageUrl: String,
    val label: String,
    val isHighlighted: Boolean,
    val isBirthday: Boolean,
    val isNotificationOn: Boolean,
    val isNotificationVisible: Boolean,
)
