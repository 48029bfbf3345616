/*
 * Maps the anniversary list scheme to AnniversaryListActivity, starting it through its launcher
 * with false for every link and without reading any link parameters.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.scheme.Scheme

class AnniversaryListSchemeHandler : SchemeHandler {
    override val scheme: Scheme get() {
        return Scheme.ANNIVERSARY_LIST
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        AnniversaryListActivity.ActivityLauncher.start(context, false)
    }
}
