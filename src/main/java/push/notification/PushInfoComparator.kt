/*
 * Casts both elements to NotificationIdManager.PushInfo and sorts ascending by timeStamp; any
 * other element type throws ClassCastException.
 */
package push.notification

import kr.zalnobex.me.idus.presentation.push.notification.NotificationIdManager

/** Orders push infos by their time stamp. */
class PushInfoComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (first as NotificationIdManager.PushInfo).timeStamp,
            (second as NotificationIdManager.PushInfo).timeStamp
        )
    }
}
