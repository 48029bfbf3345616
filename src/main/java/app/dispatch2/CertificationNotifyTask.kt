package app.dispatch2

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import ads.events.JsBridge
import com.facebook.appevents.suggestedevents.ViewObserver
import app.util3.evaluateJavascript
import java.lang.ref.WeakReference
import kr.zalnobex.me.idus.R
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter

/** Runs one of several small callbacks, chosen by [kind], on [target]. */
class CertificationNotifyTask(val kind: Int, val target: Any?) : Runnable {
    /**
     * Each kind casts target to a fixed type, so a mismatched kind throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            // kind 0 has no branch: media3 exoplayer's own video-renderer runnable (internal), merged in by R8.
            // kind 1 has no branch: androidx.fragment's own transition runnable (package-private view-visibility walk, shrunk m0_2), merged in by R8.
            // 2, 3: not handled: androidx.fragment's FragmentManager listener walk (shrunk field o) and the
            // (facebook bolts) CancellationTokenSource cancel runnable (shrunk a), merged in by R8; the libraries run their own.
            // kind 4 has no branch: CameraX ImageCapture's own request-queue runnable (internal issueNext), merged in by R8.
            // kind 5 has no branch: appcompat AppCompatDelegate's own stored-locales sync runnable (internal delegate list and locale storage), merged in by R8.
            6 -> (target as RecyclerView).scrollToPosition(0)
            // kinds 7, 8 have no branch: nothing builds them (photo-editor operator / list-adapter runnables; those classes post their own).
            9 -> {
                // The thread helper's posted runnable only runs the block it was given.
                @Suppress("UNCHECKED_CAST")
                val block = target as () -> Unit
                block()
            }
            // kind 10 has no branch: media3-ui's own controller progress-bar layout runnable (DefaultTimeBar internals, shrunk b_2), merged in by R8.
            // kind 11 (a HomeBestFragment impression runnable) has no branch; nothing builds it.
            // 12: not handled: CameraX ProcessingEdge output-surface invalidate/cancel (internal completer fields), merged in by R8.
            // kind 13 (a render controller runnable) has no branch; nothing builds it.
            // 14: not handled: CameraX DualSurfaceProcessorNode edge close (internal output map), merged in by R8.
            // The script only has an effect if the loaded page defines this function.
            15 -> (target as JsBridge).webView
                .evaluateJavascript("window.IdusApp.completeUserCertification()")
            // kind 16 has no branch: the facebook SDK ViewObserver's own process runnable (private), merged in by R8.
            else -> {
                val view: View = target as ContentLoadingProgressBar
                view.visibility = 8
            }
        }
    }

}
