/*
 * Marks a list item whose view type is a NotificationViewType.
 */
package app.notification2

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationViewType

interface NotificationItem : ViewTypedItem<NotificationViewType>
