package app.coupon.action

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.DispatchHelper
import app.state4.ViewState
import app.util3.evaluateJavascript
import app.util3.setVisible
import anniversary.web.AnniversaryMissionJsBridge
import app.categoryshop.view.selectTab
import com.google.android.material.tabs.TabLayout
import favorites.FavoriteAction
import home.highlight.adapter.HighlightSection
import ads.events.JsBridge
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Runs one of several actions on obj, chosen by type.
class WebActionTask(val type: Int, val obj: Any) : Runnable {

    // The (messaging, intent) constructor and type 3 were Firebase Messaging's own lambda, merged in (dropped).

    override fun run() {
        // Each type code expects a specific obj class; a mismatched pair throws ClassCastException
        // at run time.
        when (type) {
            0 -> (obj as WebBridge).eventNotifier.onEntityAdded(FavoriteAction.Initial)
            1 -> {
                (obj as HighlightSection).listener.run {
                    // ListImpressionData's logger/enabled; the (list, event, flag) call is the logger's setObjects.
                    listImpressionLogger.setObjects(impressionLogData, exposureTracker, enabled)
                }
            }
            // Types 2 (Facebook SDK UserDataStore), 3 (Firebase Messaging) and 4 (CameraX SurfaceRequest) were those libraries' own lambdas, merged in (dropped).
            5 -> (obj as TabLayout).selectTab(0)
            // Types 6 (SelectionController.buttons), 7 (ImgLyUITextureView.c), 8 (StickerToolPanel.h) and 9 (TimeOutObject.a) were
            // dropped: nothing builds them and those classes/members exist in no version.
            // Type 10 was media3's own ListenerSet.sendEvent(C.INDEX_UNSET, event) lambda (AudioOutput listener), merged in (dropped).
            // Type 11 was media3-ui's own lambda, merged in (dropped).
            // Types 12 (motion.MotionController.animator) and 13 (tasks.PendingAction.perform) were dropped: nothing
            // builds them and neither class exists in any version.
            14 -> {
                obj as JsBridge
                val id = obj.activity
                    .getSharedPreferences("kinesis_cognito_id", Context.MODE_PRIVATE)
                    .getString("cognito_id", null)
                // A missing stored id becomes an empty string, so the script is still called with
                // ''.
                val script = "window.IdusApp.updateCognitoId('${id.orEmpty()}')"
                obj.webView.evaluateJavascript(script)
            }
            // Type 15 was Firebase Installations' own lambda, merged in (dropped).
            16 -> {
                val layout = obj as ConstraintLayout
                // Starts one full root-view height above its place, then slides down to 0 over 500
                // ms, so it enters from the top.
                layout.translationY = -1.0f * layout.rootView.height.toFloat()
                ObjectAnimator.ofFloat(
                    layout,
                    View.TRANSLATION_Y,
                    0.0f
                ).apply {
                    // interpolators.CustomInterpolator exists in no version: the animator keeps its default interpolator.
                    duration = 500
                    start()
                }
                // Made visible after the animation starts, so the first frame already shows it at
                // the offset.
                layout.setVisible(true)
            }
            // Type 18 was CameraX camera2's own lambda (internal o_2 set), merged in (dropped).
            17 -> (obj as AnniversaryMissionJsBridge).eventNotifier.onEntityAdded(ViewState.Empty)
            else -> {
                val context = obj as Context
                // Core size 0 with an unbounded queue still runs one worker thread, so the task
                // executes without needing an idle core thread.
                ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                    .execute(DispatchHelper(10, context))
            }
        }
    }
}
