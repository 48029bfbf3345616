/*
 * Serves three schemes chosen by the constructor variant: 0 switches the main screen to its
 * category menu, 1 opens the message list or asks for login, and any other value opens a story
 * detail screen. The same variant selects the Scheme the handler reports. Menu switching goes
 * through the nullable AppNavigator.mainScreen callback, so it does nothing when that callback is
 * absent.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.logging2.AppLog
import app.util3.orFalse
import app.util3.toBooleanOrNull
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class CategoryMessageStorySchemeHandler(private val variant: Int) : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        val params = scheme.params
        when (variant) {
            0 -> {
                val targetMenuId = kr.zalnobex.me.idus.R.id.menu_category
                val type = params["type"] ?: ""
                // Only type=product first brings MainActivity to the front, clearing screens above
                // it, before switching menu. Any other type, or none, only switches the menu on
                // whatever main screen is set.
                if (type == "product") {
                    // 홈 화면 쌓기
                    context.startActivity(Intent(context, MainActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    })
                    AppNavigator.mainScreen?.invoke(targetMenuId, null)
                } else {
                    AppNavigator.mainScreen?.invoke(targetMenuId, null)
                }
            }
            1 -> {
                // Any exception from the login check or the launch is logged and swallowed, so a
                // failed message link leaves the user where they were.
                try {
                    if (SchemeRouter.needsLogin()) {
                        LogInActivity.start(context, null)
                    } else {
                        // A missing value parameter still opens the list, with an empty
                        // ARTIST_UUID extra.
                        context.startActivity(Intent(
                            context,
                            MessageListActivity::class.java
                        ).apply { putExtra("ARTIST_UUID", params["value"] ?: "") })
                    }
                } catch (e: java.lang.Exception) {
                    AppLog.logError(e)
                }
            }
            else -> {
                // stackOnHome=true switches the main screen to its main menu before the story
                // opens. This does not start MainActivity, so it has an effect only when a main
                // screen callback is set.
                if (params["stackOnHome"].toBooleanOrNull().orFalse()) {
                    AppNavigator.mainScreen?.invoke(
                        kr.zalnobex.me.idus.R.id.menu_main, null
                    )
                }
                val storyUuid = params["value"] ?: ""
                context.startActivity(
                    intentWithExtra(
                        context,
                        PrineLorDetailActivity::class.java,
                        "key_target_id",
                        storyUuid
                    ).apply {
                        // The story screen opens with comments hidden. An absent value gives an
                        // empty target id.
                        putExtra("key_show_comment", false)
                    })
            }
        }
    }

    override val scheme: Scheme get() {
        return when (variant) {
            0 -> Scheme.CATEGORY
            1 -> Scheme.MSG
            else -> Scheme.STORY
        }
    }
}
