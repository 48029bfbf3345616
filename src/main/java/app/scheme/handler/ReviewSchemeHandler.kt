/*
 * Handles the review scheme by building the review detail intent for the value parameter, empty if
 * missing, and starting it. The two false arguments are positional. Only isShowProductDetailButton
 * is named, and it is set to true.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme

class ReviewSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        context.startActivity(
            ReviewDetailActivity.IntentFactory.newIntent(
                context = context,
                reviewUuid = scheme.params["value"] ?: "",
                false,
                false,
                isShowProductDetailButton = true
            )
        )
    }

    override val scheme: Scheme get() {
        return Scheme.REVIEW
    }
}
