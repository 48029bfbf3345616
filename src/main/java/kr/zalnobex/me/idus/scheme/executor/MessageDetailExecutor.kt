/*
 * Handles MSG scheme links by opening the message list screen, with the link's value parameter
 * passed as ARTIST_UUID. When no user is logged in, the login screen opens instead. The launch is
 * prepared as a lambda and runs only after the session check. Any exception raised along the way
 * is logged and not propagated to the caller.
 */
package kr.zalnobex.me.idus.scheme.executor

import app.logging2.AppLog as ErrorLogger
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import android.content.Context
import android.content.Intent
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class MessageDetailExecutor : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.MSG

    override fun handle(context: Context, scheme: SchemeLink) {
        try {
            // A missing value parameter is passed as an empty string, and the screen still opens.
            val launchMessageDetail = {
                val messageIntent = Intent(context, MessageListActivity::class.java)
                messageIntent.putExtra("ARTIST_UUID", scheme.params["value"] ?: "")
                context.startActivity(messageIntent)
            }
            if (!SchemeRouter.Session.isLoggedIn()) {
                LogInActivity.start(context, null)
            } else {
                launchMessageDetail()
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}
