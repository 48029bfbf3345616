/*
 * Serves two links from one class: variant 0 is the gift-card-point link, and any other variant is
 * the point link. Both handle and scheme switch on the same value.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class MyInfoPointScheme(
    val variant: Int
) : SchemeHandler {

    override fun handle(context: Context, link: SchemeLink) {
        // Variant 0 starts DorveZoActivity before selecting the my-info tab. Other variants select
        // the tab first and then start PointActivity.
        when (variant) {
            0 -> {
                context.startActivity(Intent(context, DorveZoActivity::class.java))
                AppNavigator.mainScreen?.invoke(R.id.menu_my_info, null)
            }
            else -> {
                AppNavigator.mainScreen?.invoke(R.id.menu_my_info, null)
                context.startActivity(Intent(context, PointActivity::class.java))
            }
        }
    }

    override val scheme: Scheme get() {
        return when (variant) {
            0 -> Scheme.GIFT_CARD_POINT
            else -> Scheme.POINT
        }
    }
}
