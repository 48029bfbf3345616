/*
 * Lets a WebView page go fullscreen by laying the view it hands over across the activity's decor
 * view. On entry it hides the status and navigation bars and lets the orientation follow the
 * sensor. onHideCustomView undoes each step: it brings the bars back, removes the view, tells the
 * page through the stored callback and restores the orientation saved on entry. A non-null
 * fullscreenView is the only fullscreen state, so a second show while one is up and a hide with
 * nothing shown are both ignored.
 */
package ads.events

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import app.window.InsetsControllerUtils

class FullscreenChromeClient(val activity: Activity) : WebChromeClient() {

    var fullscreenView: View? = null
    var customViewCallback: CustomViewCallback? = null
    /**
     * The activity's requested orientation at the moment of entry, written back on hide; 0 until
     * the first show.
     */
    var savedOrientation: Int = 0

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A null view, or a request while a view is already up, returns without touching the
        // callback.
        if (view == null || fullscreenView != null) return

        fullscreenView = view
        customViewCallback = callback

        savedOrientation = activity.requestedOrientation

        activity.window.decorView.apply {
            this as FrameLayout
            addView(view, FrameLayout.LayoutParams(-1, -1))
        }

        fullscreenView?.let {
            // API 30 and up hides the bars through the insets controller; older releases use the
            // system UI visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowFitUtils.disableFitSystemWindows(activity.window)
                activity.window.insetsController?.let { controller ->
                    controller.hide(
                        WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                    )
                    InsetsControllerUtils.applyImmersiveBehavior(controller)
                }
            } else {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onHideCustomView() {
        if (fullscreenView == null) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowUtils.setFitsSystemWindows(activity.window)
            activity.window.insetsController?.show(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        activity.window.decorView.apply {
            this as FrameLayout
            removeView(fullscreenView)
        }

        fullscreenView = null
        customViewCallback?.onCustomViewHidden()

        activity.requestedOrientation = savedOrientation
    }
}
