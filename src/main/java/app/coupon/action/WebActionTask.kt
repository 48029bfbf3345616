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

    override fun run() {
        // Each type code expects a specific obj class; a mismatched pair throws ClassCastException
        // at run time.
        when (type) {
            // Type 0 (the web bridge's close): nothing builds it; WebBridge.close does this itself.
            // Type 1 (the highlight list's impression hand-off): nothing builds it; home.highlight.adapter.HighlightViewHolder does this itself.
            // Types 2 (Facebook SDK UserDataStore), 3 (Firebase Messaging) and 4 (CameraX SurfaceRequest): not handled; those libraries' own lambdas, merged in by R8.
            5 -> (obj as TabLayout).selectTab(0)
            // Types 6 (SelectionController.buttons), 7 (ImgLyUITextureView.c), 8 (StickerToolPanel.h) and 9 (TimeOutObject.a):
            // not handled; nothing builds them.
            // Type 10: not handled; media3's own ListenerSet.sendEvent lambda (AudioOutput listener), merged in by R8.
            // Type 11: not handled; media3-ui's own lambda, merged in by R8.
            // Types 12 (motion.MotionController.animator) and 13 (tasks.PendingAction.perform): not handled; nothing
            // builds them.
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
            // Type 15: not handled; Firebase Installations' own lambda, merged in by R8.
            // Type 16: nothing builds it; ShortMessage posts its own slideIn.
            // Type 18: not handled; CameraX camera2's own lambda, merged in by R8.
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
