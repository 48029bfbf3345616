/*
 * Error callback that passes each Throwable to the app logger.
 */
package kr.jalveren.clazz.offline.client.widgets.calendar

import app.logging2.AppLog as ErrorLogger

internal object LogCalendarError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        ErrorLogger.log(error)
    }
}
