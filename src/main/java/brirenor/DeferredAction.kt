package brirenor

import android.graphics.SurfaceTexture
import android.content.Intent
import android.net.Uri
import android.view.Surface
import android.view.View


import app.logging2.AppLog
import ads.events.JsBridge
import app.bradaro.BradaRoViewHolder
import app.binding2.BenefitListBinding




/**
 * Runs one of several deferred tasks chosen by kind. The target and argument must have the runtime
 * types that kind's branch casts to, or the cast throws.
 */
class DeferredAction(val target : Any?, val kind : Int, val argument : Any?) : Runnable {
    override fun run() {
        when (kind) {
            // 0: not handled here: DrataRexViewHolder runs the theme pager's start jump itself (findStartPosition).
            // Kinds 1 to 9 are not handled: 1 and 2 are the facebook SDK's own runnables (AccessTokenManager token
            // refresh, RemoteServiceWrapper custom-event send), 3 constraintlayout's ViewTransition tag stamp (motion c_2),
            // 4 CameraX's internal l_2 pair, 6 the photo editor SDK's ImageSource wait runnable, 7 media3's HLS playlist
            // refresh (a_2.b_2) and 9 media3's MediaCodecRenderer internal runnable, all merged in by R8, which the
            // libraries run themselves; nothing builds kinds 5 and 8.
            10 -> {
                val url = target as String?
                val bridge = argument as JsBridge?
                try {
                    val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // NEW_TASK lets the intent start from a context that may not be an activity.
                    openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bridge!!.activity.startActivity(openIntent)
                } catch (e : Exception) {
                    AppLog.logError(e)
                }
            }
            11 -> {
                target as Surface?
                (argument as SurfaceTexture?).let {
                    // Both must be non-null; a null throws before or after the surface is
                    // released.
                    target!!.release()
                    it!!.release()
                }
            }
            else -> {
                target as BenefitListBinding
                val scrollTo = argument as BradaRoViewHolder
                val list = target.list
                val adapter = scrollTo.innerAdapter
                // Start near the middle of the looping list, aligned to the first item
                val startPosition = try {
                    val size = adapter.items.size
                    // With 4 items: MAX_VALUE/2 = 1073741823, which is 3 mod 4, so the start is
                    // 1073741820, the first item. With one item the start is 0, and with no items
                    // it is also 0.
                    val initPosition = if (adapter.items.size != 0) {
                        (if (size > 1) Integer.MAX_VALUE else adapter.items.size) / 2 - (if (size <= 1) adapter.items.size else Integer.MAX_VALUE) / 2 % adapter.items.size
                    } else 0
                    initPosition
                } catch (e : Exception) {
                    0
                }
                list.scrollToPosition(startPosition)
            }
        }
    }
}
