/*
 * Handles ORDER scheme links by opening order detail for the UUID in the link's value parameter.
 * When no user is logged in, the login screen opens instead, and exceptions are logged and
 * swallowed.
 */
package kr.zalnobex.me.idus.scheme.executor

import app.logging2.AppLog as ErrorLogger
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import android.content.Context
import android.content.Intent
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class OrderExecutor : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.ORDER

    override fun handle(context: Context, scheme: SchemeLink) {
        // A missing value becomes an empty string, and the handler then does nothing at all, not
        // even the login redirect.
        val orderUuid = scheme.params["value"] ?: ""
        if (orderUuid.isNotEmpty()) {
            try {
                // This is deferred in a lambda, so the detail screen starts only after the session
                // check passes.
                val launchOrderDetail = {
                    OrderDetailActivity.start(context, orderUuid)
                }
                if (!SchemeRouter.Session.isLoggedIn()) {
                    LogInActivity.start(context, null)
                } else {
                    launchOrderDetail()
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }
}
