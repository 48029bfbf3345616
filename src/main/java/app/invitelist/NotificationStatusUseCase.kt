package app.invitelist

import api2.MainApi

/**
 * The notification list's status request (slot b of its use case holder): whether the user has a new notice,
 * read by the screen through [repository]'s API (MainApi.getNotificationStatus).
 */
class NotificationStatusUseCase(val repository: Repository) {

    /** Holds the main API the status is read from. */
    class Repository(val api: MainApi)
}
