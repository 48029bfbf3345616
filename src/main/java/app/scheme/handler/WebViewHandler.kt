/*
 * Opens WebViewClientActivity from link parameters. value becomes the URL and value2 the title,
 * while canGoBack and showTitle are passed as the BACK and SHOW_TITLE extras. Afterwards, login is
 * requested when withLogin asks for it.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.util3.parseBoolean
import app.util3.toBooleanOrFalse
import app.util3.toBooleanOrTrue
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class WebViewHandler : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.WEBVIEW

    override fun handle(context: Context, scheme: SchemeLink) {
        val url: String = scheme.params["value"] ?: ""
        val title: String =
            scheme.params["value2"].orEmpty().ifEmpty { context.getString(R.string.app_name) }
        // canGoBack and showTitle go through parseBoolean only when present and then end in
        // toBooleanOrTrue, whereas withLogin below ends in toBooleanOrFalse. The two display flags
        // and the login flag therefore resolve their fallbacks in opposite directions.
        val canGoBack = scheme.params["canGoBack"]
            ?.run { parseBoolean() }
            .toBooleanOrTrue()

        val showTitle = scheme.params["showTitle"]
            ?.run { parseBoolean() }
            .toBooleanOrTrue()

        context.startActivity(
            Intent(
                context,
                WebViewClientActivity::class.java
            ).apply {
                putExtra("URL", url)
                putExtra("TITLE", title)
                putExtra("BACK", canGoBack)
                putExtra("SHOW_TITLE", showTitle)
            }
        )
        val withLogin = scheme.params["withLogin"]
            .parseBoolean()
            .toBooleanOrFalse()

        // Login starts after the web screen, and only when withLogin is true and
        // SchemeRouter.needsLogin also returns true.
        if (withLogin && SchemeRouter.needsLogin()) {
            LogInActivity.Starter.start(context, null)
        }

    }
}
