/*
 * Handles the coupon scheme by passing the link's tab, sort and filter parameters, each possibly
 * null, straight to the coupon screen's navigator without checking or converting them.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.scheme.Scheme

class CouponHandler : SchemeHandler{

    override val scheme: Scheme
        get() = Scheme.COUPON

    override fun handle(context: Context, scheme: SchemeLink) {
        CouponActivity.Navigator.start(
            context,
            scheme.params["tab"],
            scheme.params["sort"],
            scheme.params["filter"]
        )
    }
}
