/*
 * Handles the recently-viewed scheme by starting the recently viewed products list through its
 * launcher. No parameter of the link is read.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.scheme.Scheme

class RecentlyViewedSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        RecentlyViewedProductListActivity.RecentlyViewedLauncher.start(context)
    }

    override val scheme: Scheme get() {
        return Scheme.RECENTLY_VIEWED
    }
}
