package artist

import androidx.databinding.ObservableBoolean
import app.anniversary5.AnniversaryItem2
import app.event3.EntityEventListener
import events.EventDispatcher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.api.model.anniversary.LabelType
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryViewType

/**
 * One row of the anniversary list (RecommendViewHolder kind 3, ListPanelBinding's model): the calendar entry
 * [item] and the list's view model as its [listener]. The row before it ([previous], null for the list's first)
 * decides whether the row opens a new month (the month header) and whether it shares its day (a compact row
 * without the day column), as the calendar groups its rows.
 */
class ArtistItemViewModel(
    val item: AnniversaryItem,
    val listener: EntityEventListener,
    previous: AnniversaryItem? = null
) : AnniversaryItem2 {
    override val itemId: String get() = "${item.id}"
    override val viewType: Int get() = AnniversaryViewType.ANNIVERSARY.ordinal

    private val day: Date? = parseDate(item.date)

    /** The row's taps (the profile: Navigate; the action button: Confirm) go to the list's view model. */
    @JvmField val eventDispatcher = EventDispatcher { listener.onEntityUpdated(it) }
    @JvmField val id: Long = item.id ?: 0L
    @JvmField val targetId: Long? = item.referenceId
    @JvmField val code: String? = item.referenceType
    @JvmField val link: String? = item.scheme

    /** The day column: the day of the month over the day of the week, highlighted on today. */
    @JvmField val title: String = format("d")
    @JvmField val subtitle: String = format("E")
    @JvmField val isHighlighted: Boolean = day != null && format("yyyyMMdd") == SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

    /** The month header, shown on the first row of each month; the line above it only between months. */
    @JvmField val date: String = format("MMMM yyyy")
    @JvmField val isNew: Boolean = previous == null || date != parseDate(previous.date)?.let { SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(it) }
    @JvmField val isRead: Boolean = previous == null

    /** A row on the same day as the one before it leaves out the day column. */
    @JvmField val isCompact: Boolean = previous != null && previous.date == item.date

    @JvmField val message: String = item.title.orEmpty()
    @JvmField val label: String = item.remainDayLabel?.label.orEmpty()
    @JvmField val isLabelHighlighted: Boolean = item.remainDayLabel?.type == LabelType.HIGHLIGHT
    @JvmField val profileImageUrl: String = item.imageUrl.orEmpty()
    @JvmField val showRoundProfile: Boolean = item.referenceType == "FRIEND_BIRTHDAY"
    @JvmField val hasBadge: Boolean = item.notificationStatus != NotificationStatus.NONE
    @JvmField val isNotificationOn = ObservableBoolean(item.notificationStatus == NotificationStatus.TAKE)

    private fun format(pattern: String): String =
        day?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }.orEmpty()

    private companion object {
        // display_date is "yyyy-MM-dd".
        fun parseDate(value: String?): Date? =
            try {
                value?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }
            } catch (e: Exception) {
                null
            }
    }
}
