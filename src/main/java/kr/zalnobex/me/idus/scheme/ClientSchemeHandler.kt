/*
 * Holds process-wide callback slots and a helper that opens an activity only when a user is logged
 * in, and otherwise opens the login screen.
 */
package kr.zalnobex.me.idus.scheme

import app.logging2.AppLog as ErrorLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kotlin.reflect.KClass

object ClientSchemeHandler {
    /**
     * As a property of a singleton object, each assignment replaces the previous callback for the
     * whole process.
     */
    var resultCallback: ((requestCode: Int, data: Bundle?) -> Unit)? = null

    fun userCheckMove(context: Context, activityClass: KClass<*>) {
        // Any exception from starting either activity is logged and not rethrown.
        try {
            // The launch is wrapped in a lambda so that no Intent is built when the session check
            // sends the user to login.
            val launchActivity = {
                context.startActivity(Intent(context, activityClass.java))
            }
            if (!SchemeRouter.Session.isLoggedIn()) {
                LogInActivity.start(context, null)
            } else {
                launchActivity()
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    var urlCallback: ((key: String, uri: String) -> Unit)? = null

    var integerBundleCallback: ((Int, Bundle) -> Unit)? = null

    var stringPairCallback: ((String, String) -> Unit)? = null
}
