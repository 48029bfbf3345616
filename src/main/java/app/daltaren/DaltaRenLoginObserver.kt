/*
 * Handles a sign-in result for DaltaRenActivity. A non-null SignInResponse has its encrypted
 * password saved as the SNS key, is stored in UserSession and is returned in an intent extra under
 * "RESULT".
 */
package app.daltaren

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import user.session.UserSession
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.presentation.daltaren.view.DaltaRenActivity

class DaltaRenLoginObserver(
    private val activity: DaltaRenActivity
) : Observer<Any> {

    override fun onChanged(value: Any) {
        val (_, extra) = value as Pair<*, SignInResponse?>
        val data = if (extra == null) {
            null
        } else {
            activity.loginManager.saveSnsKey(extra.encryptedPassword)
            UserSession.save(extra)
            Intent().putExtra("RESULT", extra)
        }
        // RESULT_OK is set even when there is no response; only the data is null.
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
