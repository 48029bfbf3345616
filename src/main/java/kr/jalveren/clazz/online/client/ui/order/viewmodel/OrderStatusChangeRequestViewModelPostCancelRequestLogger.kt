/*
 * Casts its input to Throwable and passes it to the app's error logger.
 */
package kr.jalveren.clazz.online.client.ui.order.viewmodel

import app.logging2.AppLog as Logger

class OrderStatusChangeRequestViewModelPostCancelRequestLogger : (Any) -> Unit  {
    override fun invoke(p1: Any) {
        (p1 as Throwable)
        Logger.error(p1)
    }
}
