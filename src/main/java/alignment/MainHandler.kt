/*
 * One shared Handler bound to the main Looper, for posting work to the UI thread.
 */
package alignment

import android.os.Handler
import android.os.Looper

object MainHandler {
    val mainHandler = Handler(Looper.getMainLooper())
}
