/*
 * Carries an anniversary banner's id, type, snack bar texts and parent listener.
 */
package app.notification

import app.event3.EntityEventListener

class AnniversaryBanner(
    val anniversaryId: Long,
    val anniversaryType: String,
    val snackBarMessage: String,
    val snackButtonText: String,
    val parentNotifier: EntityEventListener
)
