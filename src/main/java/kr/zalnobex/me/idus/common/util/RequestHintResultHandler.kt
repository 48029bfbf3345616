/*
 * Launches a PendingIntent's intent sender through an activity result launcher, so the result goes
 * to the launcher's registered callback.
 */
package kr.zalnobex.me.idus.common.util

import android.app.PendingIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.logging2.AppLog as ErrorLogger

internal class RequestHintResultHandler(
    private val launcher: ActivityResultLauncher<IntentSenderRequest>
) : (PendingIntent) -> Unit {
    override fun invoke(result: PendingIntent) {
        try {
            launcher.launch(IntentSenderRequest.Builder(result).build())
        } catch (e: Exception) {
            ErrorLogger.log("SmsAuthenticationHelper", "Launching the PendingIntent failed")
        }
    }
}
