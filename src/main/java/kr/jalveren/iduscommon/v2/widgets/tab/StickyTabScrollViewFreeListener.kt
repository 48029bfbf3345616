/*
 * Default no-op callback run when the tab header stops being pinned.
 */
package kr.jalveren.iduscommon.v2.widgets.tab

import android.view.View

internal object StickyTabScrollViewFreeListener : (View) -> Unit {
    override fun invoke(view: View) {

    }
}
