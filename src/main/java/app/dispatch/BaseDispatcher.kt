package app.dispatch

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity

/**
 * Confirm action of a dialog; [kind] selects what runs on [target]. Kind 25 is the contacts
 * permission dialog of the anniversary friends screen: it opens this app's settings page through
 * the screen's contacts launcher, which reads the permission again on return.
 */
class BaseDispatcher(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                val activity = target as AnniversaryFriendsActivity
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.contactsLauncher.launch(intent)
            }
        }
    }
}
