/*
 * Serves three schemes by kind: CLOSE returns to the main activity, and MYPAGE returns there and
 * then selects the my-info menu. Any other kind opens UnsupportedSchemeActivity.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.scheme.view.UnsupportedSchemeActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

@Suppress("UNCHECKED_CAST")
class MainSchemeHandler(
    val kind: Int
) : SchemeHandler {

    override val scheme: Scheme
        get() = when (kind) {
            CLOSE -> Scheme.CLOSE
            MYPAGE -> Scheme.MYPAGE
            else -> Scheme.UNSUPPORTED
        }

    override fun handle(context: Context, scheme: SchemeLink) {
        when (kind) {
            CLOSE -> {
                Intent(context, MainActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity
                    // and reuses it. This is how CLOSE clears screens stacked over the main one
                    // when it is already running.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.run { context.startActivity(this) }

            }
            MYPAGE -> {
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.run { context.startActivity(this) }
                // The menu switch goes through AppNavigator.mainScreen after the intent is sent;
                // if that callback is null, only MainActivity is shown.
                AppNavigator.mainScreen?.invoke(R.id.menu_my_info, null)
            }

            else -> {
                context.startActivity(Intent(context, UnsupportedSchemeActivity::class.java))
            }
        }
    }


    companion object StaticConstant {
        const val CLOSE = 0
        const val MYPAGE = 1
    }
}
