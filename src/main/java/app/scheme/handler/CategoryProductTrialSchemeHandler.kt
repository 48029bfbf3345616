/*
 * Serves three schemes chosen by the constructor variant: 0 brings MainActivity forward and shows
 * the category menu, 1 navigates to the message room list, and any other value opens the trial
 * campaign application screen. The scheme property maps the same variant, so the reported Scheme
 * matches the branch that runs.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class CategoryProductTrialSchemeHandler(private val variant: Int) : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        when (variant) {
            0 -> {
                // 홈 화면 쌓기
                context.startActivity(Intent(context, MainActivity::class.java).apply {
                    // CLEAR_TOP plus SINGLE_TOP reuses a running MainActivity and drops the
                    // screens stacked above it, so the category menu appears on the existing home
                    // screen.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
                val targetMenuId = kr.zalnobex.me.idus.R.id.menu_category
                // Nothing more happens if AppNavigator.mainScreen is null, though MainActivity has
                // still been started.
                AppNavigator.mainScreen?.invoke(targetMenuId, null)
            }
            1 -> {
                AppNavigator.navigateTo(context, MessageRoomListActivity::class)
            }
            else -> {
                val campaignId = scheme.params["campaign_id"] ?: ""
                // A missing or empty campaign_id makes this link do nothing.
                if (campaignId.isNotEmpty()) {
                    // 체험단 신청 화면으로 이동
                    context.startActivity(
                        Intent(
                            context, LanteVikApplyActivity::class.java
                        ).apply {
                            putExtra(
                                "campaign_id",
                                campaignId
                            )
                        },
                    )
                }
            }
        }
    }

    override val scheme: Scheme get() {
        return when (variant) {
            0 -> Scheme.CATEGORY_PRODUCT
            1 -> Scheme.MSGLIST
            else -> Scheme.TRIAL_CAMPAIGN_APPLY
        }
    }
}
