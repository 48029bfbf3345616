/*
 * Holds the display data for one anniversary row in a list that works with ItemSource, and reports
 * its removal to a shared EntityEventListener. release() wraps the row's index in a
 * UiAction.Navigate and passes it to eventNotifier.onEntityRemoved. equals, hashCode and toString
 * are written by hand over all fourteen constructor properties, so two rows count as equal only
 * when their data and their listener both match.
 */
package app.anniversary3

import app.home.action.UiAction
import app.event3.EntityEventListener
import lifecycle.json.ItemSource

class AnniversaryItemViewModel(
    val index: Int,
    val indexByHomeUnit: Int,
    val referenceId: Long,
    val occasionId: Long?,
    val referenceType: String,
    val date: String,
    val title: String,
    val iconUrl: String,
    val remainDayLabel: String,
    val eventNotifier: EntityEventListener,
    val isWithinWeek: Boolean,
    val isContactFriend: Boolean,
    val isAllowedNotification: Boolean,
    val isShowAllowedNotification: Boolean
) : ItemSource {
    /**
     * Computed once at construction: an index of 3 gives "3", and it does not follow later changes
     * because index is a val.
     */
    val indexText = index.toString()
    val impressionName = "home_recommend_impression_parent_bound_view"

    /**
     * Every instance returns the same constant, so the impression key tells rows apart only by
     * type, not by item.
     */
    override val impressionKey: String get() = impressionName

    /**
     * The Navigate action carries only the row's index, so the listener cannot tell apart two rows
     * that share an index.
     */
    override fun release() {
        UiAction.Navigate(index).also {
            eventNotifier.onEntityRemoved(it)
        }
    }

    /**
     * eventNotifier is compared with its own equals, so rows with identical data but different
     * listeners are not equal; indexText and impressionName are left out because they are derived
     * or constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnniversaryItemViewModel) return false
        if (index != other.index) return false
        if (indexByHomeUnit != other.indexByHomeUnit) return false
        if (referenceId != other.referenceId) return false
        if (referenceType != other.referenceType) return false
        if (occasionId != other.occasionId) return false
        if (date != other.date) return false
        if (title != other.title) return false
        if (iconUrl != other.iconUrl) return false
        if (isWithinWeek != other.isWithinWeek) return false
        if (remainDayLabel != other.remainDayLabel) return false
        if (isContactFriend != other.isContactFriend) return false
        if (isAllowedNotification != other.isAllowedNotification) return false
        if (isShowAllowedNotification != other.isShowAllowedNotification) return false
        if (eventNotifier != other.eventNotifier) return false
        return true
    }

    /**
     * Folds fields in the same order as equals with a multiplier of 31, and Int overflow wraps
     * silently; index 2 and indexByHomeUnit 5 give 2*31+5 = 67 after the second step, and a null
     * occasionId adds 0.
     */
    override fun hashCode(): Int {
        var result = index
        result = result * 31 + indexByHomeUnit
        result = result * 31 + referenceId.hashCode()
        result = result * 31 + referenceType.hashCode()
        result = result * 31 + (occasionId?.hashCode() ?: 0)
        result = result * 31 + date.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + iconUrl.hashCode()
        result = result * 31 + isWithinWeek.hashCode()
        result = result * 31 + remainDayLabel.hashCode()
        result = result * 31 + isContactFriend.hashCode()
        result = result * 31 + isAllowedNotification.hashCode()
        result = result * 31 + isShowAllowedNotification.hashCode()
        result = result * 31 + eventNotifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnniversaryItemViewModel(index=$index, indexByHomeUnit=$indexByHomeUnit, referenceId=$referenceId" +
            ", referenceType=$referenceType, occasionId=$occasionId, date=$date, title=$title, iconUrl=$iconUrl" +
            ", isWithinWeek=$isWithinWeek, remainDayLabel=$remainDayLabel, isContactFriend=$isContactFriend" +
            ", isAllowedNotification=$isAllowedNotification, isShowAllowedNotification=$isShowAllowedNotification" +
            ", eventNotifier=$eventNotifier)"
    }
}
