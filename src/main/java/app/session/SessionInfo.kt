/*
 * Open data holder; text is a plain constructor parameter, not a stored property.
 */
package app.session

import app.event3.EntityEventListener

open class SessionInfo(
    val statusCode: Int,
    text: String?,
    val message: String?,
    var active: Boolean,
    val payload: EntityEventListener?,
)
