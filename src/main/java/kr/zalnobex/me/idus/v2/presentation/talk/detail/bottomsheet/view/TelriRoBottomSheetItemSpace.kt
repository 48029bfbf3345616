/*
 * A callable that returns the spacing between bottom sheet items: 12 dp converted to pixels
 * through ActivityUtils.dpToPx, with the activity used as the context.
 */
package kr.zalnobex.me.idus.v2.presentation.talk.detail.bottomsheet.view

import android.content.Context
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import util.ActivityUtils

internal class TelriRoBottomSheetItemSpace(activity: TelriRoActivity) : () -> Int {

    private val context: Context = activity

    override fun invoke(): Int {
        return ActivityUtils.dpToPx(context, 12)
    }
}
