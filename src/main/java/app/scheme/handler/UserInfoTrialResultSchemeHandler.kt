/*
 * Serves three schemes chosen by the constructor variant: 0 maps to the EMPTY scheme and does
 * nothing, 1 opens the user info screen, and any other value opens the trial campaign result
 * screen for campaign_id. The scheme property maps the same variant, so the reported Scheme
 * matches the branch that runs.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.logging2.AppLog
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class UserInfoTrialResultSchemeHandler(private val variant: Int) : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        when (variant) {
            0 -> {
                // do nothing
            }
            1 -> {
                // Opens the user info screen with no extras, so link parameters are ignored.
                context.startActivity(
                    Intent(
                        context,
                        UserInfoActivity::class.java
                    ))
            }
            else -> {
                val campaignId = scheme.params["campaign_id"] ?: ""
                // A missing or empty campaign_id ends handling silently, before any login check.
                if (campaignId.isNotEmpty()) {
                    // When login is needed, the login screen opens in place of the result screen,
                    // and the result screen is not opened afterwards. Any exception from the check
                    // or the launch is logged and swallowed.
                    try {
                        if (SchemeRouter.needsLogin()) {
                            LogInActivity.start(context, null)
                        } else {
                            // 체험단 결과 화면으로 이동
                            context.startActivity(
                                Intent(
                                    context,
                                    LanteVikApplyResultActivity::class.java
                                ).apply() {
                                    putExtra(
                                        "campaign_id",
                                        campaignId
                                    )
                                })
                        }
                    } catch (e: Exception) {
                        AppLog.logError(e)
                    }
                }
            }
        }
    }

    override val scheme: Scheme get() {
        return when (variant) {
            0 -> Scheme.EMPTY
            1 -> Scheme.MY_INFO
            else -> Scheme.TRIAL_CAMPAIGN_APPLY_RESULT
        }
    }
}
