package utils

import android.app.PendingIntent
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.Task

/**
 * The SMS helpers of the SMS auth screen (SmsAuthActivity): reads the verification code out of a
 * retrieved SMS, and asks Google Identity for the phone number hint whose result the screen's
 * launcher reads back with SignInClient.getPhoneNumberFromIntent.
 */
class SmsMessageParser {

    /**
     * The verification code sits between '[' and ']' in the message: the first bracketed part
     * made of digits only (a bracketed sender tag is skipped), or null when there is none.
     */
    fun parseOtp(message: String): String? =
        Regex("\\[([^\\[\\]]*)]").findAll(message)
            .map { it.groupValues[1].trim() }
            .firstOrNull { it.isNotEmpty() && it.all(Char::isDigit) }

    /**
     * Requests the phone number hint picker and launches it through [launcher] once the intent is
     * ready; callers add their own failure listener to the returned task.
     */
    fun requestPhoneNumberHint(
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        context: Context,
    ): Task<PendingIntent> =
        Identity.getSignInClient(context)
            .getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
            .addOnSuccessListener { pendingIntent ->
                launcher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
            }
}
