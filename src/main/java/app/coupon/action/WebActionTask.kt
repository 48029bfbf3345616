package app.coupon.action

import android.content.Context
import androidx.activity.DispatchHelper
import app.state4.ViewState
import app.util3.evaluateJavascript
import anniversary.web.AnniversaryMissionJsBridge
import app.categoryshop.view.selectTab
import com.google.android.material.tabs.TabLayout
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
            // Type 0 (the web bridge's close) now stands in WebBridge.close.
            // 1 moved: the highlight list's impression hand-off now stands in home.highlight.adapter.HighlightViewHolder, its only builder.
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
            // 16 moved: its body is ShortMessage.slideIn, which the message now posts itself.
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
