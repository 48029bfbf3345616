package app.dispatch2

import android.view.View
import app.util.ActivityChecker
import y8.BooleanExt
import kotlin.Function0
import kr.jalveren.imagepicker.presentation.album.view.AlbumListAdapter
import app.compose.runtime.ValueConsumer

/**
 * Two-operand dispatch: each kind casts first and second to the types it expects.
 */
class SwitchRunnable(val first : Any?,
                     val kind : Int,
                     val second : Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // kind 0 has no branch: media3's decoder-counter listener event (shrunk g_2.a_2), merged in by R8.
            // kind 1 has no branch: facebook GraphRequestBatch's callback run, merged in by R8.
            // kind 2 has no branch: facebook codeless ViewIndexer's indexing task, merged in by R8.
            // kind 3 has no branch: facebook FetchedAppSettingsManager's callback, merged in by R8.
            // kind 4 has no branch: media3 WakeLockManager's release (WakeLockController.WakeLockHolder), merged in by R8.
            5 -> {
                val r = (first as AlbumListAdapter)
                val b = (second as List<Nothing>)
                r.items.clear()
                r.items.addAll(b)
            }
            6 -> {
                val v = (first as View)
                val c = (second as Function0<*>)
                val context = v.context
                // Runs the callback only when the view has a context that ContextChecks reports as
                // active; a null context counts as not true.
                if (BooleanExt.orFalse(if (context != null) ActivityChecker.isAlive(context) else null)) {
                    c.invoke()
                }
            }
            // kind 7 has no branch: CameraX effects RenderSurfaceProcessor's input-surface setup (internal GL state), merged in by R8.
            8 -> (first as ValueConsumer).accept((second))
            // Kind 9 (a section adapter refill) has no branch; nothing builds SwitchRunnable with kind 9.
            // kind 10 has no branch: CameraX SynchronizedCaptureSession's onClosed bookkeeping (shrunk q_2/o_2), merged in by R8.
            // kind 11 has no branch: camera2 DeviceStateCallbacks adapter, merged in by R8.
            // kind 12 has no branch: compose-ui AndroidContentCaptureManager's internal update, merged in by R8.
            // Other kinds do nothing.
            else -> Unit
        }

    }
}
