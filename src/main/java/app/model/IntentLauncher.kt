package app.model

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Size
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util3.TextUtils2

/**
 * Opens links, apps and store pages from a screen, and answers the screen-size and colour
 * questions the screens ask with it. An instance carries the [context] and [fragment] it opens from.
 */
class IntentLauncher(val context: Context, val fragment: Fragment?) {

    companion object {

        /** Opens [url] with the app that handles it; nothing happens for an empty url or none. */
        @JvmStatic
        fun launch(context: Context, url: String?) = openUrl(context, url)

        @JvmStatic
        fun openUrl(context: Context, url: String?) {
            if (url.isNullOrEmpty()) return
            start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        /** Whether some installed app can handle [intent]. */
        @JvmStatic
        fun canHandle(context: Context, intent: Intent): Boolean =
            intent.resolveActivity(context.packageManager) != null

        /** The store page of [packageName]. */
        @JvmStatic
        fun openStore(context: Context, packageName: String?) {
            if (packageName.isNullOrEmpty()) return
            openUrl(context, "market://details?id=$packageName")
        }

        /** Starts the app [packageName], or opens its store page when it is not installed. */
        @JvmStatic
        fun launchPackage(context: Context, packageName: String) {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) start(context, intent) else openStore(context, packageName)
        }

        @JvmStatic
        fun showMessage(context: Context, message: String?) {
            if (message.isNullOrEmpty()) return
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun displayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

        @JvmStatic
        fun getDisplayMetrics(context: Context): DisplayMetrics = displayMetrics(context)

        /** The size of the activity's window (the display metrics' size before the first layout). */
        @JvmStatic
        fun windowSize(activity: Activity): Size {
            val decor = activity.window?.decorView
            if (decor != null && decor.width > 0 && decor.height > 0) return Size(decor.width, decor.height)
            val metrics = displayMetrics(activity)
            return Size(metrics.widthPixels, metrics.heightPixels)
        }

        @JvmStatic
        fun getWindowSize(activity: Activity): Size = windowSize(activity)

        /** The size of the whole screen in pixels, from the display metrics (e.g. 1080 wide). */
        @JvmStatic
        fun getScreenSize(context: Context): Size {
            val metrics = displayMetrics(context)
            return Size(metrics.widthPixels, metrics.heightPixels)
        }

        /** [colorString] ("#RRGGBB" or "#AARRGGBB") as a colour, or [color] when it cannot be parsed. */
        @JvmStatic
        fun parseColorOrDefault(context: Context, color: Int, colorString: String?): Int =
            TextUtils2.parseColorOrNull(colorString, null) ?: color

        private fun start(context: Context, intent: Intent) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // no app handles it: nothing to open
            }
        }
    }
}
