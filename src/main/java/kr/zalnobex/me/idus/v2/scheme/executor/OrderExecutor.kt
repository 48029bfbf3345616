/*
 * Handles the ORDER scheme domain by opening either the login screen or OrderDetailActivity with
 * the order value as the uuid extra, chosen by SchemeAuth.isLoggedIn().
 */
package kr.zalnobex.me.idus.v2.scheme.executor

import android.content.Context
import android.content.Intent
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeAuth
import kr.zalnobex.me.idus.v2.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.v2.presentation.order.detail.view.OrderDetailActivity
import app.logging2.AppLog as ErrorLogger
import scheme.SchemeData
import scheme.SchemeExecutor

class OrderExecutor : SchemeExecutor {
    override fun getDomain(): Scheme = Scheme.ORDER

    override fun execute(context: Context, scheme: SchemeData) {
        val value = scheme.params["value"] ?: ""
        // A missing or empty value parameter ends the call with no screen opened and nothing
        // logged, and the login check is never reached.
        if (value.isNotEmpty()) {
            try {
                if (SchemeAuth.isLoggedIn()) {
                    LogInActivity.Launcher.start(context, null)
                } else {
                    val intent = Intent(context, OrderDetailActivity::class.java)
                    intent.putExtra("uuid", value)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }
}
