package kr.jalveren.iduscommon.v2.widgets.tab

import android.view.View

/**
 * Default no-op callback run when the tab header becomes pinned.
 */
internal object StickyTabScrollViewStickListener : (View) -> Unit {
    override fun invoke(view: View) {

    }
}
