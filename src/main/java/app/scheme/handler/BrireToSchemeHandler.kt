/*
 * Handles two schemes, chosen by type. Type 0 opens the gift point screen in receive or send mode.
 * Any other type forwards the link's value and domain to the app's tab navigator.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class BrireToSchemeHandler(private val type: Int) : SchemeHandler {
    override val scheme: Scheme get() {
        when(type) {
            0 -> return Scheme.GIFT_POINT
            else -> return Scheme.PROFILE
        }
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        when (type) {
            0 -> {
                // Only the exact value "receiver" selects RECEIVE; a missing or different value
                // selects SEND.
                val brireToType = if ((schemeLink.param["value"] ?: "") == "receiver") {
                    BrireToType.RECEIVE
                } else {
                    BrireToType.SEND
                }
                val intent = Intent(context, BrireToActivity::class.java)
                intent.putExtra("gift_point_type", brireToType)
                context.startActivity(intent)
            }
            else -> {
                // When tabNavigator is null, the call is skipped and the link does nothing.
                AppNavigator.tabNavigator?.invoke(schemeLink.param["value"] ?: "", schemeLink.domain)
            }
        }
    }
}
