package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands a URI to whichever app outside this one handles it (browser, KakaoTalk, store).
 */
object ExternalLauncher {
    fun open(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
