package kr.zalnobex.me.idus.scheme

import android.content.Context
import android.content.Intent
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainSchemeReceiverHandler
import app.logging2.AppLog
import navigation.TabNavigator
import kotlin.reflect.KClass

object AppNavigator {
    var mainScreen: MainSchemeReceiverHandler? = null
    var tabNavigator: TabNavigator? = null

    /**
     * Logged-out users go to login instead of the target, and the target is not kept. Start
     * failures are logged, not thrown.
     */
    fun navigateTo(context: Context, kClass: KClass<*>) {
        try {
            if (SchemeRouter.Access.needsLogin) {
                LogInActivity.start(context, null)
                return
            }
            context.startActivity(
                Intent(context, kClass.java)
            )
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }
}
