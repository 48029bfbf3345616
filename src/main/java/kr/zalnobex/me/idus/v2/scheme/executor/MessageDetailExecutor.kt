/*
 * Handles the MSG scheme domain by opening either the login screen or MessageListActivity, which
 * carries the scheme's value parameter, depending on SchemeAuth.isLoggedIn(). Launch failures are
 * logged and swallowed.
 */
package kr.zalnobex.me.idus.v2.scheme.executor

import android.content.Context
import android.content.Intent
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeAuth
import kr.zalnobex.me.idus.activity.MessageListActivity
import kr.zalnobex.me.idus.v2.presentation.login.view.LogInActivity
import app.logging2.AppLog as ErrorLogger
import scheme.SchemeData
import scheme.SchemeExecutor

class MessageDetailExecutor : SchemeExecutor {
    override fun getDomain(): Scheme = Scheme.MSG

    override fun execute(context: Context, scheme: SchemeData) {
        try {
            if (SchemeAuth.isLoggedIn()) {
                LogInActivity.Launcher.start(context, null)
            } else {
                val intent = Intent(context, MessageListActivity::class.java)
                // A missing value parameter becomes an empty string, so the ARTIST_UUID extra is
                // always present on the intent.
                val value = scheme.params["value"] ?: ""
                intent.putExtra("ARTIST_UUID", value)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
