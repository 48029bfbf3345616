/*
 * Handles the product scheme by opening the product detail screen for the value parameter and
 * passing affiliate_code on, both defaulting to empty strings. When withLogin parses as true and
 * SchemeRouter says login is needed, the login screen is started after the detail screen.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.util3.orFalse
import app.util3.toBooleanOrNull
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class ProductSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        val params = scheme.params
        ProductDetailActivity.start(
            context = context,
            productUuid = (params["value"] ?: ""),
            affiliateCode = params["affiliate_code"] ?: ""
        )
        // A missing or unparseable withLogin counts as false, and then needsLogin is never
        // consulted.
        if (params["withLogin"].toBooleanOrNull().orFalse()) {
            if (SchemeRouter.needsLogin()) {
                LogInActivity.start(context, null)
            }
        }
    }

    override val scheme: Scheme get() {
        return Scheme.PRODUCT
    }
}
