package introdialog

import android.content.DialogInterface
import analytics.logEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.legacy.data.api.data.service.VersionInfo
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity

/**
 * The intro's update dialog dismissed with back: a forced update closes the intro, an optional
 * one is put off and the start-up goes on. The dismissal is logged with the offered version.
 */
class UpdateCancelListener(
    private val forceUpdate: Boolean,
    private val activity: IntroActivity,
    private val updateInfo: VersionInfo
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        logEvent(
            logLabel = if (forceUpdate) LogLabel.force else LogLabel.recommend,
            pageName = PageName.app_update,
            eventName = EventName.CLICK,
            objectName = "not_now",
            eventValue = updateInfo.lastVersion
        )
        if (forceUpdate) {
            activity.finish()
        } else {
            activity.checkAppConfig()
        }
    }
}
