package introdialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import analytics.logEvent
import app.logging2.AppLog
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import android.app.Activity

/**
 * "Update now" of the intro's update dialog: logs the click and opens the app's store page. A
 * forced update closes the intro, since the app may not go on without the update.
 */
class UpdateNowListener(
    private val activity: Activity,
    private val forceUpdate: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        logEvent(
            logLabel = if (forceUpdate) LogLabel.force else LogLabel.recommend,
            pageName = PageName.app_update,
            eventName = EventName.CLICK,
            objectName = "update"
        )
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // Without a store app the store's web page is opened instead.
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            } catch (e2: ActivityNotFoundException) {
                AppLog.logError(e2)
            }
        }
        if (forceUpdate) {
            activity.finish()
        }
    }
}
