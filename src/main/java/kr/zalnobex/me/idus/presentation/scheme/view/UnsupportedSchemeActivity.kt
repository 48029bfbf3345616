package kr.zalnobex.me.idus.presentation.scheme.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.dialog3.CommonDialog
import kr.zalnobex.me.idus.R
import base.BaseActivity

/**
 * Shows a dialog offering an app update; both buttons close this screen, and the positive one
 * first opens the store page for this package.
 */
class UnsupportedSchemeActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unavailable)
        CommonDialog(this,
                contentTitle = getString(R.string.unsupported_scheme),
                fifthLabel = getString(R.string.update_now),
                showFirstFlag = true,
                fourthLabel = getString(R.string.id_000_ok1),
                thirdAction = {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    finish()
                },
                secondAction = { finish() }).show()
    }
}
