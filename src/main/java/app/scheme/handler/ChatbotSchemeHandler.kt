/*
 * Handles the chatbot scheme by opening a web screen at the URL in the value parameter. When
 * withLogin parses as true and SchemeRouter reports that login is needed, it then starts the login
 * screen above it.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.util3.orFalse
import app.util3.toBooleanOrNull
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class ChatbotSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        val params = scheme.params
        ChatbotWebActivity.Launcher.start(
            context,
            url = params["value"] ?: ""
        )
        // Both conditions must hold. A missing or unparseable withLogin counts as false and
        // short-circuits, so needsLogin is not called.
        if (params["withLogin"].toBooleanOrNull().orFalse() && SchemeRouter.needsLogin()) {
            LogInActivity.start(context, null)
        }
    }

    override val scheme: Scheme get() {
        return Scheme.CHATBOT
    }
}
