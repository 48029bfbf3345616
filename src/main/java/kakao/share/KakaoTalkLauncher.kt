/*
 * Opens a KakaoTalk chat channel URL when the package manager has a launch intent for the
 * KakaoTalk package. Without one, a dialog offers to close or to go to the market listing for that
 * package. Any exception is logged and swallowed.
 */
package kakao.share

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.logging2.AppLog
import com.kakao.sdk.talk.TalkApiClient
import kr.zalnobex.me.idus.R
import launcher.ExternalLauncher
import viewadapters.MarketLinkListener

object KakaoTalkLauncher {
    fun openKakaoTalk(context: Context, extras: String?) {
        try {
            val info =
                context.packageManager.getLaunchIntentForPackage("com.kakao.talk")
            if (info != null) {
                // A null extras is passed as an empty string when the channel URL is built.
                ExternalLauncher.open(context, TalkApiClient.instance.chatChannelUrl(extras.orEmpty()))
            } else {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.idEr_031_noneApp)
                // The close button's listener does nothing, because AlertDialog dismisses itself
                // when a button is clicked.
                val dialogListener = DialogInterface.OnClickListener { _, _ -> }
                builder.setNegativeButton(R.string.id_003_close1, dialogListener)
                builder.setPositiveButton(
                    R.string.id_257_goMarket,
                    MarketLinkListener(
                        context,
                        "com.kakao.talk"
                    )
                )
                builder.create()
                builder.show()
            }
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }
}
