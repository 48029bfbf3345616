package payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.logging2.AppLog

/** OK of the "ISP app needed" dialog: opens the ISP app's store page (as the payment web client's ISP dialog does). */
class IspInstallClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kvp.jjy.MispAndroid320")))
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }
}
