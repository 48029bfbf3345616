package app.coupon.action

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.camera.camera2.internal.o_2
import androidx.camera.core.SurfaceRequest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.c_2
import androidx.activity.DispatchHelper
import app.state4.ViewState
import app.util3.evaluateJavascript
import app.util3.setVisible
import anniversary.web.AnniversaryMissionJsBridge
import app.categoryshop.view.selectTab
import com.facebook.appevents.UserDataStore
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.m_2
import events.EventDispatcher
import favorites.FavoriteAction
import home.highlight.adapter.HighlightSection
import ads.events.JsBridge
import interpolators.CustomInterpolator
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView
import ly.img.android.pesdk.ui.panels.StickerToolPanel
import ly.img.android.pesdk.utils.TimeOutObject
import motion.MotionController
import app.ui.common.SelectionController
import tasks.PendingAction
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Runs one of several actions on obj, chosen by type.
class WebActionTask(val type: Int, val obj: Any) : Runnable {

    /**
     * Messaging callbacks always map to type 3, which passes the intent to m_2.a.
     */
    constructor(messaging: m_2, intent: Intent) : this(3, intent)

    override fun run() {
        // Each type code expects a specific obj class; a mismatched pair throws ClassCastException
        // at run time.
        when (type) {
            0 -> (obj as WebBridge).eventNotifier.onEvent(FavoriteAction.Initial)
            1 -> {
                (obj as HighlightSection).listener.run {
                    logger.logExposure(impressionLogData, exposureTracker, trackingEnabled)
                }
            }
            2 -> UserDataStore.b(obj as Bundle)
            3 -> m_2.a(obj as Intent)
            4 -> (obj as SurfaceRequest).f.cancel(true)
            5 -> (obj as TabLayout).selectTab(0)
            6 -> (obj as SelectionController).run {
                buttons.run {
                    first.update(selected)
                    second.update(selected)
                }
            }
            7 -> ImgLyUITextureView.c(obj as ImgLyUITextureView)
            8 -> StickerToolPanel.h(obj as StickerToolPanel)
            9 -> TimeOutObject.a(obj as TimeOutObject)
            10 -> (obj as EventDispatcher).dispatch(-1, androidx.activity.b_2(18))
            11 -> (obj as c_2).s()
            12 -> (obj as MotionController).animator.start()
            13 -> (obj as PendingAction).perform()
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
            15 -> (obj as com.google.firebase.installations.a_2).b()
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
                    interpolator = CustomInterpolator()
                    duration = 500
                    start()
                }
                // Made visible after the animation starts, so the first frame already shows it at
                // the offset.
                layout.setVisible(true)
            }
            // Case 18 is listed before 17; order does not matter here since each branch matches
            // one exact value.
            18 -> (obj as LinkedHashSet<o_2>).forEach {
                it.b().m(it)
            }
            17 -> (obj as AnniversaryMissionJsBridge).eventNotifier.onEvent(ViewState.Empty)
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
