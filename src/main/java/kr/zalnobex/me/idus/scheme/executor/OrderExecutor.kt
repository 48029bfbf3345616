package kr.zalnobex.me.idus.scheme.executor

import app.logging2.AppLog as ErrorLogger
import deeplink.SchemeData
import deeplink.SchemeExecutor
import android.content.Context
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class OrderExecutor : SchemeExecutor {

    override fun getScheme(): Scheme {
        return Scheme.ORDER
    }

    override fun execute(context: Context, scheme: SchemeData) {
        // Does nothing at all when "value" is missing or empty, unlike the message executor.
        val orderUuid = scheme.params["value"] ?: ""
        if (orderUuid.isNotEmpty()) {
            try {
                val launchOrderDetail = {
                    OrderDetailActivity.start(context, orderUuid)
                }
                // Without login, opens login only; the order screen is not opened afterwards.
                if (!SchemeRouter.Session.isLoggedIn()) {
                    LogInActivity.requestLogin(context, null)
                } else {
                    launchOrderDetail()
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }
}
