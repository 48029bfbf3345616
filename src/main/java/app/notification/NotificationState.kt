/*
 * Lists three notification states: idle, shown and dismissed.
 */
package app.notification

import viewstate.BaseState

sealed class NotificationState : BaseState() {
    object Idle : NotificationState()
    object Shown : NotificationState()
    object Dismissed : NotificationState()
}
