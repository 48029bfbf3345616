/*
 * Shows an alert when the app is asked to open a scheme it cannot handle. The positive button
 * sends an ACTION_VIEW intent for the app-update URL. Either button closes the activity, so the
 * user never stays on the bare layout behind the dialog.
 */
package kr.zalnobex.me.idus.v2.presentation.scheme.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kr.jalveren.iduscommon.conf.DirectUrl
import kr.jalveren.iduscommon.v2.ui.common.dialog.CommonAlertDialog
import kr.zalnobex.me.idus.R
import app.logging2.AppLog as ErrorLogger

class UnsupportedSchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unavailable)
        val message = getString(R.string.unsupported_scheme)
        val positiveText = getString(R.string.update_now)
        val negativeText = getString(R.string.id_000_ok1)

        CommonAlertDialog(
            context = this,
            message = message,
            showNegativeButton = true,
            positiveText = positiveText,
            negativeText = negativeText,
            positiveClick = {
                try {
                    val positiveIntent = Intent(Intent.ACTION_VIEW)
                    val updateUri = Uri.parse(DirectUrl.DIRECT_APP_UPDATE.getUrl())
                    positiveIntent.data = updateUri
                    startActivity(positiveIntent)
                } catch (e: Exception) {
                    // A bad URL or a missing handler for ACTION_VIEW is only logged. The finally
                    // block still finishes the activity, so the update button always closes the
                    // screen, even when no update page opens.
                    ErrorLogger.logException(e)
                } finally {
                    finish()
                }
            },
            negativeClick = { finish() }
        ).show()
    }
}
