package kr.zalnobex.me.idus.scheme

import android.content.Context
import android.content.Intent
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import android.os.Bundle
import app.logging2.AppLog
import kotlin.reflect.KClass

object AppNavigator {
    /** Set by the main screen: selects the bottom tab with the given menu id, passing the bundle to it. */
    var mainScreen: ((Int, Bundle?) -> Unit)? = null
    /** Set by the main screen: handles a (value, scheme name) pair that a link hands to the main screen. */
    var tabNavigator: ((String, String) -> Unit)? = null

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
