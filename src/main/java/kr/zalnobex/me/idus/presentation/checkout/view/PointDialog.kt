package kr.zalnobex.me.idus.presentation.checkout.view

import android.app.Activity
import androidx.activity.result.ActivityResult

/**
 * The checkout's point dialog: the screen on which the idus points and gift card points for the order
 * are chosen. It answers its launcher with the chosen [PointInfo] under [KEY_RESULT_POINT_INFO].
 */
class PointDialog {

    companion object {
        const val KEY_RESULT_POINT_INFO = "key_result_point_info"

        /** The points chosen in the dialog, or null when it was closed without a choice. */
        @JvmStatic
        fun getResultPointInfo(result: ActivityResult): PointInfo? {
            if (result.resultCode != Activity.RESULT_OK) return null
            return result.data?.getParcelableExtra(KEY_RESULT_POINT_INFO)
        }
    }
}
