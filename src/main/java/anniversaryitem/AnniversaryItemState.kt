package anniversaryitem

/**
 * What one card of the home anniversary row shows: the anniversary's title, image and remaining-day
 * label, whether it is a friend's birthday (round image), whether the label is highlighted, whether
 * the notification toggle is shown and on, and what a tap on the card does. [id] keys the card in
 * the row.
 */
class AnniversaryItemState(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val label: String,
    val isBirthday: Boolean,
    val isHighlighted: Boolean,
    val isNotificationVisible: Boolean,
    val isNotificationOn: Boolean,
    val onClick: () -> Unit
)
